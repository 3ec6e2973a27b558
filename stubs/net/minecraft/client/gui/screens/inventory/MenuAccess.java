// Stand-in for Minecraft 1.21.1's net.minecraft.client.gui.screens.inventory.MenuAccess, written from the mod's calls.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.inventory.AbstractContainerMenu;

public interface MenuAccess<T extends AbstractContainerMenu> {
    T getMenu();
}
