// Stand-in for Minecraft 1.21.1's net.minecraft.world.entity.EquipmentSlotGroup, written from the mod's calls.
package net.minecraft.world.entity;

import java.util.function.Predicate;

public enum EquipmentSlotGroup {
    ANY("any", slot -> true),
    MAINHAND("mainhand", EquipmentSlot.MAINHAND),
    OFFHAND("offhand", EquipmentSlot.OFFHAND),
    HAND("hand", slot -> slot.getType() == EquipmentSlot.Type.HAND),
    FEET("feet", EquipmentSlot.FEET),
    LEGS("legs", EquipmentSlot.LEGS),
    CHEST("chest", EquipmentSlot.CHEST),
    HEAD("head", EquipmentSlot.HEAD),
    ARMOR("armor", EquipmentSlot::isArmor),
    BODY("body", EquipmentSlot.BODY);

    private final Predicate<EquipmentSlot> predicate;

    /**
     * The key is dropped here, so groups in this stub have no serialized name, unlike the game's
     * enum, which keeps it for its codec.
     */
    EquipmentSlotGroup(String key, Predicate<EquipmentSlot> predicate) { this.predicate = predicate; }

    EquipmentSlotGroup(String key, EquipmentSlot slot) { this(key, s -> s == slot); }

    public boolean test(EquipmentSlot slot) { return predicate.test(slot); }

    public static EquipmentSlotGroup bySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> MAINHAND;
            case OFFHAND -> OFFHAND;
            case FEET -> FEET;
            case LEGS -> LEGS;
            case CHEST -> CHEST;
            case HEAD -> HEAD;
            case BODY -> BODY;
        };
    }
}
