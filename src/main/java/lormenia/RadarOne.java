package lormenia;

/**
 * Locks on the target, spinning until there is one.
 */
public class RadarOne extends Radar {
    public RadarOne() {
	ent.setAdjustRadarForGunTurn(true);
    }

    public void update() {
	if (ent.target == null) {
	    ent.setTurnRadarRightRadians(Const.PI2);
	    return;
	}
	double r = Util.getNormalRadian(ent.target.radian - ent.getRadarHeadingRadians());
	// overshooting makes the scan arc cross the target every turn
	ent.setTurnRadarRightRadians(r + (r < 0 ? -Const.PI_8 : Const.PI_8));
    }
}
