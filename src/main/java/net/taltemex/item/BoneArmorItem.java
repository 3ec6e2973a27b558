package net.taltemex.item;

import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.taltemex.HunterRank;

/**
 * The Bone Armor set — a {@link CrystalAlloyArmorItem} with bone textures.
 *
 * <p>Its living trait runs from the worn pieces themselves: healing received is
 * raised by each piece's own share (see {@link BoneArmor}).
 */
public class BoneArmorItem extends CrystalAlloyArmorItem {

    /** Healing-received share per piece (chest, legs, head, boots), one row per rank tier. */
    private static final float[][] HEALING = {
            {0.025F, 0.025F, 0.015F, 0.015F},
            {0.035F, 0.030F, 0.020F, 0.015F},
            {0.040F, 0.035F, 0.025F, 0.020F},
            {0.045F, 0.040F, 0.030F, 0.025F},
            {0.055F, 0.050F, 0.035F, 0.030F},
            {0.065F, 0.060F, 0.040F, 0.035F},
    };

    public BoneArmorItem(Holder<ArmorMaterial> material, ArmorItem.Type type, HunterRank rank, Item.Properties properties) {
        super(material, type, rank, properties);
    }

    /** This piece's share of healing received. Stacks across pieces. */
    public float healingBonus() {
        // Columns follow the table order (chest, legs, head, boots), not slot order.
        int column = switch (getType()) {
            case CHESTPLATE -> 0;
            case LEGGINGS -> 1;
            case HELMET -> 2;
            // Any other type reads the boots column.
            default -> 3; // BOOTS
        };
        // Tiers are 1-based, so tier 1 reads row 0. A tier outside 1–6 throws.
        return HEALING[rank().tier() - 1][column];
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.translatable("tooltip.taltemex.healing_received", percent(healingBonus()))
                .withStyle(ChatFormatting.BLUE));
        tooltip.add(Component.translatable("tooltip.taltemex.clean_bones").withStyle(ChatFormatting.GREEN));
        // Trait lines go above the base item's lines.
        super.appendHoverText(stack, context, tooltip, flag);
    }

    /**
     * A healing share as a percentage rounded to one decimal, dropping the decimal
     * when it is zero.
     */
    private static String percent(float share) {
        // To one decimal: 0.035 becomes 3.5 and shows as "3.5%". 0.04 becomes 4.0 and shows as
        // "4%". Locale.ROOT keeps the decimal point a dot.
        float value = Math.round(share * 1000F) / 10F;
        return (value == Math.rint(value) ? String.valueOf((int) value) : String.format(Locale.ROOT, "%.1f", value)) + "%";
    }

    /** Bone-themed armor texture per piece and rank. */
    @Override
    public ResourceLocation getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, ArmorMaterial.Layer layer, boolean innerModel) {
        return ResourceLocation.fromNamespaceAndPath(
                "taltemex", "textures/item/armor/bone_" + getType().getName() + "_" + rank().suffix() + ".png");
    }
}
