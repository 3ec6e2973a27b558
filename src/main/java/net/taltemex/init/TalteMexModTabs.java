/*
 * Registers four creative tabs: forgeworks, materials, components and combat. Each later tab is
 * placed after the one before it. Each tab turns lists of names into item ids in the taltemex
 * namespace. Family names expand with every rank suffix, and any id that does not resolve to an
 * item is skipped. The forgeworks tab ends by appending every registered mod item that no list
 * claims, and it logs a warning for each such item.
 */
package net.taltemex.init;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.taltemex.TalteMexMod;

public class TalteMexModTabs {
    public static final DeferredRegister<CreativeModeTab> REGISTRY =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "taltemex");

    /**
     * The order of this array is the display order within each family, from e to s. Changing it
     * affects both the tab contents and allClaimed.
     */
    private static final String[] RANKS = {"e", "d", "c", "b", "a", "s"};

    /**
     * These entries and the PATTERNS entries are exact item paths, and no rank suffix is added to
     * them.
     */
    private static final String[] BLOCKS = {
        "mana_pylon", "forge", "bonecutting_station", "gem_cutting_station",
        "leatherworking_station", "mana_anvil", "repair_station"
    };
    private static final String[] PATTERNS = {
        "sword_blade_pattern", "dagger_blade_pattern", "handle_pattern",
        "armor_lining_pattern", "helmet_plate_pattern", "chestplate_plate_pattern",
        "leggings_plate_pattern", "boots_plate_pattern", "bow_limb_pattern"
    };
    private static final String[] TOOL_FAMILIES = {"processing_knife"};
    private static final String[] STOCK_FAMILIES = {"crystal_alloy"};

    private static final String[] MATERIAL_FAMILIES = {
        "leather", "fang", "horn", "bone", "carapace", "gem_shard"
    };
    private static final String[] COMPONENT_FAMILIES = {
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
    private static final String[] COMBAT_FAMILIES = {
        "crystal_alloy_dagger", "crystal_alloy_sword", "crystal_alloy_bow",
        "fang_dagger", "fang_sword", "fang_bow",
        "gem_dagger", "gem_sword",
        "horn_dagger", "horn_sword", "horn_bow",
        "bone_dagger", "bone_sword", "bone_bow",
        "crystal_alloy_helmet", "crystal_alloy_chestplate", "crystal_alloy_leggings", "crystal_alloy_boots",
        "carapace_helmet", "carapace_chestplate", "carapace_leggings", "carapace_boots",
        "bone_helmet", "bone_chestplate", "bone_leggings", "bone_boots"
    };

    /**
     * Forgeworks shows items in this order: blocks, patterns, tool families, stock families, then
     * leftovers.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> FORGEWORKS =
            REGISTRY.register("forgeworks", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.taltemex.forgeworks"))
                    .icon(() -> new ItemStack(TalteMexModBlocks.MANA_ANVIL.get()))
                    .displayItems((params, output) -> {
                        Set<String> shown = new LinkedHashSet<>();
                        for (String b : BLOCKS) add(output, shown, b);
                        for (String p : PATTERNS) add(output, shown, p);
                        addFamilies(output, shown, TOOL_FAMILIES);
                        addFamilies(output, shown, STOCK_FAMILIES);
                        // This runs last, so unlisted items appear after all listed ones.
                        sweepLeftovers(output, shown);
                    }).build());

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MATERIALS =
            REGISTRY.register("materials", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.taltemex.materials"))
                    .icon(() -> new ItemStack(item("leather_c")))
                    .withTabsBefore(tab("forgeworks"))
                    .displayItems((params, output) -> addFamilies(output, null, MATERIAL_FAMILIES))
                    .build());

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> COMPONENTS =
            REGISTRY.register("components", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.taltemex.components"))
                    .icon(() -> new ItemStack(item("crystal_alloy_chestplate_plate_c")))
                    .withTabsBefore(tab("materials"))
                    .displayItems((params, output) -> addFamilies(output, null, COMPONENT_FAMILIES))
                    .build());

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> COMBAT =
            REGISTRY.register("combat", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.taltemex.combat"))
                    .icon(() -> new ItemStack(item("crystal_alloy_sword_s")))
                    .withTabsBefore(tab("components"))
                    .displayItems((params, output) -> addFamilies(output, null, COMBAT_FAMILIES))
                    .build());

    /**
     * Builds an id that matches a REGISTRY path, e.g. tab("materials") gives taltemex:materials.
     */
    private static ResourceLocation tab(String path) {
        return ResourceLocation.fromNamespaceAndPath("taltemex", path);
    }

    /**
     * Family is the outer loop and rank the inner one, so {"fang"} yields fang_e, fang_d, fang_c,
     * fang_b, fang_a, fang_s. That is six ids per family.
     */
    private static void addFamilies(CreativeModeTab.Output output, Set<String> shown, String[] families) {
        for (String family : families) {
            for (String rank : RANKS) {
                add(output, shown, family + "_" + rank);
            }
        }
    }

    /**
     * Claims every path any tab lists, whether or not the item exists. Items belonging to the
     * other three tabs therefore count as claimed and are not swept into forgeworks. Seven blocks,
     * nine patterns and 62 families times six ranks give up to 388 paths.
     */
    private static Set<String> allClaimed() {
        Set<String> claimed = new LinkedHashSet<>();
        for (String b : BLOCKS) claimed.add(b);
        for (String p : PATTERNS) claimed.add(p);
        for (String[] families : new String[][]{TOOL_FAMILIES, STOCK_FAMILIES, MATERIAL_FAMILIES, COMPONENT_FAMILIES, COMBAT_FAMILIES}) {
            for (String family : families) {
                for (String rank : RANKS) claimed.add(family + "_" + rank);
            }
        }
        return claimed;
    }

    private static void sweepLeftovers(CreativeModeTab.Output output, Set<String> shown) {
        Set<String> claimed = allClaimed();
        List<String> orphans = new ArrayList<>();
        // Only the path is compared, because every claimed name is looked up in the taltemex
        // namespace.
        TalteMexModItems.REGISTRY.getEntries().forEach(holder -> {
            String path = holder.getId().getPath();
            if (!claimed.contains(path)) orphans.add(path);
        });
        // Orphans are added only after the whole registry has been scanned.
        for (String path : orphans) {
            add(output, shown, path);
            TalteMexMod.LOGGER.warn("Item {} is not listed in any creative tab; appended to Forgeworks. Add it to TalteMexModTabs.", path);
        }
    }

    private static void add(CreativeModeTab.Output output, Set<String> shown, String path) {
        Item item = item(path);
        // The item registry returns air for an unknown id. This check keeps missing ranks or
        // renamed items from adding air entries.
        if (item != Items.AIR) {
            output.accept(item);
            // A path is recorded only when its item was actually shown.
            if (shown != null) shown.add(path);
        }
    }

    /**
     * Every lookup in this class goes through this method and the taltemex namespace.
     */
    private static Item item(String path) {
        return BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("taltemex", path));
    }

    private TalteMexModTabs() {}
}
