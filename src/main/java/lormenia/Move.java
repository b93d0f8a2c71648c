package lormenia;

/**
 * A movement. MoveRevolver picks one for each round and keeps their counts.
 */
public abstract class Move {
    public Entangled ent;
    public int rounds, hits, walls, rams;

    public abstract String name();

    /**
     * Takes this round's robot.
     */
    public abstract void init();

    /**
     * Plans afresh, when the move is taken into use.
     */
    public abstract void use();

    public abstract void update();

    public boolean isValid() {
	return true;
    }

    /**
     * Heads along r, relative to the body: the nearer end of the body turns to it, so a
     * direction behind is driven backwards.
     */
    public void goRadian(double r) {
	if (Math.abs(r) <= Const.PI_2) {
	    ent.setTurnRightRadians(r);
	    ent.setAhead(100);
	} else {
	    ent.setTurnRightRadians(r > 0 ? r - Const.PI : r + Const.PI);
	    ent.setBack(100);
	}
    }
}
