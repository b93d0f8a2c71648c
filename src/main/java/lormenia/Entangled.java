/*
 * Runs the robot: run() builds the shared parts, then each turn refreshes self, picks a target,
 * and updates the enemy and bullet managers, radar, movement and fire in that order before
 * execute(). Other classes reach the robot through the static me, which run() sets first, so they
 * must be built after it. The static mover and predictor map are kept, not rebuilt, when run()
 * finds them already set. Event handlers feed the managers and record hit state that the movers
 * read, and setAhead is overridden to keep moves off the walls.
 */
package lormenia;

import java.awt.Color;
import java.io.PrintStream;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import robocode.AdvancedRobot;
import robocode.Bullet;
import robocode.BulletHitEvent;
import robocode.BulletMissedEvent;
import robocode.Condition;
import robocode.DeathEvent;
import robocode.HitByBulletEvent;
import robocode.HitRobotEvent;
import robocode.HitWallEvent;
import robocode.RobocodeFileOutputStream;
import robocode.RobotDeathEvent;
import robocode.ScannedRobotEvent;
import robocode.SkippedTurnEvent;
import robocode.WinEvent;

public class Entangled extends AdvancedRobot {
  public Radar radar;
  public EnemyMgr emgr;
  public Fire fire;
  public BulletMgr bmgr;
  public static MoveRevolver move = null;
  /**
   * Keyed by enemy name; report casts each value to PredictRevolver2.
   */
  public static HashMap name2pred = null; 
  public Enemy target = null;
  public long lastBulletTurn;
  /**
   * Starts far off the field so the last-hit repulsion is negligible before the first hit.
   */
  public double lastHitX = -10000, lastHitY = -10000;
  public long lastHitTurn = 0;
  public double fieldW, fieldH;
  public double fieldW_2, fieldH_2;
  public double fieldD, fieldD2;
  public String lastBulletedName;
  private int lastBulletedCount_ = 0;
  public static Entangled me;
  public PatternMatcher pattern;
  public Being self;

  public void run() {
    me = this;
    self = new Being();
    pattern = new PatternMatcher(self);
    fieldW = getBattleFieldWidth(); fieldH = getBattleFieldHeight();
    fieldW_2 = fieldW / 2; fieldH_2 = fieldH / 2;
    fieldD = Util.length(fieldW, fieldH);
    fieldD2 = Util.length2(fieldW, fieldH);

    if(name2pred == null) {
	name2pred = new HashMap();
    }

    emgr = new EnemyMgr();
    bmgr = new BulletMgr();

    // Melee and one-on-one use different radar and fire; onRobotDeath swaps in the one-on-one pair
    // when one opponent remains.
    if (getOthers() > 1) {
	radar = new RadarMelee2();
    } else {
	radar = new RadarOne();
    }

    // Later rounds only re-bind the existing mover with init.
    if (move == null) {
       	move = new MoveRevolver();
    } else {
	move.init();
    }

    if (getOthers() > 1) {
      fire = new FireMelee();
    } else {
      fire = new FireOne();
    }

    // Lets the gun turn independently of the body, which Fire.shoot relies on when it sets the gun
    // turn.
    setAdjustGunForRobotTurn(true);
    setColors(new Color(0, 0, 0),
	      new Color(255, 255, 255),
	      new Color(220, 220, 255));

    // turn start;
    while(true) {
	// An exception skips the remaining steps of this turn only; its stack trace goes to the data
	// file named exceptions, and execute still ends the turn.
	try {
	    startTimer("self");
	    updateSelf();
	    endTimer("self");
	    startTimer("targetting");
	    targetting();
	    endTimer("targetting");
	    startTimer("emgr");
	    emgr.update();
	    endTimer("emgr");
	    startTimer("bmgr");
	    bmgr.update();
	    endTimer("bmgr");
	    startTimer("radar");
	    radar.update();
	    endTimer("radar");
	    startTimer("move");
	    move.update();
	    endTimer("move");
	    startTimer("fire");
	    fire.update();
	    endTimer("fire");
	} catch (Exception e) {
	    try {
		PrintStream w = new PrintStream(new RobocodeFileOutputStream(getDataFile("exceptions")));
		e.printStackTrace(w);
		w.close();
	} catch (Exception ie) {
	}
	}
	execute();
    }
  }

  private long timerTime;
  private String timerName;
  private static HashMap name2time = new HashMap();
  
  private void startTimer(String s) {
      timerTime = (new GregorianCalendar()).getTimeInMillis();
      timerName = s;
  }

  private void endTimer(String s) {
      // Wall-clock milliseconds since the last startTimer, added to that phase's total; the pairs
      // in run must not nest because they share one start time.
      long t = (new GregorianCalendar()).getTimeInMillis() - timerTime;
      if(name2time.containsKey(s)) {
	  name2time.put(s, new Long(t + ((Long)name2time.get(s)).longValue()));
      } else {
	  name2time.put(s, new Long(t));
      }
  }

  private void updateSelf() {
      self.x = getX();
      self.y = getY();
      self.velocity = getVelocity();
      self.heading = getHeadingRadians();
      self.turn = getTime();
      // Recorded after the fields above are refreshed, since the matcher was built with this same
      // Being.
      pattern.addState();
  }  

  /**
   * Needs a non-null target, which shoot checks before firing; counts the shot on the target's
   * predictor, advances its revolver and records the fire turn.
   */
  public void registBullet(Bullet b) {
      addCustomEvent(new BulletTracker(target, b, move.move));
      target.predictor.fireNum ++;
      target.revolver.revolve();
      lastBulletTurn = getTime();
  }
    
  /**
   * Lowest score wins. Example on an 800 by 600 field: the current target at 400 with a cool gun
   * scores 400 - 160 = 240; energy 16 or less takes it to 140; a predictor at 50 percent
   * multiplies that by 1.5, giving 210.
   */
  private void targetting() {
      // With at most one opponent the first known enemy is taken; if none is known the target
      // stays as it was.
      if (getOthers() <= 1) {
	  if(emgr.size() > 0)
	      target = emgr.get(0);
	  return;
      }
      // If every score stays above this start value, the previous target is kept.
      double minlen = 100000;
      for(int i = 0; i < emgr.size(); ++i) {
	  Enemy enemy = emgr.get(i);
	  double len = enemy.distance;
	  
	  if (enemy == target)
	      len -= Const.TARGETTING_NOW_TARGET_POINT * fieldD * (1.6 - getGunHeat());
	  
	  if(enemy.energy <= 16) 
	      len -= Const.TARGETTING_LAST_ATACK;
	  
	  if(enemy.energy == 0)
	      len -= 1000;
	  
	  len *= 2 - enemy.predictor.getPercent() / 100.0f;
	  
	  if (minlen > len) {
	      minlen = len;
	      target = enemy;
	  }
      }
  }

  public void onScannedRobot(ScannedRobotEvent e) {
      emgr.handleScanned(e);
  }

  /**
   * A shooter becomes the target on its third hit in a row: the first hit sets the count to 0, the
   * second to 1, and the third to 2, which passes the check and resets it.
   */
  public void onHitByBullet(HitByBulletEvent e) {
      if (e.getName().equals(lastBulletedName)) {
	  lastBulletedCount_++;
      } else {
	  lastBulletedName = e.getName();
	  lastBulletedCount_ = 0;
      }
      if (lastBulletedCount_ > 1) {
	  target = emgr.getFromName(lastBulletedName);
	  lastBulletedCount_ = 0;
      } 
      // Position and turn of the hit feed the last-hit repulsion in MoveAntiGrav4.
      lastHitX = getX();
      lastHitY = getY();
      lastHitTurn = getTime();
  }

  public void onHitRobot(HitRobotEvent e) {
      out.println("ramed: " + move.move.name());
      // Records the rammer without touching the count, so a following bullet from it counts as
      // consecutive.
      lastBulletedName = e.getName();
      move.noticeHitRobot();
      emgr.handleHit(e);
  }

  public void onRobotDeath(RobotDeathEvent e) {
      emgr.removeFromName(e.getName());
      if(target != null && e.getName().equals(target.name))
	  target = null; 
      // With one opponent left, switch to the one-on-one radar and fire and aim at the remaining
      // enemy.
      if(getOthers() == 1) {
	  target = emgr.get(0);
	  radar = new RadarOne();
	  fire = new FireOne();
      }
  }

  /**
   * Prints each predictor's state, the mover's state and the summed phase times.
   */
  private void report() {
      Set keys = name2pred.keySet();
      Iterator ite = keys.iterator();
      while(ite.hasNext()) {
	  String name = (String)ite.next();
	  out.println(name + ":");
	  out.print(((PredictRevolver2)name2pred.get(name)).getStateString());
	  out.println("");
      }
      
      out.println(move.getStateString());
      
      keys = name2time.keySet();
      ite = keys.iterator();
      while(ite.hasNext()) {
	  String name = (String)ite.next();
	  out.print(name + ": "); 
	  out.println(name2time.get(name));
      }
  }

  public void onWin(WinEvent e) {
      move.revolve();
      report();
  }

  public void onDeath(DeathEvent e) {
      move.revolve();
      report();
  }

  public void onSkippedTurn(SkippedTurnEvent e) {
      out.println("skipped");
  }

  public void onBulletHit(BulletHitEvent e) {
      // Hits that leave the enemy at zero energy are not passed to the enemy manager.
      if (e.getEnergy() != 0)
	  emgr.handleBulletHit(e);
  }

  public void onBulletMissed(BulletMissedEvent e) {
  }

  public void onCustomEvent(Condition e) {
  }

  public void onHitWall(HitWallEvent e) {
      out.println("walled: " + move.move.name() + "," + getX() + "," + getY());
      move.noticeHitWall();
  }

  // shortens the move so the robot stays 25 away from the walls
  public void setAhead(double d) {
      double sin = Math.sin(getHeadingRadians());
      double cos = Math.cos(getHeadingRadians());
      
      // End point of the move along the heading, where heading 0 is north so sin gives x. Example:
      // at x 100 facing west, setAhead(100) would end at 0, below 25, so d becomes 100 - 25 = 75.
      double x = getX() + d * sin;
      double y = getY() + d * cos;
      if(x < Const.WALL_AVOID_INTERVAL) {
	  if (d > 0) {
	      d = getX() - Const.WALL_AVOID_INTERVAL;
	  } else {
	      d = Const.WALL_AVOID_INTERVAL - getX();
	  }
      } else if (x > fieldW - Const.WALL_AVOID_INTERVAL) {
	  if (d > 0) {
	      d = fieldW - getX() - Const.WALL_AVOID_INTERVAL;
	  } else {
	      d = Const.WALL_AVOID_INTERVAL + getX() - fieldW;
	  }
      }
      // the tighter of the x and y clips holds
      if(y < Const.WALL_AVOID_INTERVAL) {
	  if (d > 0) {
	      d = Math.min(d, getY() - Const.WALL_AVOID_INTERVAL);
	  } else {
	      d = Math.max(d, Const.WALL_AVOID_INTERVAL - getY());
	  }
      } else if (y > fieldH - Const.WALL_AVOID_INTERVAL) {
	  if (d > 0) {
	      d = Math.min(d, fieldH - getY() - Const.WALL_AVOID_INTERVAL);
	  } else {
	      d = Math.max(d, Const.WALL_AVOID_INTERVAL + getY() - fieldH);
	  }
      }
      super.setAhead(d);
  }
  
  /**
   * Goes through setAhead so backing up is clipped the same way.
   */
  public void setBack(double d) {
      setAhead(-d);
  }

  /**
   * Bypasses the wall clip.
   */
  public void nativeSetAhead(double d) {
      super.setAhead(d);
  }

  public void nativeSetBack(double d) {
      super.setBack(d);
  }

    /**
     * True only in a corner square within d of two adjoining walls; uses self as refreshed at the
     * start of the turn.
     */
    public boolean nearWall(double d) {
	return (self.x < d && self.y < d) ||
	    (self.x < d && self.y > fieldH - d) ||
	    (self.x > fieldW - d && self.y < d) ||
	    (self.x > fieldW - d && self.y > fieldH - d);
    }

  public boolean nearEdge(double d) {
      return self.x < d || self.y < d || self.x > fieldW - d || self.y > fieldH - d;
  }
}
