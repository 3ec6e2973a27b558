// Stand-in for Minecraft 1.21.1's net.minecraft.world.flag.FeatureFlagSet (no feature flags are simulated).
package net.minecraft.world.flag;

public final class FeatureFlagSet {
    private static final FeatureFlagSet EMPTY = new FeatureFlagSet();

    private FeatureFlagSet() {
    }

    public static FeatureFlagSet of() {
        return EMPTY;
    }
}
