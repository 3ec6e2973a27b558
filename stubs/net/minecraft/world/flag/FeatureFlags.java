// Stand-in for Minecraft 1.21.1's net.minecraft.world.flag.FeatureFlags (only the default set NeoForge's menu types use).
package net.minecraft.world.flag;

public class FeatureFlags {
    public static final FeatureFlagSet DEFAULT_FLAGS = FeatureFlagSet.of();
}
