package net.taltemex.item;

import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.taltemex.HunterRank;

/**
 * The Crystal Alloy set, and the base of the Carapace and Bone sets: a ranked armor piece whose
 * hit wear is capped and which never breaks (see {@link GearDurability}).
 */
public class CrystalAlloyArmorItem extends ArmorItem {

    private final HunterRank rank;

    public CrystalAlloyArmorItem(Holder<ArmorMaterial> material, ArmorItem.Type type, HunterRank rank, Item.Properties properties) {
        // The holder is kept as given; its value is only read once the material registry has
        // fired.
        super(material, type, properties);
        this.rank = rank;
    }

    public HunterRank rank() {
        return rank;
    }

    /** A hit wears the piece by at most the capped share, and never past the no-break floor. */
    @Override
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, @Nullable T entity,
            Consumer<Item> onBroken) {
        int wear = GearDurability.armorWear(stack, super.damageItem(stack, amount, entity, onBroken));
        return GearDurability.announceBreak(stack, wear, onBroken);
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        super.appendHoverText(stack, context, tooltip, flag);
        if (GearDurability.isBroken(stack)) {
            tooltip.add(Component.translatable("tooltip.taltemex.broken").withStyle(ChatFormatting.RED));
        }
    }

    /** Crystal-alloy armor texture per piece and rank. */
    @Override
    public ResourceLocation getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, ArmorMaterial.Layer layer, boolean innerModel) {
        return ResourceLocation.fromNamespaceAndPath(
                "taltemex", "textures/item/armor/crystal_alloy_" + getType().getName() + "_" + rank().suffix() + ".png");
    }
}
