// Stand-in for NeoForge 21.1's net.neoforged.neoforge.event.entity.living.LivingEquipmentChangeEvent.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class LivingEquipmentChangeEvent extends LivingEvent {
    private final EquipmentSlot slot;

    /**
     * Ignores from and to, which NeoForge returns from getFrom and getTo.
     */
    public LivingEquipmentChangeEvent(LivingEntity entity, EquipmentSlot slot, ItemStack from, ItemStack to) {
        super(entity);
        this.slot = slot;
    }

    public EquipmentSlot getSlot() { return slot; }
}
