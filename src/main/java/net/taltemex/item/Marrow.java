package net.taltemex.item;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.taltemex.HunterRank;

/**
 * Marrow: a lifesteal rider. Each landed melee hit heals the wielder for a fraction of the health
 * the hit took -- keyed to the weapon, scaled by rank.
 *
 * <p>{@link #onAttack} records who was struck and how much health they had, and
 * {@link #onDamaged} heals off the damage that actually landed in the same tick.
 */
@EventBusSubscriber(modid = "taltemex")
public final class Marrow {
    /**
     * Holds the target's health before the hit and the game tick of the swing, so only damage from
     * that same tick can match it.
     */
    private record Swing(int targetId, float health, long tick) {}
    /**
     * One pending swing per player, keyed by UUID. A new swing overwrites an unconsumed one.
     */
    private static final Map<UUID, Swing> SWINGS = new ConcurrentHashMap<>();

    private Marrow() {
    }

    @SubscribeEvent
    public static void onAttack(AttackEntityEvent event) {
        Player player = event.getEntity();
        if (player.level().isClientSide()) return;
        // A non-living target records 0 health. The later min then yields 0 and nothing heals.
        float health = event.getTarget() instanceof LivingEntity living ? living.getHealth() : 0.0F;
        SWINGS.put(player.getUUID(), new Swing(event.getTarget().getId(), health, player.level().getGameTime()));
    }

    @SubscribeEvent
    public static void onDamaged(LivingDamageEvent.Post event) {
        LivingEntity target = event.getEntity();
        float damage = event.getNewDamage();
        if (target.level().isClientSide() || damage <= 0) return;
        DamageSource source = event.getSource();
        if (!source.is(DamageTypes.PLAYER_ATTACK)) return;
        // Only a direct melee hit counts. Projectiles and hits credited to another entity are
        // ignored.
        if (!(source.getDirectEntity() instanceof Player player) || source.getEntity() != player) return;

        Swing swing = SWINGS.get(player.getUUID());
        if (swing == null || swing.targetId() != target.getId() || swing.tick() != target.level().getGameTime()) {
            return;
        }
        // The swing is removed before the weapon checks, so one swing heals at most once even when
        // the weapon has no lifesteal.
        SWINGS.remove(player.getUUID());

        // A broken weapon draws no marrow.
        ItemStack weapon = player.getMainHandItem();
        if (GearDurability.isBroken(weapon)) return;
        float share;
        // Melee weapons read their material's share at their rank; the bone bow reports its own.
        if (weapon.getItem() instanceof HunterMeleeItem melee) {
            share = melee.material().lifesteal(melee.rank());
        } else if (weapon.getItem() instanceof BoneBowItem bow) {
            share = bow.lifesteal();
        } else {
            return;
        }
        if (share <= 0) return;

        // Healing is capped at the health the target had, so overkill gives nothing extra. A
        // 4-health target hit for 10 with a 0.15 share heals 0.6.
        float lost = Math.min(damage, swing.health());
        if (lost > 0) {
            player.heal(lost * share);
        }
    }

    /** Adds the marrow line to a weapon's tooltip; materials without lifesteal add none. */
    public static void appendTooltip(List<Component> tooltip, WeaponMaterial material, HunterRank rank) {
        if (!material.stealsLife()) return;
        // The share is shown as a rounded percent, so bone at rank 2 (0.07) reads "7%".
        tooltip.add(Component.translatable("tooltip.taltemex.marrow",
                Math.round(material.lifesteal(rank) * 100F) + "%").withStyle(ChatFormatting.GREEN));
    }

    /** Adds the melee marrow line for the given share. */
    public static void appendMeleeTooltip(List<Component> tooltip, float share) {
        tooltip.add(Component.translatable("tooltip.taltemex.marrow_melee",
                Math.round(share * 100F) + "%").withStyle(ChatFormatting.GREEN));
    }
}
