// Stand-in for Minecraft 1.21.1's net.minecraft.world.level.block.Blocks (only AIR, the one block the mod names).
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    public static final Block AIR = Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace("air"),
            new Block(BlockBehaviour.Properties.of().replaceable().air()));
}
