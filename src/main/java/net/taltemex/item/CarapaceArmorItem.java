package net.taltemex.item;

import com.google.common.base.Suppliers;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.taltemex.HunterRank;

/**
 * The Carapace set — a {@link CrystalAlloyArmorItem} whose pieces add two traits
 * on top of the base attributes:
 *
 * <ul>
 *   <li><b>Knockback resistance</b> — a flat share per piece (chest > legs >
 *       head > boots).</li>
 *   <li><b>Slowness</b> — a per-piece movement-speed tax.</li>
 * </ul>
 */
public class CarapaceArmorItem extends CrystalAlloyArmorItem {

    /** The base default attributes with the carapace traits folded in — built once, then reused. */
    private final Supplier<ItemAttributeModifiers> modifiers = Suppliers.memoize(this::buildModifiers);

    public CarapaceArmorItem(Holder<ArmorMaterial> material, ArmorItem.Type type, HunterRank rank, Item.Properties properties) {
        super(material, type, rank, properties);
    }

    /** This piece's knockback resistance (0–1 scale for ADD_VALUE). */
    public double knockbackResistance() {
        // A full set sums 0.34 + 0.30 + 0.20 + 0.16 = 1.0, which is full knockback immunity.
        return switch (getType()) {
            case CHESTPLATE -> 0.34;
            case LEGGINGS -> 0.30;
            case HELMET -> 0.20;
            default -> 0.16; // BOOTS
        };
    }

    /** This piece's movement-speed tax, applied as a negative ADD_MULTIPLIED_BASE. */
    public double slowness() {
        // A full set taxes 0.10, a 10% cut to base movement speed.
        return switch (getType()) {
            case CHESTPLATE -> 0.035;
            case LEGGINGS -> 0.030;
            case HELMET -> 0.020;
            default -> 0.015; // BOOTS
        };
    }

    @Override
    public ItemAttributeModifiers getDefaultAttributeModifiers() {
        // Built on first use and then reused. Later changes to the base modifiers are not picked
        // up.
        return modifiers.get();
    }

    private ItemAttributeModifiers buildModifiers() {
        ItemAttributeModifiers.Builder builder = ItemAttributeModifiers.builder();
        // Carry over the base armor attributes...
        super.getDefaultAttributeModifiers().modifiers().forEach(e -> builder.add(e.attribute(), e.modifier(), e.slot()));

        EquipmentSlotGroup group = EquipmentSlotGroup.bySlot(getEquipmentSlot());
        // One id per piece type keeps each piece's modifier distinct on the same attribute. The
        // two attributes can share it.
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("taltemex", "carapace." + getType().getName());

        // ...plus this piece's knockback resistance and its speed tax.
        builder.add(Attributes.KNOCKBACK_RESISTANCE,
                new AttributeModifier(id, knockbackResistance(), AttributeModifier.Operation.ADD_VALUE), group);
        // ADD_MULTIPLIED_BASE scales the base speed: -0.035 takes 3.5% of base speed off.
        builder.add(Attributes.MOVEMENT_SPEED,
                new AttributeModifier(id, -slowness(), AttributeModifier.Operation.ADD_MULTIPLIED_BASE), group);

        return builder.build();
    }

    @Override
    public ResourceLocation getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, ArmorMaterial.Layer layer, boolean innerModel) {
        return ResourceLocation.fromNamespaceAndPath(
                "taltemex", "textures/item/armor/carapace_" + getType().getName() + "_" + rank().suffix() + ".png");
    }
}
