// Stand-in for Epic Fight's yesman.epicfight.api.animation.types.StaticAnimation: a named animation, never played here.
package yesman.epicfight.api.animation.types;

public record StaticAnimation(String path) {
}
