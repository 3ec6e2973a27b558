package net.taltemex.item;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingEquipmentChangeEvent;
import net.neoforged.neoforge.event.entity.living.LivingHealEvent;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;

/**
 * Bone Armor's living trait.
 *
 * <ul>
 *   <li><b>Healing received, bonus-stacking.</b> Each worn piece raises every
 *       heal by its own share; pieces add.</li>
 *   <li><b>A full set refuses poison and wither outright</b> — the effect is
 *       never applied ({@link MobEffectEvent.Applicable}), and putting the set on
 *       clears them.</li>
 *   <li><b>Bleed half as long</b> — set bonus, in {@link #bleedTicks}.</li>
 * </ul>
 */
@EventBusSubscriber(modid = "taltemex")
public final class BoneArmor {

    private BoneArmor() {
    }

    /** Summed healing share of the worn Bone Armor pieces, 0 when none is on. */
    public static float healingBonus(LivingEntity entity) {
        float bonus = 0F;
        // Only HUMANOID_ARMOR slots count: head, chest, legs and feet.
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.getType() != EquipmentSlot.Type.HUMANOID_ARMOR) {
                continue;
            }
            // A broken piece stops presenting its living trait.
            ItemStack stack = entity.getItemBySlot(slot);
            if (stack.getItem() instanceof BoneArmorItem item && !GearDurability.isBroken(stack)) {
                bonus += item.healingBonus();
            }
        }
        // A full tier-1 set sums 0.025 + 0.025 + 0.015 + 0.015 = 0.08.
        return bonus;
    }

    /** Whether the entity is wearing the complete Bone Armor set. */
    public static boolean fullSet(LivingEntity entity) {
        // Every armor slot must hold an unbroken Bone piece. An empty slot fails the set.
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.getType() != EquipmentSlot.Type.HUMANOID_ARMOR) {
                continue;
            }
            // A broken piece is not "wearing the set" — the rules stand down.
            ItemStack stack = entity.getItemBySlot(slot);
            if (!(stack.getItem() instanceof BoneArmorItem) || GearDurability.isBroken(stack)) {
                return false;
            }
        }
        return true;
    }

    /** Bleed length on {@code entity}: halved for a full set, untouched for anyone else. */
    public static int bleedTicks(LivingEntity entity, int ticks) {
        // Integer halving: 81 becomes 40, and 1 becomes 0, which apply() then drops.
        return fullSet(entity) ? ticks / 2 : ticks;
    }

    // ----- poison / wither refusal --------------------------------------------

    private static boolean cleansed(Holder<MobEffect> effect) {
        return effect.equals(MobEffects.POISON) || effect.equals(MobEffects.WITHER);
    }

    /** Another mod's bleed effect, shortened on a full set. */
    private static final ResourceLocation HOST_BLEED =
            ResourceLocation.fromNamespaceAndPath("sololeveling", "bleed");
    /** Set while the halved bleed is being re-added, so it isn't halved again. */
    private static final ThreadLocal<Boolean> RE_ADDING = ThreadLocal.withInitial(() -> false);

    // ----- healing amplification ----------------------------------------------

    @SubscribeEvent
    public static void onHeal(LivingHealEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.level().isClientSide()) {
            return;
        }
        float bonus = healingBonus(entity);
        if (bonus > 0F) {
            // With a bonus of 0.08, a heal of 5 becomes 5.4.
            event.setAmount(event.getAmount() * (1F + bonus));
        }
    }

    /**
     * A full set refuses poison and wither. The other mod's bleed is refused too and
     * re-added at half its duration instead.
     */
    @SubscribeEvent
    public static void onEffectApplicable(MobEffectEvent.Applicable event) {
        MobEffectInstance instance = event.getEffectInstance();
        LivingEntity entity = event.getEntity();
        // Poison and wither are refused on both sides and at any duration.
        if (cleansed(instance.getEffect()) && fullSet(entity)) {
            event.setResult(MobEffectEvent.Applicable.Result.DO_NOT_APPLY);
        } else if (!RE_ADDING.get() && !entity.level().isClientSide()
                && instance.getEffect().is(HOST_BLEED) && !instance.isInfiniteDuration() && fullSet(entity)) {
            event.setResult(MobEffectEvent.Applicable.Result.DO_NOT_APPLY);
            // 100 ticks becomes 50. A 1-tick bleed halves to 0 and is refused without being
            // re-added.
            int half = instance.getDuration() / 2;
            if (half > 0) {
                // Re-adding fires Applicable again. Without this flag the re-added bleed would be
                // halved again on every pass. The finally clears the flag even if addEffect
                // throws.
                RE_ADDING.set(true);
                try {
                    entity.addEffect(new MobEffectInstance(instance.getEffect(), half, instance.getAmplifier(),
                            instance.isAmbient(), instance.isVisible(), instance.showIcon()));
                } finally {
                    RE_ADDING.set(false);
                }
            }
        }
    }

    // Clears poison and wither once the full set is worn.
    @SubscribeEvent
    public static void onEquipmentChange(LivingEquipmentChangeEvent event) {
        // Only armor-slot changes can complete the set.
        if (event.getSlot().getType() != EquipmentSlot.Type.HUMANOID_ARMOR) {
            return;
        }
        LivingEntity entity = event.getEntity();
        if (!entity.level().isClientSide() && fullSet(entity)) {
            // Clearing happens on the server the moment the last unbroken piece completes the set.
            entity.removeEffect(MobEffects.POISON);
            entity.removeEffect(MobEffects.WITHER);
        }
    }
}
