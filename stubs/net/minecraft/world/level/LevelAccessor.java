// Stand-in for Minecraft 1.21.1's net.minecraft.world.level.LevelAccessor, written from the mod's calls.
package net.minecraft.world.level;

import net.minecraft.util.RandomSource;

public interface LevelAccessor extends LevelReader, LevelWriter {
    RandomSource getRandom();
}
