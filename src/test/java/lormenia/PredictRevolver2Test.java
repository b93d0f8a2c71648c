/*
 * Simulates 220 shots at one enemy where only the linear predictor hits. It checks that each
 * predictor first gets exactly BRUTE_FORCE_TIMES shots, and that linear is chosen for more than
 * 150 of the later shots.
 */
package lormenia;

import static org.junit.Assert.*;

import java.util.HashSet;

import org.junit.Test;

public class PredictRevolver2Test {
    @Test
    public void triesEveryPredictorThenKeepsTheBest() {
	// A fresh map gives the enemy a new revolver with zero counts.
	Entangled.name2pred = new java.util.HashMap();
	Enemy enemy = new Enemy("a");
	HashSet tried = new HashSet();
	int linear = 0;
	for (int shot = 0; shot < 220; shot++) {
	    // as Entangled.registBullet does; only the linear predictor hits
	    Predictor p = enemy.predictor;
	    tried.add(p);
	    p.fireNum++;
	    if (p instanceof PredictLinear) {
		p.hitNum++;
		if (shot >= 2 * Const.BRUTE_FORCE_TIMES)
		    linear++;
	    }
	    enemy.revolver.revolve();
	    if (shot == 2 * Const.BRUTE_FORCE_TIMES - 1) {
		assertEquals(2, tried.size());
		for (Object t : tried)
		    assertEquals(Const.BRUTE_FORCE_TIMES, ((Predictor)t).fireNum);
	    }
	}
	assertTrue("linear " + linear + " of 200", linear > 150);
    }
}
