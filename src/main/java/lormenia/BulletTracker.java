package lormenia;

import robocode.Bullet;
import robocode.Condition;

/**
 * Follows one of our bullets and, when it hits the enemy it was aimed at, credits the predictor
 * that aimed it and the move in use at the shot.
 */
public class BulletTracker extends Condition {
    private Enemy enemy_;
    private Bullet bullet_;
    private Move move_;
    private Predictor predictor_;

    public BulletTracker(Enemy enemy, Bullet bullet, Move move) {
	enemy_ = enemy;
	bullet_ = bullet;
	move_ = move;
	predictor_ = enemy.predictor;
    }

    /**
     * Does its work here and never fires an event.
     */
    public boolean test() {
	if (!bullet_.isActive()) {
	    if (enemy_.name.equals(bullet_.getVictim())) {
		predictor_.hitNum++;
		move_.hits++;
	    }
	    Entangled.me.removeCustomEvent(this);
	}
	return false;
    }
}
