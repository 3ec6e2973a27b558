package net.taltemex.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.damagesource.DamageContainer;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

/**
 * Armor-piercing — damage that ignores a share of the victim's armor.
 *
 * <p>Two sources feed it: every {@link HunterMeleeItem} swung in the main hand,
 * and any arrow marked through {@link #markArrow}. It strips a <em>fraction</em>
 * of the armor reduction rather than a flat amount, applied as an {@code ARMOR}
 * reduction modifier on the damage container.
 *
 * <p>{@link net.minecraft.tags.DamageTypeTags#BYPASSES_ARMOR} damage skips the
 * armor reduction entirely (there is nothing left to pierce), so pierce defers to
 * it.
 */
@EventBusSubscriber(modid = "taltemex")
public final class ArmorPiercing {

    /** Persistent-data key that carries a bow's pierce through to its arrow's hit. */
    public static final String ARROW_KEY = "taltemex:armor_pierce";

    private ArmorPiercing() {
    }

    /** Stamps a bow's armor-pierce onto its arrow. It is read back when the arrow hits. */
    public static void markArrow(AbstractArrow arrow, float armorPierce) {
        // A zero or negative pierce writes no key, so the arrow reads back 0 on hit and pierces
        // nothing.
        if (armorPierce > 0F) {
            arrow.getPersistentData().putFloat(ARROW_KEY, armorPierce);
        }
    }

    @SubscribeEvent
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        // pierceOf returns 0 for anything that isn't ours, so most damage leaves here untouched.
        float pierce = pierceOf(event.getSource());
        if (pierce <= 0F) {
            return;
        }
        // Damage past armor has no armor to reduce; leave it to BYPASSES_ARMOR.
        if (event.getSource().is(DamageTypeTags.BYPASSES_ARMOR)) {
            return;
        }

        // keep is the share of armor's reduction left standing. A pierce of 0.25 gives keep 0.75,
        // so armor that would have blocked 8 damage blocks 6.
        float keep = 1F - pierce;
        event.getContainer().addModifier(DamageContainer.Reduction.ARMOR, (container, reduction) -> reduction * keep);
    }

    /**
     * The armor-pierce of the weapon that dealt this damage, if it is one of ours:
     * a marked arrow, or one of our melee weapons being swung. Everything else
     * contributes nothing.
     */
    private static float pierceOf(DamageSource source) {
        Entity direct = source.getDirectEntity();
        if (direct instanceof AbstractArrow arrow) {
            // A missing key reads back as 0, so an unmarked arrow pierces nothing.
            return arrow.getPersistentData().getFloat(ARROW_KEY);
        }
        // A melee hit reaches its target directly, with no projectile:
        // the attacker's own hand answers for the pierce.
        if (direct instanceof LivingEntity attacker && direct == source.getEntity()
                && (source.is(DamageTypes.PLAYER_ATTACK) || source.is(DamageTypes.MOB_ATTACK))) {
            // Only the wielder's own PLAYER_ATTACK or MOB_ATTACK reaches the main hand. Other
            // damage the wielder deals carries no pierce.
            ItemStack weapon = attacker.getMainHandItem();
            // A broken weapon loses its pierce until it is repaired.
            if (weapon.getItem() instanceof HunterMeleeItem melee && !GearDurability.isBroken(weapon)) {
                return melee.armorPierce();
            }
        }
        return 0F;
    }

    /** Adds the "ignores a percentage of armor" line for a non-zero pierce; no line when {@code 0}. */
    public static void appendTooltip(List<Component> tooltip, float armorPierce) {
        if (armorPierce <= 0F) {
            return;
        }
        // Rounded to whole percent: 0.125 shows as "13%".
        tooltip.add(Component.translatable("tooltip.taltemex.armor_pierce", Math.round(armorPierce * 100F) + "%")
                .withStyle(ChatFormatting.BLUE));
    }
}
