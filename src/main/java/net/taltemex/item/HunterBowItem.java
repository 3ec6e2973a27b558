package net.taltemex.item;

import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.EventHooks;
import net.taltemex.HunterRank;

/**
 * A tiered hunter's bow: draw time, shot velocity and base arrow damage come from per-tier tables,
 * the damage further scaled by the bow's material. Vanilla arrows are used as-is.
 */
public class HunterBowItem extends BowItem {

    /** 1-based tier matching {@link HunterRank#tier()}. */
    private final int tier;
    /** The material this bow is forged from -- scales damage and armor-pierce alongside the tier. */
    private final WeaponMaterial material;

    // Nocked-arrow pose, in bow-local item-plane pixels (divided by 16 on use): x per pull stage,
    // y and z at the center.
    private static final float NOCK_X_EARLY = 15.41F;
    private static final float NOCK_X_MID = 17.62F;
    private static final float NOCK_X_FULL = 18.82F;
    private static final float PULL_MID = 0.65F;
    private static final float PULL_FULL = 0.9F;
    private static final float NOCK_Y = 8.0F;
    private static final float NOCK_Z = 8.0F;

    public HunterBowItem(Properties properties, int tier, WeaponMaterial material) {
        // The tier is not range-checked here. The per-tier tables are indexed by tier - 1, so a
        // tier outside 1..6 makes the stat getters throw.
        super(properties);
        this.tier = tier;
        this.material = material;
    }

    public int tier() {
        return tier;
    }

    public WeaponMaterial material() {
        return material;
    }

    /** Armor-piercing of an arrow this bow looses -- see {@link ArmorPiercing}. */
    public float armorPierce() {
        return material.armorPierce(HunterRank.ofTier(tier));
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        super.appendHoverText(stack, context, tooltip, flag);
        tooltip.add(Component.translatable("tooltip.taltemex.bow_rank", HunterRank.ofTier(tier).name()));
        ArmorPiercing.appendTooltip(tooltip, armorPierce());
        Stagger.appendTooltip(tooltip, material, HunterRank.ofTier(tier));

        // The trait lines go in before the HIDE_ADDITIONAL_TOOLTIP return, so they still show when
        // the stat section is hidden.
        appendTraitTooltip(tooltip);
        if (GearDurability.isBroken(stack)) {
            tooltip.add(Component.translatable("tooltip.taltemex.broken").withStyle(ChatFormatting.RED));
        }
        // Hiding additional tooltip lines drops only the main-hand stat rows below. The rank,
        // pierce, stagger, trait and broken lines stay.
        if (stack.has(DataComponents.HIDE_ADDITIONAL_TOOLTIP)) {
            return;
        }
        // A "When in Main Hand:" section with attribute-shaped stats, reading the bow's draw numbers.
        tooltip.add(Component.empty());
        tooltip.add(Component.translatable("item.modifiers.mainhand").withStyle(ChatFormatting.GRAY));
        bowStat(tooltip, "attribute.taltemex.arrow_damage", fullDrawDamage());
        bowStat(tooltip, "attribute.taltemex.draw_speed", drawSpeed());
        bowStat(tooltip, "attribute.taltemex.arrow_velocity", arrowVelocity());
    }

    /**
     * Extra per-bow tooltip lines, appended between the shared rows and the broken notice --
     * override instead of copying {@link #appendHoverText}.
     */
    protected void appendTraitTooltip(List<Component> tooltip) {
    }

    /** One attribute-shaped stat row, dark green. */
    private static void bowStat(List<Component> tooltip, String key, double value) {
        // The "equals" modifier format prints a plain value, the same shape as vanilla's main-hand
        // attack damage and speed rows.
        tooltip.add(Component.literal(" ").append(Component.translatable("attribute.modifier.equals.0",
                ItemAttributeModifiers.ATTRIBUTE_MODIFIER_FORMAT.format(value),
                Component.translatable(key))).withStyle(ChatFormatting.DARK_GREEN));
    }

    /** Full draws per second -- the inverse of the draw time, like melee attack speed. */
    public double drawSpeed() {
        // There are 20 ticks per second. Tier 1 (20 ticks) gives 1.0, and tier 6 (15 ticks) gives
        // about 1.33.
        return 20.0 / drawTicks();
    }

    /** Damage one arrow deals at full draw -- velocity times base damage. */
    public double fullDrawDamage() {
        // For tier 1 crystal alloy this is 3.0 × 2.0 = 6.0. For tier 6 fang it is 3.3 × (2.8 ×
        // 0.95) ≈ 8.78.
        return arrowVelocity() * arrowBaseDamage();
    }

    /** Nock position in bow-local item-plane coordinates -- see the constants above. */
    public Vec3 nockPoint(float pull) {
        float x = pull >= PULL_FULL ? NOCK_X_FULL
                : pull >= PULL_MID ? NOCK_X_MID : NOCK_X_EARLY;
        return new Vec3(x / 16.0, NOCK_Y / 16.0, NOCK_Z / 16.0);
    }

    /** Length of the nocked arrow, in item-plane units. */
    public double nockedArrowLength() {
        // 17 / 16 = 1.0625 item-plane units.
        return 17.0 / 16.0;
    }

    /** Girth of the nocked arrow. */
    public float nockedArrowGirth() {
        return 6.6F;
    }

    // Index = tier - 1. Each step speeds the draw and adds a little power.
    private static final int[] DRAW_TICKS = {20, 19, 18, 17, 16, 15};
    private static final float[] VELOCITY = {3.0F, 3.05F, 3.1F, 3.15F, 3.2F, 3.3F};
    private static final double[] ARROW_DAMAGE = {2.0, 2.1, 2.25, 2.4, 2.6, 2.8};
    // Vanilla's full-draw baseline.
    private static final int VANILLA_DRAW_TICKS = 20;
    private static final double VANILLA_ARROW_DAMAGE = 2.0;

    public int drawTicks() {
        return DRAW_TICKS[tier - 1];
    }

    public float arrowVelocity() {
        return VELOCITY[tier - 1];
    }

    public double arrowBaseDamage() {
        // The tier's table damage is scaled by the material. For example, tier 3 gem gives 2.25 ×
        // 0.95 = 2.1375.
        return ARROW_DAMAGE[tier - 1] * arrowDamageScale();
    }

    /** How hard this bow's material scales its tier's arrows -- the material's damage scale. */
    protected double arrowDamageScale() {
        return material.damageScale();
    }

    /**
     * Draw progress in 0..1 for charge feedback, using this bow's draw curve, so it reads 1.0
     * exactly when the arrow would be full power.
     */
    public float pullProgress(ItemStack stack, LivingEntity entity) {
        // Ticks drawn so far: the full use duration minus the ticks still remaining.
        int used = stack.getUseDuration(entity) - entity.getUseItemRemainingTicks();
        return powerForTicks(used);
    }

    /** Shot power in 0..1 after {@code ticks} of drawing -- the curve of {@link #pullProgress}. */
    public float powerForTicks(int ticks) {
        // For tier 6 (15 ticks), 7 ticks gives f = 0.467 and power ≈ 0.384, and 15 ticks gives
        // exactly 1.0.
        float f = (float) ticks / drawTicks();
        // Vanilla's bow power curve, stretched over this tier's draw time.
        f = (f * f + f * 2.0F) / 3.0F;
        // Drawing past the draw time pushes f above 1, so the result is clamped. That makes full
        // power read exactly 1.0.
        return Math.min(f, 1.0F);
    }

    /** Bows never break -- see {@link GearDurability}. */
    @Override
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, @Nullable T entity,
            Consumer<Item> onBroken) {
        // The parent's wear is clamped to the no-break floor first. Announcing then sees the
        // clamped wear, so the callback fires once, on the hit that reaches the floor.
        int wear = GearDurability.neverBreak(stack, super.damageItem(stack, amount, entity, onBroken));
        return GearDurability.announceBreak(stack, wear, onBroken);
    }

    /** A broken bow cannot be drawn. */
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack bow = player.getItemInHand(hand);
        // Failing here means the draw never starts, so releaseUsing is never reached from a fresh
        // use.
        if (GearDurability.isBroken(bow)) {
            return InteractionResultHolder.fail(bow);
        }
        return super.use(level, player, hand);
    }

    /**
     * Fires the arrow using this tier's draw curve and velocity; a broken bow or missing ammo
     * fires nothing.
     */
    public void releaseUsing(ItemStack bow, Level level, LivingEntity entity, int remaining) {
        if (!(entity instanceof Player player)) return;
        if (GearDurability.isBroken(bow)) {
            return;
        }
        ItemStack ammo = player.getProjectile(bow);
        if (ammo.isEmpty()) {
            return;
        }

        int used = getUseDuration(bow, entity) - remaining;
        // The loose event may change the charge. A negative result cancels the shot.
        used = EventHooks.onArrowLoose(bow, level, player, used, true);
        if (used < 0) {
            return;
        }

        float power = powerForTicks(used);
        // Below 0.1 power nothing fires, no sound plays and no stat is awarded. A tier 1 bow needs
        // 3 ticks: 2 ticks gives 0.07 and 3 gives about 0.11.
        if (power < 0.1F) {
            return;
        }

        // Only the server spawns arrows. The sound and the use stat below run regardless of side
        // or of whether anything was drawn.
        List<ItemStack> drawn = draw(bow, ammo, player);
        if (level instanceof ServerLevel server && !drawn.isEmpty()) {
            // Tier velocity is scaled by power, so a full tier 6 draw gives 3.3. The critical flag
            // needs power exactly 1.0, which the clamp guarantees once the draw time is reached.
            shoot(server, player, player.getUsedItemHand(), bow, drawn,
                    power * arrowVelocity(), 1.0F, power == 1.0F, null);
        }

        level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.ARROW_SHOOT,
                SoundSource.PLAYERS, 1.0F, 1.0F / (level.getRandom().nextFloat() * 0.4F + 1.2F) + power * 0.5F);
        player.awardStat(Stats.ITEM_USED.get(this));
    }

    /** Sets each arrow's base damage for this tier and stamps its armor-pierce and stagger payloads. */
    @Override
    public AbstractArrow customArrow(AbstractArrow arrow, ItemStack ammo, ItemStack bow) {
        // The tier's base damage replaces the arrow's own. The pierce and stagger payloads go on
        // before the parent's customization runs.
        arrow.setBaseDamage(arrowBaseDamage());
        ArmorPiercing.markArrow(arrow, armorPierce());
        Stagger.markArrow(arrow, material, HunterRank.ofTier(tier));
        return super.customArrow(arrow, ammo, bow);
    }
}
