package lormenia;

/**
 * A way of aiming, with its own shot and hit counts.
 */
public abstract class Predictor {
    public int fireNum, hitNum;

    public double getPercent() {
	return fireNum == 0 ? 0 : 100.0 * hitNum / fireNum;
    }

    public abstract String name();

    /**
     * The absolute gun direction for a bullet of this power at the enemy.
     */
    public abstract double getRadian(Enemy enemy, double power);
}
