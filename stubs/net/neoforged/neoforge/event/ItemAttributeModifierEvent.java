// Stand-in for NeoForge 21.1's net.neoforged.neoforge.event.ItemAttributeModifierEvent, written from the mod's calls.
package net.neoforged.neoforge.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.neoforged.bus.api.Event;

public class ItemAttributeModifierEvent extends Event {
    private final ItemStack stack;
    private final ItemAttributeModifiers defaultModifiers;
    private final List<ItemAttributeModifiers.Entry> modifiers;

    public ItemAttributeModifierEvent(ItemStack stack, ItemAttributeModifiers defaultModifiers) {
        this.stack = stack;
        this.defaultModifiers = defaultModifiers;
        this.modifiers = new ArrayList<>(defaultModifiers.modifiers());
    }

    public ItemStack getItemStack() { return stack; }
    public void clearModifiers() { modifiers.clear(); }

    // The modifiers the stack ends up with, read by the caller that posted the event.
    public ItemAttributeModifiers build() {
        return new ItemAttributeModifiers(List.copyOf(modifiers), defaultModifiers.showInTooltip());
    }
}
