/*
 * Enemy bullet state; the movers shown read only its x and y to push away from it.
 */
package lormenia;

public class EnemyBullet {
    public double x, y;
    public double vx, vy;
    public double hitTurn;
}
