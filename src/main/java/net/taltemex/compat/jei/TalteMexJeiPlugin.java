/*
 * Hooks the mod into JEI through three registration passes that all key off the shared static
 * RecipeType constants. registerCategories builds six StationRecipeCategory instances, which
 * differ only in title, icon and power, plus one RepairRecipeCategory. registerRecipes reads the
 * recipes of each station type from the client level's recipe manager and builds one repair page
 * per item the Repair Station accepts. registerRecipeCatalysts attaches each station block, and
 * the Mana Pylon for mana-powered types, only when that type actually has recipes. The recipe and
 * catalyst passes both need a loaded client level and register nothing without one.
 */
package net.taltemex.compat.jei;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.ItemLike;
import net.taltemex.block.entity.RepairStationTileEntity;
import net.taltemex.init.TalteMexModBlocks;
import net.taltemex.init.TalteMexModRecipes;
import net.taltemex.recipe.AlloyingRecipe;
import net.taltemex.recipe.AssemblyRecipe;
import net.taltemex.recipe.BonecuttingRecipe;
import net.taltemex.recipe.GemCuttingRecipe;
import net.taltemex.recipe.LeatherworkingRecipe;
import net.taltemex.recipe.ShapingRecipe;
import net.taltemex.recipe.StationRecipe;

/**
 * Registers the mod's station recipes and the Repair Station's own layout with
 * JEI, plus the station blocks and the Mana Pylon as catalysts.
 */
@JeiPlugin
public class TalteMexJeiPlugin implements IModPlugin {

    /**
     * This is the id JEI uses to identify the plugin. It lives under the mod's own namespace.
     */
    private static final ResourceLocation UID =
            ResourceLocation.fromNamespaceAndPath("taltemex", "jei_plugin");

    /**
     * Each JEI RecipeType pairs an id with the class of the recipes it holds. The same constant is
     * passed to the category, to addRecipes and to addRecipeCatalyst, so all three refer to one
     * category.
     */
    public static final RecipeType<AlloyingRecipe> ALLOYING =
            RecipeType.create("taltemex", "alloying", AlloyingRecipe.class);
    public static final RecipeType<BonecuttingRecipe> BONECUTTING =
            RecipeType.create("taltemex", "bonecutting", BonecuttingRecipe.class);
    public static final RecipeType<GemCuttingRecipe> GEM_CUTTING =
            RecipeType.create("taltemex", "gem_cutting", GemCuttingRecipe.class);
    public static final RecipeType<LeatherworkingRecipe> LEATHERWORKING =
            RecipeType.create("taltemex", "leatherworking", LeatherworkingRecipe.class);
    public static final RecipeType<ShapingRecipe> SHAPING =
            RecipeType.create("taltemex", "shaping", ShapingRecipe.class);
    public static final RecipeType<AssemblyRecipe> ASSEMBLY =
            RecipeType.create("taltemex", "assembly", AssemblyRecipe.class);
    /**
     * Unlike the station types, REPAIR holds RepairDisplay records rather than StationRecipe
     * instances, and its entries come from the item registry.
     */
    public static final RecipeType<RepairDisplay> REPAIR =
            RecipeType.create("taltemex", "repair", RepairDisplay.class);

    @Override
    public ResourceLocation getPluginUid() {
        return UID;
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        // The helper is only used to turn each icon stack into a drawable.
        IGuiHelper helper = registration.getJeiHelpers().getGuiHelper();
        // Shaping and Assembly both use the Mana Anvil as icon. Each key becomes
        // gui.taltemex.jei_category.<key>, so each needs a matching translation entry.
        registration.addRecipeCategories(
                category(ALLOYING, "alloying", helper, TalteMexModBlocks.FORGE.get(), StationRecipeCategory.Power.MANA),
                category(BONECUTTING, "bonecutting", helper, TalteMexModBlocks.BONECUTTING_STATION.get(), StationRecipeCategory.Power.KNIFE),
                category(GEM_CUTTING, "gem_cutting", helper, TalteMexModBlocks.GEM_CUTTING_STATION.get(), StationRecipeCategory.Power.MANA),
                category(LEATHERWORKING, "leatherworking", helper, TalteMexModBlocks.LEATHERWORKING_STATION.get(), StationRecipeCategory.Power.KNIFE),
                category(SHAPING, "shaping", helper, TalteMexModBlocks.MANA_ANVIL.get(), StationRecipeCategory.Power.MANA),
                category(ASSEMBLY, "assembly", helper, TalteMexModBlocks.MANA_ANVIL.get(), StationRecipeCategory.Power.MANA),
                new RepairRecipeCategory(REPAIR,
                        Component.translatable("gui.taltemex.jei_category.repair"),
                        helper, new ItemStack(TalteMexModBlocks.REPAIR_STATION.get()))
        );
    }

    /** Shared title/icon wiring for the station recipe categories, which only differ in their {@code power}. */
    private static <T extends StationRecipe> StationRecipeCategory<T> category(RecipeType<T> type, String key,
                                                                                IGuiHelper helper, ItemLike icon,
                                                                                StationRecipeCategory.Power power) {
        // The key is appended to a fixed prefix, so "alloying" becomes the key
        // gui.taltemex.jei_category.alloying. The icon is a single-item stack of the given block
        // or item.
        return new StationRecipeCategory<>(type,
                Component.translatable("gui.taltemex.jei_category." + key),
                helper, new ItemStack(icon), power);
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // Without a client level there is no recipe manager to read, so the method returns before
        // anything is added. That includes the repair pages, even though those do not use the
        // level.
        ClientLevel level = Minecraft.getInstance().level;
        if (level == null) {
            return;
        }
        // Each JEI type is filled from its matching game recipe type, and the two arguments must
        // stay paired.
        registration.addRecipes(ALLOYING, recipes(level, TalteMexModRecipes.ALLOYING.get()));
        registration.addRecipes(BONECUTTING, recipes(level, TalteMexModRecipes.BONECUTTING.get()));
        registration.addRecipes(GEM_CUTTING, recipes(level, TalteMexModRecipes.GEM_CUTTING.get()));
        registration.addRecipes(LEATHERWORKING, recipes(level, TalteMexModRecipes.LEATHERWORKING.get()));
        registration.addRecipes(SHAPING, recipes(level, TalteMexModRecipes.SHAPING.get()));
        registration.addRecipes(ASSEMBLY, recipes(level, TalteMexModRecipes.ASSEMBLY.get()));
        // Repair pages come from the item registry, not the recipe manager.
        registration.addRecipes(REPAIR, repairs());
    }

    /** Every registered item that the Repair Station accepts — one page per such item. */
    private static List<RepairDisplay> repairs() {
        // Every registered item is wrapped in a one-item stack and kept only if
        // RepairStationTileEntity.accepts returns true for it. Stream sorting on an ordered stream
        // is stable, so within each group the items keep their registry order.
        return BuiltInRegistries.ITEM.stream()
                .map(ItemStack::new)
                .filter(RepairStationTileEntity::accepts)
                // The mod's own items first, everything else after.
                .sorted((a, b) -> {
                    // This is the namespace part of the item's registry id, which is compared
                    // against the mod's own namespace.
                    String na = BuiltInRegistries.ITEM.getKey(a.getItem()).getNamespace();
                    String nb = BuiltInRegistries.ITEM.getKey(b.getItem()).getNamespace();
                    boolean oursA = "taltemex".equals(na);
                    boolean oursB = "taltemex".equals(nb);
                    // The comparator returns 0 for two items on the same side, which keeps their
                    // order. It returns -1 to put an taltemex item ahead of the rest.
                    return oursA == oursB ? 0 : oursA ? -1 : 1;
                })
                .map(RepairDisplay::new)
                .toList();
    }

    /**
     * The method unwraps each RecipeHolder to its recipe. Both registerRecipes and the empty check
     * in catalysts use it, so a catalyst appears exactly when its category has recipes to show.
     */
    private static <T extends StationRecipe> List<T> recipes(ClientLevel level,
                                                             net.minecraft.world.item.crafting.RecipeType<T> type) {
        return level.getRecipeManager().getAllRecipesFor(type).stream()
                .map(RecipeHolder::value)
                .toList();
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // This is the same guard as in registerRecipes. Without a level no catalysts are
        // registered at all, including the two for repair.
        ClientLevel level = Minecraft.getInstance().level;
        if (level == null) {
            return;
        }
        // A station block is only a catalyst for the category if there are
        // recipes of that type loaded.
        catalysts(registration, level, ALLOYING, TalteMexModRecipes.ALLOYING.get(),
                TalteMexModBlocks.FORGE.get(), StationRecipeCategory.Power.MANA);
        // Knife-powered categories get only their station block as catalyst, with no Pylon.
        catalysts(registration, level, BONECUTTING, TalteMexModRecipes.BONECUTTING.get(),
                TalteMexModBlocks.BONECUTTING_STATION.get(), StationRecipeCategory.Power.KNIFE);
        catalysts(registration, level, GEM_CUTTING, TalteMexModRecipes.GEM_CUTTING.get(),
                TalteMexModBlocks.GEM_CUTTING_STATION.get(), StationRecipeCategory.Power.MANA);
        catalysts(registration, level, LEATHERWORKING, TalteMexModRecipes.LEATHERWORKING.get(),
                TalteMexModBlocks.LEATHERWORKING_STATION.get(), StationRecipeCategory.Power.KNIFE);
        // The Mana Anvil is a catalyst for both Shaping and Assembly, and each call checks its own
        // recipe type. If one type has no recipes, the anvil is still registered for the other.
        catalysts(registration, level, SHAPING, TalteMexModRecipes.SHAPING.get(),
                TalteMexModBlocks.MANA_ANVIL.get(), StationRecipeCategory.Power.MANA);
        catalysts(registration, level, ASSEMBLY, TalteMexModRecipes.ASSEMBLY.get(),
                TalteMexModBlocks.MANA_ANVIL.get(), StationRecipeCategory.Power.MANA);

        // The Repair Station needs no recipe check.
        registration.addRecipeCatalyst(new ItemStack(TalteMexModBlocks.REPAIR_STATION.get()), REPAIR);
        // The Mana Pylon is shown as a second catalyst for repairs.
        registration.addRecipeCatalyst(new ItemStack(TalteMexModBlocks.MANA_PYLON.get()), REPAIR);
    }

    /**
     * Registers a station block as a JEI catalyst for {@code jeiType}, and the
     * Mana Pylon too for mana-powered categories (see
     * {@link StationRecipeCategory.Power}). Does nothing if there are no
     * recipes of {@code recipeType}.
     */
    private static <T extends StationRecipe> void catalysts(IRecipeCatalystRegistration registration,
                                                             ClientLevel level,
                                                             RecipeType<T> jeiType,
                                                             net.minecraft.world.item.crafting.RecipeType<T> recipeType,
                                                             ItemLike station,
                                                             StationRecipeCategory.Power power) {
        // This builds the recipe list again just to test it for emptiness. For example, if no
        // bonecutting recipes are loaded, neither the station nor any Pylon is linked to
        // BONECUTTING.
        if (recipes(level, recipeType).isEmpty()) {
            return;
        }
        registration.addRecipeCatalyst(new ItemStack(station), jeiType);
        // The Pylon is only added for MANA categories, and only after the station block.
        if (power == StationRecipeCategory.Power.MANA) {
            registration.addRecipeCatalyst(new ItemStack(TalteMexModBlocks.MANA_PYLON.get()), jeiType);
        }
    }
}
