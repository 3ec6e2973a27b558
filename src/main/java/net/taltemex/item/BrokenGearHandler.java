package net.taltemex.item;

import net.minecraft.world.item.Item;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;

/**
 * Broken pieces of our armor, melee weapons and bone bows lose all their
 * attribute modifiers until repaired.
 */
@EventBusSubscriber
public final class BrokenGearHandler {

    private BrokenGearHandler() {
    }

    @SubscribeEvent
    public static void onAttributeModifiers(ItemAttributeModifierEvent event) {
        Item item = event.getItemStack().getItem();
        // Only these three item families are stripped.
        if ((item instanceof CrystalAlloyArmorItem || item instanceof HunterMeleeItem
                || item instanceof BoneBowItem)
                && GearDurability.isBroken(event.getItemStack())) {
            // Armor, damage and trait attributes all go. They return once the stack is no longer
            // broken.
            event.clearModifiers();
        }
    }
}
