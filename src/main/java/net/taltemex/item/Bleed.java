package net.taltemex.item;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.taltemex.HunterRank;
import net.taltemex.init.TalteMexModMobEffects;

/**
 * Bleed — damage that arrives by the second instead of all at once.
 *
 * <p>Only materials that {@link WeaponMaterial#bleeds() bleed} inflict it, and only
 * on a chance: a fully charged swing of a {@link HunterMeleeItem} may open a wound,
 * which lands as {@link TalteMexModMobEffects#BLEED}. The wound's rate and owner are
 * kept in the target's persistent data and paid out by {@link #pulse}.
 *
 * <p>{@link BoneArmor} halves a bleed's length on a full set.
 */
@EventBusSubscriber(modid = "taltemex")
public final class Bleed {

    /** How often a stack pays out, in ticks — once a second. */
    public static final int PULSE_TICKS = 20;

    /** How many original wounds' worth one stack can hold. */
    public static final int STACK_CAP = 2;

    /** Share of the charge meter a swing must have banked for it to be able to cut. */
    private static final float FULL_CHARGE = 0.9F;

    /** The damage type the pulse is dealt with. */
    public static final ResourceKey<DamageType> DAMAGE_TYPE = ResourceKey.create(
            Registries.DAMAGE_TYPE, ResourceLocation.fromNamespaceAndPath("taltemex", "bleed"));

    /** NeoForge persistent-data key: a running wound's rate and who dealt it. */
    private static final String KEY = "taltemex:bleed";
    /** Compound tag key: the wound's rate per second. */
    private static final String PER_SECOND = "per_second";
    /** Compound tag key: the UUID of the player who dealt the wound. */
    private static final String OWNER = "owner";

    /** One player's latest swing: its target, its charge, and the tick it landed on. */
    private record Swing(int targetId, float charge, long tick) {}

    /**
     * One entry per player, holding only the latest swing. A later swing replaces one that was
     * never claimed.
     */
    private static final Map<UUID, Swing> SWINGS = new ConcurrentHashMap<>();

    private Bleed() {
    }

    // The charge is only readable before the attack resets it, so the swing is
    // captured here and decided on once the damage has gone through.
    @SubscribeEvent
    public static void onAttack(AttackEntityEvent event) {
        Player player = event.getEntity();
        // Charge is recorded on the server only, where onDamaged reads it.
        if (player.level().isClientSide()) {
            return;
        }
        // Captured before the attack resets the meter. The tick and the target id let onDamaged
        // match this swing to the damage it caused.
        SWINGS.put(player.getUUID(), new Swing(event.getTarget().getId(),
                player.getAttackStrengthScale(0.5F), player.level().getGameTime()));
    }

    /**
     * Claims the swing that just landed on this target: a bleed is inflicted on the
     * chance the weapon's material carries at its rank, at the share of the attack
     * damage the material spends bleeding.
     */
    @SubscribeEvent
    public static void onDamaged(LivingDamageEvent.Post event) {
        LivingEntity target = event.getEntity();
        // A hit that deals no damage cuts nothing, and the stored swing is left unclaimed.
        if (target.level().isClientSide() || event.getNewDamage() <= 0F) {
            return;
        }
        DamageSource source = event.getSource();
        // Only a direct melee hit by the player counts. Projectiles and indirect damage never
        // bleed.
        if (!source.is(DamageTypes.PLAYER_ATTACK) || !(source.getDirectEntity() instanceof Player player)
                || source.getEntity() != player) {
            return;
        }
        Swing swing = SWINGS.get(player.getUUID());
        // Target and tick must both match, so a stale swing, or one aimed at a different entity,
        // is never used.
        if (swing == null || swing.targetId() != target.getId() || swing.tick() != target.level().getGameTime()) {
            return;
        }
        // Removed before the charge check, so every matched swing is claimed at most once, soft
        // swings included.
        SWINGS.remove(player.getUUID());
        // A soft swing earns nothing.
        if (swing.charge() < FULL_CHARGE) {
            return;
        }

        ItemStack weapon = player.getMainHandItem();
        if (!(weapon.getItem() instanceof HunterMeleeItem melee) || GearDurability.isBroken(weapon)) {
            return;
        }

        WeaponMaterial material = melee.material();
        HunterRank rank = melee.rank();
        // nextFloat is in [0, 1). A chance of 0.3 cuts 30% of the time, 1 or more always cuts, and
        // 0 or less never does.
        if (!material.bleeds() || player.getRandom().nextFloat() >= material.bleedChance(rank)) {
            return;
        }

        // Sized from the ATTACK_DAMAGE attribute, not from the damage that landed.
        float perSecond = (float) (player.getAttributeValue(Attributes.ATTACK_DAMAGE)
                * material.bleedShare(rank));
        // Seconds become ticks. A material bleeding for 4 seconds gives 80 ticks, and attack
        // damage 10 at share 0.2 gives 2 per second.
        apply(target, player, perSecond, material.bleedSeconds(rank) * 20);
    }

    /**
     * Opens a wound of {@code perSecond} on {@code target}, owned by {@code attacker}.
     *
     * <p>While a wound is running, a weaker hit from anyone but its owner is ignored;
     * an accepted one extends the duration up to {@link #STACK_CAP} wounds' worth and
     * replaces the stored rate and owner.
     */
    public static void apply(LivingEntity target, Player attacker, float perSecond, int ticks) {
        // A full Bone set halves the length. A 1-tick wound becomes 0 and is dropped below.
        ticks = BoneArmor.bleedTicks(target, ticks);
        if (ticks <= 0) {
            return;
        }
        CompoundTag data = target.getPersistentData();
        CompoundTag running = data.getCompound(KEY);
        MobEffectInstance existing = target.getEffect(TalteMexModMobEffects.BLEED);
        int duration = ticks;
        // A running effect with no stored rate is treated as a fresh wound.
        if (existing != null && running.contains(PER_SECOND)) {
            boolean sameOwner = running.hasUUID(OWNER) && running.getUUID(OWNER).equals(attacker.getUUID());
            // The owner may always refresh, even with a weaker hit. Others need at least the
            // stored rate, so an equal rate takes over.
            if (!sameOwner && perSecond < running.getFloat(PER_SECOND)) {
                return;
            }

            int left = existing.getDuration();
            // Overlap adds time, capped at STACK_CAP wounds' worth, never shortening what is left.
            duration = Math.max(left, Math.min(left + ticks, ticks * STACK_CAP));
        }
        target.addEffect(new MobEffectInstance(TalteMexModMobEffects.BLEED, duration, 0, false, true, true), attacker);
        // If the target was immune the effect never landed — don't write a rate for it.
        if (target.getEffect(TalteMexModMobEffects.BLEED) == null) {
            return;
        }
        // The whole record is replaced, so the owner's weaker refresh lowers the rate.
        CompoundTag fresh = new CompoundTag();
        fresh.putFloat(PER_SECOND, perSecond);
        fresh.putUUID(OWNER, attacker.getUUID());
        data.put(KEY, fresh);
    }

    /** Deals one pulse of the running wound's rate, attributed to its owner if still loaded. */
    static void pulse(LivingEntity entity) {
        if (!(entity.level() instanceof ServerLevel level)) {
            return;
        }
        CompoundTag running = entity.getPersistentData().getCompound(KEY);
        float amount = running.getFloat(PER_SECOND);
        // No running wound, or a missing key that reads 0, deals nothing.
        if (amount <= 0F) {
            return;
        }
        // An owner who is offline or unloaded gives null, and the pulse lands unattributed.
        Entity owner = running.hasUUID(OWNER) ? level.getEntity(running.getUUID(OWNER)) : null;
        Holder<DamageType> type = level.registryAccess()
                .registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DAMAGE_TYPE);
        entity.hurt(new DamageSource(type, owner), amount);
    }

    /**
     * Adds the bleed line to the tooltip for a bleeding-capable weapon: the chance it
     * draws blood, the share of the attack damage it deals per second, and how long
     * it lasts. Materials that don't bleed add nothing.
     */
    public static void appendTooltip(List<Component> tooltip, WeaponMaterial material, HunterRank rank) {
        if (!material.bleeds()) {
            return;
        }
        tooltip.add(Component.translatable("tooltip.taltemex.bleed",
                percent(material.bleedChance(rank)), percent(material.bleedShare(rank)),
                material.bleedSeconds(rank)).withStyle(ChatFormatting.DARK_RED));
    }

    private static String percent(float share) {
        return Math.round(share * 100F) + "%";
    }
}
