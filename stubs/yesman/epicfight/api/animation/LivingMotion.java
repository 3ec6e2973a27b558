// Stand-in for Epic Fight's yesman.epicfight.api.animation.LivingMotion.
package yesman.epicfight.api.animation;

public interface LivingMotion {
}
