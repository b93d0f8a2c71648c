/*
 * Base of the radar modes; each takes the current robot when constructed.
 */
package lormenia;

public abstract class Radar {
    protected Entangled ent = Entangled.me;

    public abstract void update();
}
