/*
 * Checks movement against the mocked peer. The tests cover goRadian's choice between driving
 * forward and backing, the anti-gravity move's direction after a hit in a corner, and
 * MoveRevolver's fallback while its chosen move is invalid.
 */
package lormenia;

import static org.junit.Assert.*;

import org.junit.Test;

public class MoveTest {
    @Test
    public void goRadianDrivesTheNearerEnd() {
	Peer peer = new Peer();
	peer.robot();
	Move m = new MoveAntiGrav4();
	m.goRadian(1.0);
	assertEquals(1.0, (Double)peer.calls.get("setTurnBody"), 1e-12);
	assertTrue((Double)peer.calls.get("setMove") > 0);
	// 2 is more than PI/2, so the body turns by 2 - PI and backs up, with its rear end toward the
	// direction.
	m.goRadian(2.0);
	assertEquals(2.0 - Math.PI, (Double)peer.calls.get("setTurnBody"), 1e-12);
	assertTrue((Double)peer.calls.get("setMove") < 0);
	m.goRadian(-2.0);
	assertEquals(Math.PI - 2.0, (Double)peer.calls.get("setTurnBody"), 1e-12);
	assertTrue((Double)peer.calls.get("setMove") < 0);
    }

    @Test
    public void antiGravPullsTowardTheQuieterAimPoints() {
	Peer peer = new Peer();
	Entangled ent = peer.robot();
	peer.values.put("getOthers", 1);
	// hit at the bottom-left corner: the aim points drift to the top and right ends
	ent.lastHitX = ent.lastHitY = 0;
	new MoveAntiGrav4().update();
	double turn = (Double)peer.calls.get("setTurnBody");
	assertTrue(turn > 0 && turn < Math.PI / 2);
	assertTrue((Double)peer.calls.get("setMove") > 0);
    }

    @Test
    public void revolverFallsBackWhileTheChosenMoveIsInvalid() {
	Peer peer = new Peer();
	Entangled ent = peer.robot();
	peer.values.put("getOthers", 2);
	MoveRevolver r = new MoveRevolver();
	// After one revolve the chosen move is the jiggling edge. With two opponents the test expects
	// it to be invalid, so update falls back to the first move.
	r.revolve();
	r.init();
	r.update();
	assertEquals("antigrav4", r.move.name());
	// a third opponent, far from our corner, makes the jiggling edge valid again
	peer.values.put("getOthers", 3);
	ent.self.x = ent.self.y = 100;
	r.update();
	assertEquals("jiggling edge", r.move.name());
    }
}
