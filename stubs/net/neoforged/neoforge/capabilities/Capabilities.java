// Stand-in for NeoForge 21.1's net.neoforged.neoforge.capabilities.Capabilities, written from the mod's calls.
package net.neoforged.neoforge.capabilities;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.items.IItemHandler;

public final class Capabilities {
    /**
     * Only BLOCK is defined here, while NeoForge's ItemHandler also holds ENTITY,
     * ENTITY_AUTOMATION and ITEM.
     */
    public static final class ItemHandler {
        public static final BlockCapability<IItemHandler, Direction> BLOCK =
                BlockCapability.createSided(ResourceLocation.fromNamespaceAndPath("neoforge", "item_handler"), IItemHandler.class);
    }
}
