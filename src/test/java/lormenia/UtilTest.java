/*
 * Checks both angle normalizers at the edges of their ranges.
 */
package lormenia;

import static org.junit.Assert.*;

import org.junit.Test;

public class UtilTest {
    private static final double PI = Math.PI;

    @Test
    public void roboRadianIsInZeroTo2Pi() {
	assertEquals(PI, Util.getRoboRadian(PI), 1e-12);
	assertEquals(PI, Util.getRoboRadian(-PI), 1e-12);
	assertEquals(0, Util.getRoboRadian(2 * PI), 1e-12);
	assertEquals(1.5 * PI, Util.getRoboRadian(-PI / 2), 1e-12);
	// In doubles, -1e-18 plus 2PI rounds to 2PI, which getRoboRadian maps back to 0.
	assertTrue(Util.getRoboRadian(-1e-18) < 2 * PI);
    }

    @Test
    public void normalRadianIsInMinusPiToPi() {
	// PI itself lies outside [-PI, PI), so it maps to -PI.
	assertEquals(-PI, Util.getNormalRadian(PI), 1e-12);
	assertEquals(-PI, Util.getNormalRadian(-PI), 1e-12);
	assertEquals(0, Util.getNormalRadian(2 * PI), 1e-12);
	assertEquals(-PI / 2, Util.getNormalRadian(-PI / 2), 1e-12);
	assertEquals(-PI / 2, Util.getNormalRadian(1.5 * PI), 1e-12);
    }
}
