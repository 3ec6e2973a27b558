package net.taltemex.item;

import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.taltemex.HunterRank;

/**
 * A hunter's dagger or sword. The {@link MeleeKind} sets its damage ladder and attack speed, the
 * {@link WeaponMaterial} scales the damage and brings the traits (pierce, bleed, stagger, marrow).
 */
public class HunterMeleeItem extends Item {

    private final WeaponMaterial material;
    private final HunterRank rank;

    public HunterMeleeItem(Item.Properties properties, MeleeKind kind, WeaponMaterial material, HunterRank rank) {
        super(properties.attributes(attributes(kind, material, rank)));
        this.material = material;
        this.rank = rank;
    }

    public WeaponMaterial material() {
        return material;
    }

    public HunterRank rank() {
        return rank;
    }

    /** Armor-piercing of this weapon's hits -- see {@link ArmorPiercing}. */
    public float armorPierce() {
        return material.armorPierce(rank);
    }

    /** The kind's damage scaled by the material, and the kind's speed, as main-hand base attributes. */
    private static ItemAttributeModifiers attributes(MeleeKind kind, WeaponMaterial material, HunterRank rank) {
        // 1.0 is taken off for the player's base attack damage, as on the bone bow. A fang sword
        // at rank E deals 7.0 × 0.95 = 6.65.
        return ItemAttributeModifiers.builder()
                .add(Attributes.ATTACK_DAMAGE, new AttributeModifier(
                        BASE_ATTACK_DAMAGE_ID, kind.attackDamage(rank) * material.damageScale() - 1.0,
                        AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                .add(Attributes.ATTACK_SPEED, new AttributeModifier(
                        BASE_ATTACK_SPEED_ID, kind.attackSpeedModifier(),
                        AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                .build();
    }

    /** Each hit costs the weapon one point of durability. */
    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        stack.hurtAndBreak(1, attacker, EquipmentSlot.MAINHAND);
        return true;
    }

    /** Melee weapons never break -- see {@link GearDurability}. */
    @Override
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, @Nullable T entity,
            Consumer<Item> onBroken) {
        // Clamped first, then announced, so the callback fires once, on the hit that reaches the
        // floor.
        int wear = GearDurability.neverBreak(stack, super.damageItem(stack, amount, entity, onBroken));
        return GearDurability.announceBreak(stack, wear, onBroken);
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        super.appendHoverText(stack, context, tooltip, flag);
        // Each trait adds its line only when the material carries it.
        ArmorPiercing.appendTooltip(tooltip, armorPierce());
        Bleed.appendTooltip(tooltip, material, rank);
        Marrow.appendTooltip(tooltip, material, rank);
        Stagger.appendTooltip(tooltip, material, rank);
        if (GearDurability.isBroken(stack)) {
            tooltip.add(Component.translatable("tooltip.taltemex.broken").withStyle(ChatFormatting.RED));
        }
    }
}
