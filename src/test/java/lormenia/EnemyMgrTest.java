package lormenia;

import static org.junit.Assert.*;

import org.junit.Test;

import robocode.BulletHitEvent;
import robocode.ScannedRobotEvent;

public class EnemyMgrTest {
    private static ScannedRobotEvent scan(double energy) {
	// 200 straight ahead; our heading is north
	return new ScannedRobotEvent("a", energy, 0, 200, 0, 0, false);
    }

    @Test
    public void energyDropOfAShotAddsABullet() {
	Entangled ent = new Peer().robot();
	EnemyMgr emgr = ent.emgr;
	emgr.handleScanned(scan(100));
	assertEquals(0, ent.bmgr.size());
	emgr.handleScanned(scan(97));
	assertEquals(1, ent.bmgr.size());
	EnemyBullet eb = ent.bmgr.getBullet(0);
	// from the enemy at (400, 500), head-on at us at 20 - 3 * 3 a turn
	assertEquals(400, eb.x, 1e-9);
	assertEquals(500, eb.y, 1e-9);
	assertEquals(0, eb.vx, 1e-9);
	assertEquals(-11, eb.vy, 1e-9);
	emgr.handleScanned(scan(96.9));
	assertEquals(2, ent.bmgr.size());
	// too big a drop for a shot
	emgr.handleScanned(scan(93));
	assertEquals(2, ent.bmgr.size());
    }

    @Test
    public void ourHitIsNoShot() {
	Entangled ent = new Peer().robot();
	ent.emgr.handleScanned(scan(100));
	ent.emgr.handleBulletHit(new BulletHitEvent("a", 98, null));
	ent.emgr.handleScanned(scan(98));
	assertEquals(0, ent.bmgr.size());
    }
}
