package lormenia;

/**
 * One opponent in this round. Its predictor revolver is kept by name across rounds.
 */
public class Enemy extends Being {
    public String name;
    public double energy;
    public Predictor predictor;
    public PredictRevolver2 revolver;

    public Enemy(String name) {
	this.name = name;
	revolver = (PredictRevolver2)Entangled.name2pred.get(name);
	if (revolver == null) {
	    revolver = new PredictRevolver2();
	    Entangled.name2pred.put(name, revolver);
	}
	revolver.setEnemy(this);
    }
}
