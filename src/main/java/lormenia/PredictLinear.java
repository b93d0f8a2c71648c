package lormenia;

import robocode.Rules;

/**
 * Aims where the enemy will be if it keeps its velocity and heading.
 */
public class PredictLinear extends Predictor {
    public String name() {
	return "linear";
    }

    public double getRadian(Enemy enemy, double power) {
	final Entangled ent = Entangled.me;
	Being b = new Being();
	b.x = enemy.x;
	b.y = enemy.y;
	double speed = Rules.getBulletSpeed(power);
	// the bullet covers speed more each turn, so this ends within the field's diagonal
	for (int t = 1; Util.distance(b.x, b.y, ent.getX(), ent.getY()) > t * speed; t++) {
	    b.x += enemy.velocity * Math.sin(enemy.heading);
	    b.y += enemy.velocity * Math.cos(enemy.heading);
	    b.clip();
	}
	b.recalcRadian();
	return b.radian;
    }
}
