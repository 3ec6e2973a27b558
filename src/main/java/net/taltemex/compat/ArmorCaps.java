package net.taltemex.compat;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Uncaps the armour and armour toughness attributes, and keeps the protection they buy past the
 * vanilla clamp of 20 on a soft curve toward 25.
 */
public final class ArmorCaps {

    /**
     * The raised upper bound of the two uncapped attributes.
     */
    public static final double CEILING = 1024.0;

    /**
     * Vanilla caps armour's protection at 20; the soft curve only applies past this point.
     */
    private static final float CLAMP = 20.0F;

    private ArmorCaps() {}

    /**
     * Whether the attribute is one of the two uncapped ones: armour or armour toughness.
     */
    public static boolean uncapped(Attribute attribute) {
        return attribute == Attributes.ARMOR.value() || attribute == Attributes.ARMOR_TOUGHNESS.value();
    }

    /**
     * The protection the armour attributes buy against one hit.
     *
     * <p>{@code clamped} is the vanilla value. Below the clamp of 20 it stands as it is; at the clamp
     * it is replaced by the soft curve {@code 25 - 100 / armour}, and above it the smaller of the two
     * is used.
     */
    public static float effectiveArmour(float clamped, float damage, float armor, float toughness) {
        // The vanilla reduction without the clamp at 20.
        float effective = Math.max(armor - damage / (2.0F + toughness / 4.0F), armor * 0.2F);
        // At or below 20 the unclamped value never reached the clamp, so the vanilla value is
        // already exact.
        if (effective <= CLAMP) {
            return clamped;
        }
        // Rises toward 25 as the unclamped armour grows.
        float capped = 25.0F - 100.0F / effective;
        // Example: unclamped 40 gives 25 - 100 / 40 = 22.5. At exactly 20 the curve gives 20, so
        // it meets the clamp without a jump.
        if (clamped < CLAMP) {
            return clamped;
        }
        if (clamped == CLAMP) {
            return capped;
        }
        // Above the clamp the curve can only lower the vanilla value, never raise it.
        return Math.min(clamped, capped);
    }
}
