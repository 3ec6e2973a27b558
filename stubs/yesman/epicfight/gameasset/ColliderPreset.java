// Stand-in for Epic Fight's yesman.epicfight.gameasset.ColliderPreset, written from the mod's calls.
package yesman.epicfight.gameasset;

import yesman.epicfight.api.collider.Collider;

public class ColliderPreset {
    public static final Collider DAGGER = new Collider("dagger");
}
