// Stand-in for Epic Fight's yesman.epicfight.api.collider.Collider: a named hit shape, never tested here.
package yesman.epicfight.api.collider;

public record Collider(String name) {
}
