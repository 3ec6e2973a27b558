// Stand-in for Epic Fight's yesman.epicfight.world.capabilities.item.CapabilityItem: the constants the mod names.
package yesman.epicfight.world.capabilities.item;

public class CapabilityItem {
    public enum WeaponCategories {
        DAGGER
    }

    public enum Styles {
        ONE_HAND, TWO_HAND
    }

    public enum ZoomInType {
        USE_TICK
    }
}
