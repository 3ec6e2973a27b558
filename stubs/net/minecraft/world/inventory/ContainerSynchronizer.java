// Stand-in for Minecraft 1.21.1's net.minecraft.world.inventory.ContainerSynchronizer: where a server menu sends its changes.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public interface ContainerSynchronizer {
    void sendInitialData(AbstractContainerMenu menu, NonNullList<ItemStack> items, ItemStack carried, int[] initialData);

    void sendDataChange(AbstractContainerMenu menu, int id, int value);
}
