package lormenia;

/**
 * Chooses the predictor for one opponent. Every predictor first gets BRUTE_FORCE_TIMES shots;
 * then the best hit rate is used, with now and then another to keep its count honest.
 */
public class PredictRevolver2 {
    private Predictor[] predictors_ = {new PredictHeadOn(), new PredictLinear()};
    private Enemy enemy_;
    private Predictor chosen_ = predictors_[0];

    public void setEnemy(Enemy enemy) {
	enemy_ = enemy;
	enemy.predictor = chosen_;
    }

    public void revolve() {
	Predictor least = predictors_[0], best = predictors_[0];
	for (int i = 1; i < predictors_.length; i++) {
	    if (predictors_[i].fireNum < least.fireNum)
		least = predictors_[i];
	    if (predictors_[i].getPercent() > best.getPercent())
		best = predictors_[i];
	}
	if (least.fireNum < Const.BRUTE_FORCE_TIMES) {
	    chosen_ = least;
	} else if (Math.random() < Const.BRUTE_FORCE_UNDER) {
	    chosen_ = predictors_[(int)(Math.random() * predictors_.length)];
	} else {
	    chosen_ = best;
	}
	enemy_.predictor = chosen_;
    }

    public String getStateString() {
	String s = "";
	for (int i = 0; i < predictors_.length; i++) {
	    Predictor p = predictors_[i];
	    s += p.name() + ": " + p.hitNum + "/" + p.fireNum + " " + (int)p.getPercent() + "%\n";
	}
	return s;
    }
}
