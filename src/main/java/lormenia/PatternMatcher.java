package lormenia;

import java.util.LinkedList;

/**
 * A history of one Being's velocity and heading, PATTERN_HOLD_NUM turns long.
 */
public class PatternMatcher {
    private Being being_;
    private LinkedList states_ = new LinkedList();

    public PatternMatcher(Being being) {
	being_ = being;
    }

    public void addState() {
	states_.addLast(new double[] {being_.velocity, being_.heading});
	if (states_.size() > Const.PATTERN_HOLD_NUM)
	    states_.removeFirst();
    }
}
