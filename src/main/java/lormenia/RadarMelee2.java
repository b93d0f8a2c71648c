package lormenia;

/**
 * Keeps the radar turning so that every opponent is scanned in turn.
 */
public class RadarMelee2 extends Radar {
    public void update() {
	ent.setTurnRadarRightRadians(Const.PI2);
    }
}
