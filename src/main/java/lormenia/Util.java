package lormenia;

/**
 * Angle and distance helpers.
 */
public class Util {
    /**
     * An absolute robocode angle in [0, 2PI).
     */
    public static double getRoboRadian(double r) {
	r %= Const.PI2;
	if (r < 0)
	    r += Const.PI2;
	// r + 2PI rounds up to 2PI itself for a tiny negative r.
	return r >= Const.PI2 ? 0 : r;
    }

    /**
     * A relative turn in [-PI, PI).
     */
    public static double getNormalRadian(double r) {
	r = getRoboRadian(r);
	return r >= Math.PI ? r - Const.PI2 : r;
    }

    public static double length2(double x, double y) {
	return x * x + y * y;
    }

    public static double length(double x, double y) {
	return Math.sqrt(length2(x, y));
    }

    public static double distance2(double x1, double y1, double x2, double y2) {
	return length2(x1 - x2, y1 - y2);
    }

    public static double distance(double x1, double y1, double x2, double y2) {
	return length(x1 - x2, y1 - y2);
    }
}
