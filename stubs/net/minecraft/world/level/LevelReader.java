// Stand-in for Minecraft 1.21.1's net.minecraft.world.level.LevelReader, written from the mod's calls.
package net.minecraft.world.level;

import net.minecraft.core.RegistryAccess;

public interface LevelReader extends BlockAndTintGetter {
    boolean isClientSide();

    RegistryAccess registryAccess();
}
