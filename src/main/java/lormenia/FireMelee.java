package lormenia;

/**
 * Melee: full power, since a miss in a crowd may still hit someone.
 */
public class FireMelee extends Fire {
    public void update() {
	shoot(3);
    }
}
