package lormenia;

import java.util.ArrayList;

import robocode.BulletHitEvent;
import robocode.HitRobotEvent;
import robocode.ScannedRobotEvent;

/**
 * The opponents seen this round. It also spots their shots from energy drops.
 */
public class EnemyMgr {
    private ArrayList enemies_ = new ArrayList();

    public int size() {
	return enemies_.size();
    }

    public Enemy get(int i) {
	return (Enemy)enemies_.get(i);
    }

    public Enemy getFromName(String name) {
	for (int i = 0; i < size(); i++) {
	    if (get(i).name.equals(name))
		return get(i);
	}
	return null;
    }

    public void removeFromName(String name) {
	enemies_.remove(getFromName(name));
    }

    public void handleScanned(ScannedRobotEvent e) {
	final Entangled ent = Entangled.me;
	Enemy enemy = getFromName(e.getName());
	if (enemy == null) {
	    enemy = new Enemy(e.getName());
	    // a first sighting is no energy drop
	    enemy.energy = e.getEnergy();
	    enemies_.add(enemy);
	}
	double r = ent.getHeadingRadians() + e.getBearingRadians();
	enemy.x = ent.getX() + e.getDistance() * Math.sin(r);
	enemy.y = ent.getY() + e.getDistance() * Math.cos(r);
	enemy.velocity = e.getVelocity();
	enemy.heading = e.getHeadingRadians();
	enemy.turn = ent.getTime();

	// A shot costs its power, 0.1 to 3; the margins allow for rounding.
	double drop = enemy.energy - e.getEnergy();
	if (drop > 0.099 && drop < 3.001)
	    ent.bmgr.add(enemy, drop);
	enemy.energy = e.getEnergy();
    }

    /**
     * Our hits and rams change the energy too; taking the event's energy keeps them from
     * looking like shots.
     */
    public void handleBulletHit(BulletHitEvent e) {
	setEnergy(e.getName(), e.getEnergy());
    }

    public void handleHit(HitRobotEvent e) {
	setEnergy(e.getName(), e.getEnergy());
    }

    private void setEnergy(String name, double energy) {
	Enemy enemy = getFromName(name);
	if (enemy != null)
	    enemy.energy = energy;
    }

    public void update() {
	for (int i = 0; i < size(); i++) {
	    get(i).recalcRadian();
	    get(i).recalcDistance();
	}
    }
}
