/*
 * Anti-gravity movement: every few turns it sums pushes away from enemies, enemy bullets, the
 * field centre in melee, the last hit spot and the walls, plus pulls toward one aim point on each
 * wall and a small sideways push relative to the target, then steers along the sum with goRadian.
 * Forces are taken at a point projected ahead from the current velocity. Each call also refines
 * one aim point by random search, keeping a candidate only when getGravPower scores it lower.
 */
package lormenia;

public class MoveAntiGrav4 extends Move implements Const {
    private EnemyMgr emgr_;
    private int changeTurn_ = 0;

    /**
     * Aim points on the walls: XU on the top, XD on the bottom, YR on the right and YL on the
     * left; each Pnt field holds that point's danger score.
     */
    private double aimXU_ = 400, aimXD_ = 400, aimYR_ = 300, aimYL_ = 300;
    private double aimXUPnt_, aimXDPnt_, aimYRPnt_, aimYLPnt_;
    private int aimCount_ = 0;

    public void use() {
	changeTurn_ = 0;
    }
    
    public String name() {
	return "antigrav4";
    }

    public MoveAntiGrav4() {
	init();
	// scores all four aim points, since update() divides by their dangers
	for(int i = 0; i < 4; i++) {
	    updateAim();
	}
    }

    public void init() {
	ent = Entangled.me;
	emgr_ = ent.emgr;
    }

    /**
     * Danger of a point, lower being safer: 3 / (squared distance × opponents) for each enemy,
     * plus 1 / squared distance to the last hit spot.
     */
    public double getGravPower(double px, double py) {
       	double ret = 0;
	for(int i = 0; i < emgr_.size(); i++) {
	    Enemy enemy = emgr_.get(i);
	    ret += 3 / (Util.distance2(px, py, enemy.x, enemy.y) * ent.getOthers());
	}
	
	double x = px - ent.lastHitX;
	double y = py - ent.lastHitY;
	ret += 1. / (x * x + y * y);
	return ret;
    }

    public void updateAim() {
	double pnt;
	// Each call serves one wall in turn: it re-scores the current point, since enemies have moved,
	// then keeps a random point on the same wall only if that scores lower.
	if(aimCount_ == 0) {
	    double x = Math.random() * ent.fieldW;
	    aimXUPnt_ = getGravPower(aimXU_, ent.fieldH);
	    pnt = getGravPower(x, ent.fieldH);
	    if(pnt < aimXUPnt_) {
		aimXU_ = x;
		aimXUPnt_ = pnt;
	    }
	} else if(aimCount_ == 1) {
	    double x = Math.random() * ent.fieldW;
	    aimXDPnt_ = getGravPower(aimXD_, 0);
	    pnt = getGravPower(x, 0);
	    if(pnt < aimXDPnt_) {
		aimXD_ = x;
		aimXDPnt_ = pnt;
	    }
	} else if(aimCount_ == 2) {
	    double y = Math.random() * ent.fieldH;
	    aimYRPnt_ = getGravPower(ent.fieldW, aimYR_);
	    pnt = getGravPower(ent.fieldW, y);
	    if(pnt < aimYRPnt_) {
		aimYR_ = y;
		aimYRPnt_ = pnt;
	    }
	} else {
	    double y = Math.random() * ent.fieldH;
	    aimYLPnt_ = getGravPower(0, aimYL_);
	    pnt = getGravPower(0, y);
	    if(pnt < aimYLPnt_) {
		aimYL_ = y;
		aimYLPnt_ = pnt;
	    }
	}
	aimCount_ = (aimCount_ + 1) & 3;
    }

    public void update() {
	updateAim();
	// Projects the heading by v/2 × (v/2 + 1); at velocity 8 that is 4 × 5 = 20 ahead.
	double ev = ent.getVelocity() * 0.5;
	ev *= ev + 1.0;
	double ex = ent.getX() + ev * Math.sin(ent.getHeadingRadians());
	double ey = ent.getY() + ev * Math.cos(ent.getHeadingRadians());

	// recompute the direction every turn near the edges or close enemies
	if (!ent.nearEdge(50)) {
	    for(int i = 0; i < ent.emgr.size(); ++i) {
		if (ent.emgr.get(i).distance < ULTRA_APPROACH_ENEMY) {
		    changeTurn_ = 0;
		    break;
		}
	    }
	} else {
	    changeTurn_ = 0;
	}

	// The force is recomputed when the count runs out, then held for 3 to 6 turns with no new move
	// set; a count of 0 from above forces a recompute this turn.
	changeTurn_--;
	if(changeTurn_ > 0) {
	    return;
	}

	changeTurn_ = 3 + (int)(Math.random() * 4);
	double forceX = 0, forceY = 0;
	for(int i = 0; i < emgr_.size(); i++) {
	    Enemy enemy = emgr_.get(i);
	    // The offset is about one distance long, so the push is about 10 / (distance × opponents);
	    // one enemy at 200 gives 0.05.
	    double rn = 10 / (Math.pow(enemy.distance, GRAV_ENEMY_POW) * ent.getOthers());
	    double x = ex - enemy.x;
	    double y = ey - enemy.y;

	    forceX += x * rn;
	    forceY += y * rn;

	}

	for(int i =0; i < ent.bmgr.size(); i++) {
	    EnemyBullet eb = ent.bmgr.getBullet(i);
	    double rn = 1 / Math.pow(Util.distance(ex, ey, eb.x, eb.y), GRAV_BULLET_POW);
	    double x = ex - eb.x;
	    double y = ey - eb.y;
	    forceX += x * rn;
	    forceY += y * rn;
	}

	if(ent.getOthers() > 1) {
		double x = ex - ent.fieldW_2;
		double y = ey - ent.fieldH_2;
		double rn = GRAV_CENTER_PER_ENEMY / (x * x + y * y);
		forceX += x * rn;
		forceY += y * rn;
	}
	
	int afterHitTurn = (int) (ent.getTime() - ent.lastHitTurn);
	if(afterHitTurn < 20) {
	    double x = ex - ent.lastHitX;
	    double y = ey - ent.lastHitY;
	    // Fades linearly, so 5 turns after a hit the push is scaled by 15 / 20 = 0.75.
	    double rn = GRAV_LASTHIT_PER_ENEMY / (x * x + y * y) * (20 - afterHitTurn) / 20.;
	    forceX += x * rn;
	    forceY += y * rn;
	}
	
	if(ent.getOthers() < 8) {
		double x = Math.abs(ex - aimXD_);
		double y = ey;
		// The pull toward each aim point grows as the point gets closer and as its danger score
		// falls.
		double rn = GRAV4_AIM_RATIO / (x * Math.sqrt(x) + y * Math.sqrt(y)) / aimXDPnt_;
		forceX += (aimXD_ - ex) * rn;
		forceY -= y * rn;
		x = Math.abs(ex - aimXU_);
		y = ent.fieldH - ey;
		rn = GRAV4_AIM_RATIO / (x * Math.sqrt(x) + y * Math.sqrt(y)) / aimXUPnt_;
		forceX += (aimXU_ - ex) * rn;
		forceY += y * rn;
		x = ex;
		y = Math.abs(ey - aimYL_);
		rn = GRAV4_AIM_RATIO / (x * Math.sqrt(x) + y * Math.sqrt(y)) / aimYLPnt_;
		forceX -= x * rn;
		forceY += (aimYL_ - ey) * rn;
		x = ent.fieldW - ex;
		y = Math.abs(ey - aimYR_);
		rn = GRAV4_AIM_RATIO / (x * Math.sqrt(x) + y * Math.sqrt(y)) / aimYRPnt_;
		forceX += x * rn;
		forceY += (aimYR_ - ey) * rn;
	    }
	
	// At 50 from the left wall this push is 5000 / 25³ = 0.32, stronger than that of an enemy at
	// 200.
	forceX += GRAV_WALL_PER_ENEMY / Math.pow(Math.abs(ex - Const.WALL_AVOID_INTERVAL), GRAV_WALL_POW);
	forceX -= GRAV_WALL_PER_ENEMY / Math.pow(Math.abs(ex - ent.fieldW + Const.WALL_AVOID_INTERVAL), GRAV_WALL_POW);
	forceY += GRAV_WALL_PER_ENEMY / Math.pow(Math.abs(ey - Const.WALL_AVOID_INTERVAL), GRAV_WALL_POW);
	forceY -= GRAV_WALL_PER_ENEMY / Math.pow(Math.abs(ey - ent.fieldH + Const.WALL_AVOID_INTERVAL), GRAV_WALL_POW);

	if (ent.target != null) {
	    double r;
	    // small push perpendicular to the target, randomly to either side
	    if(Math.random() < 0.5) {
		r = ent.target.radian + PI_2;
	    } else {
		r = ent.target.radian - PI_2;
	    }
	    forceX += 0.02 * Math.sin(r);
	    forceY += 0.02 * Math.cos(r);
	}
	
	// Turn from the current heading to the direction of the summed force.
	double trans = Util.getNormalRadian(
	    Math.atan2(forceX, forceY) - Util.getNormalRadian(ent.getHeadingRadians()));
	
	goRadian(trans);

    }
}
