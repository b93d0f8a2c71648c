package lormenia;

import robocode.Rules;

/**
 * Melee: full power, since a miss in a crowd may still hit someone.
 */
public class FireMelee extends Fire {
    public void update() {
	shoot(Rules.MAX_BULLET_POWER);
    }
}
