/*
 * Builds eighteen armor materials, six ranks for each of three series, as deferred entries of one
 * register, and offers rank-keyed lookups plus a durability helper. Each static field calls
 * register in declaration order while the class initializes. register only queues a supplier, so
 * the ArmorMaterial, its defense map and its texture layer are built later, when REGISTRY fires.
 * The repair ingredient is resolved later still, when its own supplier is called. get() on any
 * holder is only valid once REGISTRY has been attached to the mod event bus and registration has
 * run.
 */
package net.taltemex.init;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.taltemex.HunterRank;

/**
 * Registers the rank-scaled armor materials: the crystal-alloy hunter, carapace and bone series,
 * one material per {@link HunterRank}.
 *
 * Each material declares its tier's defense, toughness, knockback resistance, enchantability,
 * equip sound, and a repair ingredient looked up as {@code taltemex:<repair>_<rank suffix>}.
 */
public class TalteMexModArmorMaterials {

    /**
     * Every id below lands in the taltemex namespace, and the same id string also names the
     * texture layer built in register, so renaming an entry moves its texture lookup too.
     */
    public static final DeferredRegister<ArmorMaterial> REGISTRY = DeferredRegister.create(BuiltInRegistries.ARMOR_MATERIAL, "taltemex");

    /** Hunter armor materials — crystal-alloy tiers. */
    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> HUNTER_E = register(
            "crystal_alloy", "leather", HunterRank.E,
            3, 8, 6, 4,
            1.0F, 0.0F,
            12, SoundEvents.ARMOR_EQUIP_IRON);

    /**
     * Positional arguments follow register's order: series name, repair name, rank, helmet,
     * chestplate, leggings and boots defense, toughness, knockback resistance, enchantability,
     * equip sound. Here the chestplate gets 9, which register also copies to the BODY slot.
     */
    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> HUNTER_D = register(
            "crystal_alloy", "leather", HunterRank.D,
            4, 9, 7, 4,
            2.0F, 0.0F,
            14, SoundEvents.ARMOR_EQUIP_IRON);

    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> HUNTER_C = register(
            "crystal_alloy", "leather", HunterRank.C,
            4, 10, 8, 4,
            3.0F, 0.0F,
            16, SoundEvents.ARMOR_EQUIP_DIAMOND);

    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> HUNTER_B = register(
            "crystal_alloy", "leather", HunterRank.B,
            5, 11, 8, 4,
            4.5F, 0.05F,
            18, SoundEvents.ARMOR_EQUIP_DIAMOND);

    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> HUNTER_A = register(
            "crystal_alloy", "leather", HunterRank.A,
            5, 11, 9, 5,
            6.0F, 0.10F,
            20, SoundEvents.ARMOR_EQUIP_NETHERITE);

    /**
     * Top hunter tier: defense sums to 6+12+10+5 = 33 across the four pieces, against 3+8+6+4 = 21
     * at HUNTER_E.
     */
    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> HUNTER_S = register(
            "crystal_alloy", "leather", HunterRank.S,
            6, 12, 10, 5,
            8.0F, 0.15F,
            22, SoundEvents.ARMOR_EQUIP_NETHERITE);

    /** Carapace tiers. No knockback resistance. */
    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> CARAPACE_E = register(
            "carapace", "carapace", HunterRank.E,
            3, 8, 6, 4,
            2.0F, 0.0F,
            12, SoundEvents.ARMOR_EQUIP_TURTLE);

    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> CARAPACE_D = register(
            "carapace", "carapace", HunterRank.D,
            4, 9, 7, 4,
            3.0F, 0.0F,
            14, SoundEvents.ARMOR_EQUIP_TURTLE);

    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> CARAPACE_C = register(
            "carapace", "carapace", HunterRank.C,
            4, 10, 8, 4,
            4.5F, 0.0F,
            16, SoundEvents.ARMOR_EQUIP_TURTLE);

    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> CARAPACE_B = register(
            "carapace", "carapace", HunterRank.B,
            5, 11, 8, 4,
            7.0F, 0.0F,
            18, SoundEvents.ARMOR_EQUIP_TURTLE);

    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> CARAPACE_A = register(
            "carapace", "carapace", HunterRank.A,
            5, 11, 9, 5,
            9.0F, 0.0F,
            20, SoundEvents.ARMOR_EQUIP_TURTLE);

    /**
     * Carapace keeps the hunter series' defense and enchantability rank for rank and carries
     * higher toughness instead, 12.0 here against 8.0 for HUNTER_S.
     */
    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> CARAPACE_S = register(
            "carapace", "carapace", HunterRank.S,
            6, 12, 10, 5,
            12.0F, 0.0F,
            22, SoundEvents.ARMOR_EQUIP_TURTLE);

    /** Bone tiers. */
    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> BONE_E = register(
            "bone", "bone", HunterRank.E,
            3, 7, 6, 4,
            1.0F, 0.0F,
            12, SoundEvents.ARMOR_EQUIP_CHAIN);

    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> BONE_D = register(
            "bone", "bone", HunterRank.D,
            4, 8, 7, 4,
            2.0F, 0.0F,
            14, SoundEvents.ARMOR_EQUIP_CHAIN);

    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> BONE_C = register(
            "bone", "bone", HunterRank.C,
            4, 9, 8, 4,
            3.0F, 0.0F,
            16, SoundEvents.ARMOR_EQUIP_CHAIN);

    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> BONE_B = register(
            "bone", "bone", HunterRank.B,
            5, 10, 8, 4,
            4.5F, 0.05F,
            18, SoundEvents.ARMOR_EQUIP_CHAIN);

    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> BONE_A = register(
            "bone", "bone", HunterRank.A,
            5, 10, 9, 5,
            6.0F, 0.10F,
            20, SoundEvents.ARMOR_EQUIP_CHAIN);

    /**
     * Bone runs one chestplate point below the hunter series at every rank, and at S also one
     * leggings point (9 against 10), while its toughness and knockback resistance match the hunter
     * tiers.
     */
    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> BONE_S = register(
            "bone", "bone", HunterRank.S,
            6, 11, 9, 5,
            8.0F, 0.15F,
            22, SoundEvents.ARMOR_EQUIP_CHAIN);

    /** Durability multipliers, indexed by rank tier (tier 1 first). */
    private static final int[] DURABILITY = { 18, 24, 31, 39, 48, 58 };

    /**
     * Exhaustive switch expression with no default, so a new HunterRank constant fails compilation
     * until it gets a case here, in carapace and in bone; a null rank throws NullPointerException.
     */
    public static DeferredHolder<ArmorMaterial, ArmorMaterial> of(HunterRank rank) {
        return switch (rank) {
            case E -> HUNTER_E;
            case D -> HUNTER_D;
            case C -> HUNTER_C;
            case B -> HUNTER_B;
            case A -> HUNTER_A;
            case S -> HUNTER_S;
        };
    }

    /**
     * Same rank-to-holder mapping as of, over the carapace fields; the caller still needs the
     * register to have fired before calling get() on the result.
     */
    public static DeferredHolder<ArmorMaterial, ArmorMaterial> carapace(HunterRank rank) {
        return switch (rank) {
            case E -> CARAPACE_E;
            case D -> CARAPACE_D;
            case C -> CARAPACE_C;
            case B -> CARAPACE_B;
            case A -> CARAPACE_A;
            case S -> CARAPACE_S;
        };
    }

    public static DeferredHolder<ArmorMaterial, ArmorMaterial> bone(HunterRank rank) {
        return switch (rank) {
            case E -> BONE_E;
            case D -> BONE_D;
            case C -> BONE_C;
            case B -> BONE_B;
            case A -> BONE_A;
            case S -> BONE_S;
        };
    }

    /**
     * ArmorMaterial built in register holds no durability, so this is where durability comes from
     * here.
     */
    public static int durability(HunterRank rank, ArmorItem.Type type) {
        // Index is tier() - 1, so tier() must be 1 to 6 or the array read throws; a rank whose
        // tier() is 3 reads 31, which the armor type then scales by its own per-slot base.
        return type.getDurability(DURABILITY[rank.tier() - 1]);
    }

    /**
     * Runs during static initialization of the fields above, before DURABILITY is assigned, so it
     * must not read that array; apart from the id and repair supplier, everything it receives is
     * only captured for the REGISTRY supplier.
     */
    private static DeferredHolder<ArmorMaterial, ArmorMaterial> register(
            String materialName,
            String defaultMaterialName,
            HunterRank rank,
            int helmetDefense, int chestplateDefense, int leggingsDefense, int bootsDefense,
            float toughness, float knockback,
            int enchantability,
            Holder<SoundEvent> equipSound) {
        // For materialName crystal_alloy and a rank whose suffix is x, the id is crystal_alloy_x;
        // ids must stay unique across all eighteen calls or the register rejects the duplicate.
        String id = materialName + "_" + rank.suffix();
        // The repair item is looked up by defaultMaterialName, not materialName, so every
        // crystal-alloy tier repairs with taltemex:leather_<suffix>. The lookup runs only when the
        // supplier is called, so that item must be registered by then, not when this class loads.
        Supplier<Ingredient> repairSupplier = () -> Ingredient.of(BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("taltemex", defaultMaterialName + "_" + rank.suffix())));

        return REGISTRY.register(id, () -> {
            // EnumMap keeps entries in ArmorItem.Type order; a slot left out of this map would get
            // no defense value from this material.
            Map<ArmorItem.Type, Integer> defenseMap = new EnumMap<>(ArmorItem.Type.class);
            defenseMap.put(ArmorItem.Type.HELMET, helmetDefense);
            defenseMap.put(ArmorItem.Type.CHESTPLATE, chestplateDefense);
            defenseMap.put(ArmorItem.Type.LEGGINGS, leggingsDefense);
            defenseMap.put(ArmorItem.Type.BOOTS, bootsDefense);
            // BODY, the slot vanilla uses for animal body armor, reuses the chestplate value
            // rather than taking its own argument.
            defenseMap.put(ArmorItem.Type.BODY, chestplateDefense);

            // Arguments follow the ArmorMaterial record: defense map, enchantability, equip sound,
            // repair supplier, texture layers, toughness, knockback resistance. The single Layer
            // points at taltemex:<id>, so each rank of each series needs its own texture set.
            return new ArmorMaterial(
                    defenseMap,
                    enchantability,
                    equipSound,
                    repairSupplier,
                    List.of(new ArmorMaterial.Layer(ResourceLocation.fromNamespaceAndPath("taltemex", id))),
                    toughness,
                    knockback
            );
        });
    }

    /**
     * Private constructor: the class holds only static members.
     */
    private TalteMexModArmorMaterials() {}
}
