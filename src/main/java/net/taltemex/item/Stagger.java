package net.taltemex.item;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.taltemex.HunterRank;

/**
 * Stagger: a full-charge melee hit with a staggering material ({@link WeaponMaterial#staggers})
 * slows its victim with a slowness effect whose duration and level scale by rank; bows stamp the
 * same payload on each arrow as persistent data, applied when it lands.
 *
 * <p>A swing counts only when the recorded hit actually lands in the same tick.
 */
@EventBusSubscriber(modid = "taltemex")
public final class Stagger {
    private Stagger() {
    }

    /** Charge fraction a melee stagger requires. */
    private static final float FULL_CHARGE = 0.9F;

    /** Persistent-data key for an arrow's stagger payload. */
    public static final String ARROW_KEY = "taltemex:stagger";
    /**
     * These keys live inside the arrow's ARROW_KEY compound, not at the top level of its
     * persistent data.
     */
    private static final String TICKS = "ticks";
    private static final String AMPLIFIER = "amplifier";

    private record Swing(int targetId, float charge, long tick) {}
    private static final Map<UUID, Swing> SWINGS = new ConcurrentHashMap<>();

    @SubscribeEvent
    public static void onAttack(AttackEntityEvent event) {
        Player player = event.getEntity();
        if (player.level().isClientSide()) return;
        // Sampled at the attack event, before the attack resets the charge meter.
        SWINGS.put(player.getUUID(),
                new Swing(event.getTarget().getId(), player.getAttackStrengthScale(0.5F), player.level().getGameTime()));
    }

    /** Stamps an arrow loosed by the given material at the given rank with its stagger payload. */
    public static void markArrow(AbstractArrow arrow, WeaponMaterial material, HunterRank rank) {
        // A non-staggering material leaves no tag, so the arrow branch in onDamaged finds no TICKS
        // and applies nothing.
        if (!material.staggers()) return;
        CompoundTag tag = new CompoundTag();
        tag.putInt(TICKS, material.staggerTicks(rank));
        tag.putInt(AMPLIFIER, material.staggerAmplifier(rank));
        arrow.getPersistentData().put(ARROW_KEY, tag);
    }

    @SubscribeEvent
    public static void onDamaged(LivingDamageEvent.Post event) {
        LivingEntity target = event.getEntity();
        if (target.level().isClientSide() || event.getNewDamage() <= 0) return;
        DamageSource source = event.getSource();

        // Arrows carry the payload stamped when they were loosed.
        if (source.getDirectEntity() instanceof AbstractArrow arrow) {
            // A missing key yields an empty compound, so the contains check below is what tells a
            // stamped arrow from an unstamped one.
            CompoundTag tag = arrow.getPersistentData().getCompound(ARROW_KEY);
            if (tag.contains(TICKS)) {
                // The shooter may be null for an arrow with no owner. apply accepts a null source.
                apply(target, source.getEntity(), tag.getInt(TICKS), tag.getInt(AMPLIFIER));
            }
            // Every arrow hit returns here, stamped or not, so arrow damage never reaches the
            // melee path below.
            return;
        }

        if (!source.is(DamageTypes.PLAYER_ATTACK)) return;
        if (!(source.getDirectEntity() instanceof Player player) || source.getEntity() != player) return;

        Swing swing = SWINGS.get(player.getUUID());
        // Damage counts only when it lands on the recorded target in the same game tick as the
        // swing. Stale entries are simply left in place.
        if (swing == null || swing.targetId() != target.getId() || swing.tick() != target.level().getGameTime()) {
            return;
        }
        SWINGS.remove(player.getUUID());      // one application per swing
        // Charge is checked after removal, so a weak swing still uses up its record.
        if (swing.charge() < FULL_CHARGE) return;

        ItemStack weapon = player.getMainHandItem();
        // The weapon is read from the main hand at damage time. A broken weapon or a non-hunter
        // blade never staggers.
        if (!(weapon.getItem() instanceof HunterMeleeItem melee) || GearDurability.isBroken(weapon)) {
            return;
        }
        WeaponMaterial material = melee.material();
        if (!material.staggers()) return;
        HunterRank rank = melee.rank();
        apply(target, player, material.staggerTicks(rank), material.staggerAmplifier(rank));
    }

    private static void apply(LivingEntity target, @Nullable Entity source, int ticks, int amplifier) {
        // A zero or negative duration adds no effect.
        if (ticks <= 0) return;
        // The flags give a non-ambient effect with visible particles and a visible icon. The
        // source is credited as the one who applied it.
        target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, ticks, amplifier, false, true, true), source);
    }

    private static final String[] LEVELS = {"I", "II", "III", "IV", "V"};

    /** Adds one stagger tooltip line; materials that never stagger add none. */
    public static void appendTooltip(List<Component> tooltip, WeaponMaterial material, HunterRank rank) {
        if (!material.staggers()) return;
        int amplifier = material.staggerAmplifier(rank);
        // Amplifier 0 shows as "I". Amplifiers past the table fall back to digits, so 5 shows as
        // "6".
        String level = amplifier < LEVELS.length ? LEVELS[amplifier] : String.valueOf(amplifier + 1);
        // Horn at rank 6 gives 40 / 20, shown as "2.0". Locale.ROOT keeps the decimal point a dot.
        String seconds = String.format(Locale.ROOT, "%.1f", material.staggerTicks(rank) / 20.0F);
        tooltip.add(Component.translatable("tooltip.taltemex.stagger", level, seconds).withStyle(ChatFormatting.DARK_AQUA));
    }
}
