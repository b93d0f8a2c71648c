package lormenia;

/**
 * Kept across rounds: each round is given to the next move, and each move keeps its counts.
 */
public class MoveRevolver {
    public Move move;
    private Move[] moves_;
    private int chosen_ = 0;

    public MoveRevolver() {
	moves_ = new Move[] {new MoveAntiGrav4(), new MoveJigglingEdge()};
	init();
    }

    public void init() {
	for (int i = 0; i < moves_.length; i++)
	    moves_[i].init();
	move = moves_[chosen_];
	move.use();
    }

    /**
     * Runs the chosen move, or while it is not valid the first that is.
     */
    public void update() {
	Move m = moves_[chosen_];
	for (int i = 0; !m.isValid(); i++)
	    m = moves_[i];
	if (m != move) {
	    move = m;
	    move.use();
	}
	move.update();
    }

    public void revolve() {
	moves_[chosen_].rounds++;
	chosen_ = (chosen_ + 1) % moves_.length;
    }

    public void noticeHitWall() {
	move.walls++;
	move.use();
    }

    public void noticeHitRobot() {
	move.rams++;
	move.use();
    }

    public String getStateString() {
	String s = "";
	for (int i = 0; i < moves_.length; i++) {
	    Move m = moves_[i];
	    s += m.name() + ": rounds " + m.rounds + ", hits " + m.hits + ", walls " + m.walls
		+ ", rams " + m.rams + "\n";
	}
	return s;
    }
}
