/*
 * Tuning constants and multiples of pi; as interface fields they are implicitly public, static and
 * final, so implementing classes such as MoveAntiGrav4 use them unqualified.
 */
package lormenia;

public interface Const {
    final double GRAV_ENEMY_POW = 2.0;
    final double GRAV_BULLET_POW = 2.0;
    final double GRAV_WALL_POW = 3.0;
    final double GRAV_WALL_PER_ENEMY = 5000.0;

    final double GRAV_MID_PER_ENEMY = 1.0;
    final double GRAV_MID_COUNT_MAX = 5;

    final double GRAV_CENTER_PER_ENEMY = 2.0;

    final double GRAV_LASTHIT_PER_ENEMY = 1.0;

    final double GRAV_LINEAR_PER_ENEMY = 1.0;

    final double GRAV_GUESS_PER_ENEMY = 1.0;

    final int GRAV2_MID_POINT_NUM = 10;

    final double GRAV4_AIM_RATIO = 5e-7;

    final int RADAR_ALL_CHECK_INTERVAL = 60;
    
    final double REFLECT_BULLET_DODGE2 = 20000.0;

    final double REFLECT2_BULLET_DODGE2 = 60000.0;

    final double REFLECT_ONE_TIME_MOVE = 70.0;

    /**
     * Fraction of the field diagonal taken off the current target's score; on an 800 by 600 field
     * with a cool gun that is 0.1 × 1000 × 1.6 = 160.
     */
    final double TARGETTING_NOW_TARGET_POINT = 0.1;

    final double TARGETTING_LAST_ATACK = 100.0;

    final double HIT_DISTANCE = 5.0;

    final double WALL_AVOID_INTERVAL = 25;

    final double ULTRA_APPROACH_ENEMY = 100.0;

    final int MOVE_REVOLVER_TURN = 180;

    final int PATTERN_HOLD_NUM = 300;

    final int PATTERN_PREDICT_TURN = 7;

    final int BRUTE_FORCE_TIMES = 10;

    /**
     * Works out to 1 / 11, about 0.091.
     */
    final double BRUTE_FORCE_UNDER = 1.0 / (BRUTE_FORCE_TIMES + 1);

    public    final double PI = Math.PI;
    public    final double PI2 = PI * 2;
    public    final double PI_2 = PI / 2;
    public    final double PI_4 = PI / 4;
    public    final double PI_6 = PI / 6;
    public    final double PI_8 = PI / 8;
    public    final double PI_16 = PI / 16;
    public    final double PI3_2 = PI * 3 / 2;
    public    final double PI3_4 = PI * 3 / 4;
}
