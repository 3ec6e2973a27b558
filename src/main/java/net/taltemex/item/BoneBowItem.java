package net.taltemex.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.phys.Vec3;
import net.taltemex.HunterRank;

/**
 * Bone Bow — a bow that doubles as a melee weapon.
 *
 * <p>Melee fork: the item carries attack damage and speed attributes like a
 * sword (the bow base carries none). The hit deals {@link #MELEE_SHARE} of what a
 * Dagger of the same rank deals, and its Marrow trait steals life.
 */
public class BoneBowItem extends HunterBowItem {

    /** Melee damage as a share of a Dagger of the same rank. */
    public static final double MELEE_SHARE = 0.7;

    /** Nock position per draw stage, in model pixels (see {@link HunterBowItem#nockPoint}). */
    private static final float NOCK_X_EARLY = 14.6F, NOCK_X_MID = 16.8F, NOCK_X_FULL = 18.0F;
    private static final float PULL_MID = 0.65F, PULL_FULL = 0.9F;
    private static final float NOCK_Y = 8.0F, NOCK_Z = 8.0F;

    private final HunterRank rank;

    public BoneBowItem(Item.Properties properties, HunterRank rank) {
        // Attributes are built from the rank before super runs. The field is set afterwards.
        super(properties.attributes(attributes(rank)), rank.tier(), WeaponMaterial.BONE);
        this.rank = rank;
    }

    public HunterRank rank() {
        return rank;
    }

    /** Melee damage at {@code rank}: the Dagger's, scaled by {@link #MELEE_SHARE}. */
    public static double meleeDamage(HunterRank rank) {
        // For example, a Dagger dealing 6 gives the bow 4.2.
        return MeleeKind.DAGGER.attackDamage(rank) * MELEE_SHARE;
    }

    public float lifesteal() {
        return WeaponMaterial.BONE.lifesteal(rank);
    }

    /** The melee numbers as main-hand base attributes. */
    private static ItemAttributeModifiers attributes(HunterRank rank) {
        // 1.0 is taken off because the player's base attack damage of 1 is added on top. A
        // modifier of 3.2 lands as 4.2.
        return ItemAttributeModifiers.builder()
                .add(Attributes.ATTACK_DAMAGE, new AttributeModifier(
                        BASE_ATTACK_DAMAGE_ID, meleeDamage(rank) - 1.0,
                        AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                .add(Attributes.ATTACK_SPEED, new AttributeModifier(
                        BASE_ATTACK_SPEED_ID, MeleeKind.DAGGER.attackSpeedModifier(),
                        AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                .build();
    }

    @Override
    protected double arrowDamageScale() {
        // Arrows from this bow are not scaled.
        return 1.0;
    }

    @Override
    public Vec3 nockPoint(float pull) {
        // Three stages: below 0.65 early, from 0.65 mid, from 0.9 full. A pull of 0.7 sits at
        // 16.8.
        float x = pull >= PULL_FULL ? NOCK_X_FULL : pull >= PULL_MID ? NOCK_X_MID : NOCK_X_EARLY;
        // Model pixels to blocks at 16 per block: 18.0 becomes 1.125, and 0.5 is the centre.
        return new Vec3(x / 16.0, NOCK_Y / 16.0, NOCK_Z / 16.0);
    }

    /** Each melee hit costs the bow one point of durability. */
    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Costs 1 durability per hit and breaks the stack at zero.
        stack.hurtAndBreak(1, attacker, EquipmentSlot.MAINHAND);
        return true;
    }

    @Override
    protected void appendTraitTooltip(List<Component> tooltip) {
        Marrow.appendMeleeTooltip(tooltip, lifesteal());
    }
}
