/*
 * Tracks estimated enemy bullets. add aims one from the shooter toward our current position, at
 * the speed its power gives. Each update steps every bullet by its velocity and drops those whose
 * hit turn has passed.
 */
package lormenia;

import java.util.ArrayList;

import robocode.Rules;

/**
 * Enemy bullets in flight, each assumed fired head-on at where we stood.
 */
public class BulletMgr {
    private ArrayList bullets_ = new ArrayList();

    public int size() {
	return bullets_.size();
    }

    public EnemyBullet getBullet(int i) {
	return (EnemyBullet)bullets_.get(i);
    }

    public void add(Enemy enemy, double power) {
	final Entangled ent = Entangled.me;
	double speed = Rules.getBulletSpeed(power);
	double d = Util.distance(enemy.x, enemy.y, ent.getX(), ent.getY());
	EnemyBullet eb = new EnemyBullet();
	eb.x = enemy.x;
	eb.y = enemy.y;
	eb.vx = (ent.getX() - enemy.x) / d * speed;
	eb.vy = (ent.getY() - enemy.y) / d * speed;
	eb.hitTurn = ent.getTime() + d / speed;
	bullets_.add(eb);
    }

    public void update() {
	long now = Entangled.me.getTime();
	// Going backwards keeps the unvisited indexes valid when a bullet is removed.
	for (int i = size() - 1; i >= 0; i--) {
	    EnemyBullet eb = getBullet(i);
	    if (eb.hitTurn < now) {
		bullets_.remove(i);
	    } else {
		eb.x += eb.vx;
		eb.y += eb.vy;
	    }
	}
    }
}
