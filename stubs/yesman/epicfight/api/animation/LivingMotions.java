// Stand-in for Epic Fight's yesman.epicfight.api.animation.LivingMotions: the motions the mod names.
package yesman.epicfight.api.animation;

public enum LivingMotions implements LivingMotion {
    IDLE, FALL, FLOAT, KNEEL, SNEAK, SWIM, WALK, RUN, CHASE, AIM, SHOT
}
