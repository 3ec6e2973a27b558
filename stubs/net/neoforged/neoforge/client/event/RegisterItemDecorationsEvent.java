// Stand-in for NeoForge 21.1's net.neoforged.neoforge.client.event.RegisterItemDecorationsEvent: keeps the decorators per item.
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.IItemDecorator;

public class RegisterItemDecorationsEvent extends Event implements IModBusEvent {
    /**
     * In NeoForge the game hands this map to the event's constructor; here the event creates and
     * keeps it itself, and getDecorators reads it back.
     */
    private final Map<Item, List<IItemDecorator>> decorators = new HashMap<>();

    public void register(ItemLike itemLike, IItemDecorator decorator) {
        decorators.computeIfAbsent(itemLike.asItem(), i -> new ArrayList<>()).add(decorator);
    }

    /** The decorators registered for an item, in order. */
    public List<IItemDecorator> getDecorators(Item item) {
        return decorators.getOrDefault(item, List.of());
    }
}
