/*
 * Aims at the enemy's last computed bearing, whatever its motion.
 */
package lormenia;

public class PredictHeadOn extends Predictor {
    public String name() {
	return "head on";
    }

    public double getRadian(Enemy enemy, double power) {
	return enemy.radian;
    }
}
