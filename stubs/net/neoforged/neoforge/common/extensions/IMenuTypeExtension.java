// Stand-in for NeoForge 21.1's net.neoforged.neoforge.common.extensions.IMenuTypeExtension, written from the mod's calls.
package net.neoforged.neoforge.common.extensions;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.network.IContainerFactory;

public interface IMenuTypeExtension<T> {
    static <T extends AbstractContainerMenu> MenuType<T> create(IContainerFactory<T> factory) {
        return new MenuType<>(factory, FeatureFlags.DEFAULT_FLAGS);
    }

    // MenuType implements this: through an IContainerFactory it hands the bytes to the menu.
    T create(int windowId, Inventory playerInv, RegistryFriendlyByteBuf extraData);
}
