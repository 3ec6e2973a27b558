// Stand-in for Epic Fight's yesman.epicfight.gameasset.Animations: the animations the mod names.
package yesman.epicfight.gameasset;

import yesman.epicfight.api.animation.types.StaticAnimation;

public class Animations {
    public static final StaticAnimation BIPED_HOLD_DUAL_WEAPON = new StaticAnimation("biped_hold_dual_weapon");
    public static final StaticAnimation BIPED_RUN_DUAL = new StaticAnimation("biped_run_dual");
    public static final StaticAnimation BIPED_BOW_AIM = new StaticAnimation("biped_bow_aim");
    public static final StaticAnimation BIPED_BOW_SHOT = new StaticAnimation("biped_bow_shot");
    public static final StaticAnimation SWORD_MOUNT_ATTACK = new StaticAnimation("sword_mount_attack");
    public static final StaticAnimation DAGGER_AUTO1 = new StaticAnimation("dagger_auto1");
    public static final StaticAnimation DAGGER_AUTO2 = new StaticAnimation("dagger_auto2");
    public static final StaticAnimation DAGGER_AUTO3 = new StaticAnimation("dagger_auto3");
    public static final StaticAnimation DAGGER_DASH = new StaticAnimation("dagger_dash");
    public static final StaticAnimation DAGGER_AIR_SLASH = new StaticAnimation("dagger_air_slash");
    public static final StaticAnimation DAGGER_DUAL_AUTO1 = new StaticAnimation("dagger_dual_auto1");
    public static final StaticAnimation DAGGER_DUAL_AUTO2 = new StaticAnimation("dagger_dual_auto2");
    public static final StaticAnimation DAGGER_DUAL_AUTO3 = new StaticAnimation("dagger_dual_auto3");
    public static final StaticAnimation DAGGER_DUAL_AUTO4 = new StaticAnimation("dagger_dual_auto4");
    public static final StaticAnimation DAGGER_DUAL_DASH = new StaticAnimation("dagger_dual_dash");
    public static final StaticAnimation DAGGER_DUAL_AIR_SLASH = new StaticAnimation("dagger_dual_air_slash");
}
