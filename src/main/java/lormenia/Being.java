/*
 * Holds one robot's position, motion and turn, and derives its bearing and distance from our robot
 * through the static Entangled.me, so that field must be set before either recalc method runs.
 */
package lormenia;

public class Being {
    public double radian;
    public double distance;
    public double x, y;
    public double velocity;
    public double heading;
    public long turn;

    public void recalcRadian() {
        final Entangled ent = Entangled.me;
        // robocode angles run clockwise from north, hence atan2(dx, dy).
        radian = Util.getRoboRadian(Math.atan2(x - ent.getX(), y - ent.getY()));
    }

    public void recalcDistance() {
        final Entangled ent = Entangled.me;
        distance = Util.distance(x, y, ent.getX(), ent.getY());
    }

    /**
     * Keeps the point at least 35 from each wall, clamping each axis on its own.
     */
    public void clip() {
        final Entangled ent = Entangled.me;
        if (35.0 > x) {
            x = 35.0;
        } else if (ent.fieldW - 35.0 < x) {
            x = ent.fieldW - 35.0;
        }
        if (35.0 > y) {
            y = 35.0;
        } else if (ent.fieldH - 35.0 < y) {
            y = ent.fieldH - 35.0;
        }
    }
}
