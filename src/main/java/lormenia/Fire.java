package lormenia;

import robocode.Bullet;

public abstract class Fire {
  protected Entangled ent = Entangled.me;

  public abstract void update();
  public void goTease() {
  }

  /**
   * Fires when the gun is cool and already points where the target's predictor aims, then turns
   * the gun to that aim for the next shot.
   */
  protected void shoot(double power) {
      Enemy target = ent.target;
      if (target == null)
	  return;
      double turn = Util.getNormalRadian(
	  target.predictor.getRadian(target, power) - ent.getGunHeadingRadians());
      // on aim: the bullet still passes within 18, half a robot, of the aimed point
      if (ent.getGunHeat() == 0 && Math.abs(turn) < Math.atan(18 / target.distance)) {
	  Bullet b = ent.setFireBullet(power);
	  if (b != null)
	      ent.registBullet(b);
      }
      ent.setTurnGunRightRadians(turn);
  }
}
