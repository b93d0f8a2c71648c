package lormenia;

import robocode.Rules;

/**
 * One-on-one: the power falls with distance, and no more is spent than the target's energy needs.
 */
public class FireOne extends Fire {
    public void update() {
	if (ent.target == null)
	    return;
	double e = ent.target.energy;
	// a bullet of power p does 4p damage, and 2(p - 1) more above power 1
	double need = e <= 4 ? e / 4 : (e + 2) / 6;
	shoot(Math.max(Rules.MIN_BULLET_POWER,
		   Math.min(need, Math.min(Rules.MAX_BULLET_POWER, 400 / ent.target.distance))));
    }
}
