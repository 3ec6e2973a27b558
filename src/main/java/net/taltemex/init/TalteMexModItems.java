package net.taltemex.init;

import java.util.Locale;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.taltemex.HunterRank;
import net.taltemex.item.BoneArmorItem;
import net.taltemex.item.BoneBowItem;
import net.taltemex.item.CarapaceArmorItem;
import net.taltemex.item.CrystalAlloyArmorItem;
import net.taltemex.item.FangBowItem;
import net.taltemex.item.HornBowItem;
import net.taltemex.item.HunterBowItem;
import net.taltemex.item.HunterMeleeItem;
import net.taltemex.item.MeleeKind;
import net.taltemex.item.ProcessingKnifeItem;
import net.taltemex.item.WeaponMaterial;

/**
 * Registers every item TalteMexModTabs lists by name. The seven block items are added by
 * TalteMexModBlocks, whose setup runs this class's.
 */
public class TalteMexModItems {
    public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(BuiltInRegistries.ITEM, "taltemex");

    /** Rankless plain items. */
    private static final String[] PATTERNS = {
        "sword_blade_pattern", "dagger_blade_pattern", "handle_pattern",
        "armor_lining_pattern", "helmet_plate_pattern", "chestplate_plate_pattern",
        "leggings_plate_pattern", "boots_plate_pattern", "bow_limb_pattern"
    };

    /** Plain items registered once per rank: stock, monster materials and components. */
    private static final String[] PLAIN_FAMILIES = {
        "crystal_alloy",
        "leather", "fang", "horn", "bone", "carapace", "gem_shard",
        "crystal_alloy_dagger_blade", "crystal_alloy_sword_blade", "handle", "crystal_alloy_bow_limb",
        "fang_dagger_blade", "fang_sword_blade", "fang_bow_limb",
        "gem_dagger_blade", "gem_sword_blade",
        "horn_dagger_blade", "horn_sword_blade", "horn_bow_limb",
        "bone_dagger_blade", "bone_sword_blade", "bone_bow_limb",
        "armor_lining",
        "crystal_alloy_helmet_plate", "crystal_alloy_chestplate_plate",
        "crystal_alloy_leggings_plate", "crystal_alloy_boots_plate",
        "carapace_helmet_plate", "carapace_chestplate_plate", "carapace_leggings_plate", "carapace_boots_plate",
        "bone_helmet_plate", "bone_chestplate_plate", "bone_leggings_plate", "bone_boots_plate"
    };

    /** The four worn pieces; BODY, the animal armor type, has no item here. */
    private static final ArmorItem.Type[] PIECES = {
        ArmorItem.Type.HELMET, ArmorItem.Type.CHESTPLATE, ArmorItem.Type.LEGGINGS, ArmorItem.Type.BOOTS
    };

    static {
        for (String pattern : PATTERNS) {
            REGISTRY.register(pattern, () -> new Item(new Item.Properties()));
        }
        for (HunterRank rank : HunterRank.values()) {
            String r = "_" + rank.suffix();
            for (String family : PLAIN_FAMILIES) {
                REGISTRY.register(family + r, () -> new Item(new Item.Properties()));
            }
            // Knives and bows state no durability of their own, so they take the melee ladder.
            // The stations' knife wear and the bows' no-break floor both need a damageable stack.
            REGISTRY.register("processing_knife" + r, () -> new ProcessingKnifeItem(gear(MeleeKind.DAGGER.durability(rank)), rank));
            // Names follow the enums: crystal_alloy_dagger_e, gem_sword_s and so on.
            for (WeaponMaterial material : WeaponMaterial.values()) {
                for (MeleeKind kind : MeleeKind.values()) {
                    String name = material.name().toLowerCase(Locale.ROOT) + "_" + kind.name().toLowerCase(Locale.ROOT) + r;
                    REGISTRY.register(name, () -> new HunterMeleeItem(gear(kind.durability(rank)), kind, material, rank));
                }
            }
            REGISTRY.register("crystal_alloy_bow" + r, () -> new HunterBowItem(gear(MeleeKind.DAGGER.durability(rank)), rank.tier(), WeaponMaterial.CRYSTAL_ALLOY));
            REGISTRY.register("fang_bow" + r, () -> new FangBowItem(gear(MeleeKind.DAGGER.durability(rank)), rank.tier(), WeaponMaterial.FANG));
            REGISTRY.register("horn_bow" + r, () -> new HornBowItem(gear(MeleeKind.DAGGER.durability(rank)), rank.tier(), WeaponMaterial.HORN));
            REGISTRY.register("bone_bow" + r, () -> new BoneBowItem(gear(MeleeKind.DAGGER.durability(rank)), rank));
            // The armor materials are passed as holders; their values are read only once the
            // material registry has fired.
            for (ArmorItem.Type type : PIECES) {
                String piece = "_" + type.getName() + r;
                REGISTRY.register("crystal_alloy" + piece, () -> new CrystalAlloyArmorItem(
                        TalteMexModArmorMaterials.of(rank), type, rank, gear(TalteMexModArmorMaterials.durability(rank, type))));
                REGISTRY.register("carapace" + piece, () -> new CarapaceArmorItem(
                        TalteMexModArmorMaterials.carapace(rank), type, rank, gear(TalteMexModArmorMaterials.durability(rank, type))));
                REGISTRY.register("bone" + piece, () -> new BoneArmorItem(
                        TalteMexModArmorMaterials.bone(rank), type, rank, gear(TalteMexModArmorMaterials.durability(rank, type))));
            }
        }
    }

    /** Gear properties: a durability also limits the stack to one. */
    private static Item.Properties gear(int durability) {
        return new Item.Properties().durability(durability);
    }

    private TalteMexModItems() {}
}
