// Stand-in for NeoForge 21.1's net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent: keeps the item extensions.
package net.neoforged.neoforge.client.extensions.common;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterClientExtensionsEvent extends Event implements IModBusEvent {
    private final Map<Item, IClientItemExtensions> items = new HashMap<>();

    public void registerItem(IClientItemExtensions extensions, ItemLike... items) {
        for (ItemLike item : items) {
            // The game refuses a second extension for the same item.
            if (this.items.putIfAbsent(item.asItem(), extensions) != null)
                throw new IllegalStateException("Duplicate client item extensions registration for " + item);
        }
    }

    /** The extensions registered for an item, or DEFAULT. */
    public IClientItemExtensions getItemExtensions(Item item) {
        return items.getOrDefault(item, IClientItemExtensions.DEFAULT);
    }
}
