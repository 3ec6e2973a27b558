package net.taltemex.compat.jei;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.taltemex.HunterRank;
import net.taltemex.item.ProcessingKnifeItem;
import net.taltemex.recipe.StationRecipe;

/**
 * A JEI category for the shared {@link StationRecipe} shape — inputs, optional
 * tool, and output — used by Alloying, Bonecutting, Gem Cutting, Leatherworking,
 * Shaping, and Assembly. Every page uses the same {@link #WIDTH}x{@link #HEIGHT}
 * frame. Created and registered by {@link TalteMexJeiPlugin}.
 */
public class StationRecipeCategory<T extends StationRecipe> implements IRecipeCategory<T> {

    public static final int WIDTH = 150;
    public static final int HEIGHT = 62;

    private static final int SLOT_SPACING = 22;
    private static final int INPUT_X = 6;
    private static final int INPUT_Y = 6;
    private static final int TOOL_Y = 28;
    private static final int OUTPUT_X = 124;
    private static final int OUTPUT_Y = 17;
    private static final int TEXT_Y = 48;
    private static final int TEXT_GAP = 8;
    private static final int RIGHT_MARGIN = 4;

    private final RecipeType<T> recipeType;
    private final Component title;
    private final IDrawable icon;
    private final Power power;

    /**
     * What drives a station besides its inputs: mana (the Mana Pylon is then
     * also a catalyst, see {@link TalteMexJeiPlugin}) or a processing knife.
     */
    public enum Power {
        MANA,
        KNIFE
    }

    public StationRecipeCategory(RecipeType<T> recipeType, Component title, IGuiHelper guiHelper,
                                 ItemStack iconStack, Power power) {
        this.recipeType = recipeType;
        this.title = title;
        this.icon = guiHelper.createDrawableItemStack(iconStack);
        this.power = power;
    }

    @Override
    public RecipeType<T> getRecipeType() {
        return recipeType;
    }

    @Override
    public Component getTitle() {
        return title;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public int getWidth() {
        return WIDTH;
    }

    @Override
    public int getHeight() {
        return HEIGHT;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, T recipe, IFocusGroup focuses) {
        // Inputs: grouped by item so a normal "needs 4 leather" reads as one
        // slot holding 4, not four identical slots side by side.
        List<List<ItemStack>> inputs = groupIngredients(recipe.getIngredients());
        for (int i = 0; i < inputs.size(); i++) {
            // Inputs run left to right 22 pixels apart, at x 6, 28, 50, 72 and 94. A sixth group
            // would start at 116 and overlap the output slot at x 124.
            builder.addSlot(RecipeIngredientRole.INPUT, INPUT_X + i * SLOT_SPACING, INPUT_Y)
                    .addItemStacks(inputs.get(i));
        }

        // Catalysts: the optional pattern item, then for knife-powered
        // stations every knife of the recipe's tier or higher.
        int toolX = INPUT_X;
        if (recipe.patternIngredient().isPresent()) {
            builder.addSlot(RecipeIngredientRole.CATALYST, toolX, TOOL_Y)
                    .addIngredients(recipe.patternIngredient().get());
            // When a pattern takes x 6, the knife slot shifts one step right to x 28 on the same
            // row.
            toolX += SLOT_SPACING;
        }
        if (power == Power.KNIFE) {
            // If no registered knife reaches the tier, this slot is added with an empty list.
            builder.addSlot(RecipeIngredientRole.CATALYST, toolX, TOOL_Y)
                    .addItemStacks(knivesFor(recipe.tier()));
        }

        builder.addSlot(RecipeIngredientRole.OUTPUT, OUTPUT_X, OUTPUT_Y)
                .addItemStack(recipe.getResultItem(Minecraft.getInstance().level.registryAccess()));
    }

    @Override
    public void draw(T recipe, IRecipeSlotsView slotsView, GuiGraphics graphics,
                     double mouseX, double mouseY) {
        Font font = Minecraft.getInstance().font;

        // The text strip below the slots shows the hunter rank of the recipe's
        // tier, the mana cost for mana-powered stations, and the crafting time.
        Component rank = Component.translatable("gui.taltemex.jei_rank",
                HunterRank.ofTier(recipe.tier()).name()).withStyle(ChatFormatting.DARK_GRAY);
        graphics.drawString(font, rank, INPUT_X, TEXT_Y, 0x404040, false);

        // Mana is not shown for knife stations or for a cost of zero or less.
        if (power == Power.MANA && recipe.mana() > 0) {
            Component mana = Component.translatable("gui.taltemex.jei_mana", recipe.mana());
            // The mana text starts 8 pixels after the rank text, however long the rank name is.
            graphics.drawString(font, mana, INPUT_X + font.width(rank) + TEXT_GAP, TEXT_Y, 0x707070, false);
        }

        // time() counts ticks at 20 per second, so 50 ticks reads as 2.5.
        Component time = Component.translatable("gui.taltemex.jei_time",
                String.format("%.1f", recipe.time() / 20f));
        // The time is right-aligned with a 4-pixel margin, so text 40 wide starts at 150 - 40 - 4
        // = 106.
        graphics.drawString(font, time, WIDTH - font.width(time) - RIGHT_MARGIN, TEXT_Y, 0x707070, false);
    }

    /**
     * Groups ingredients that accept the same set of items (compared by the
     * sorted item ids they each accept) into one entry per distinct group,
     * with stack counts multiplied by the number of duplicates.
     */
    private static List<List<ItemStack>> groupIngredients(List<Ingredient> ingredients) {
        // Linked maps keep each group in order of first appearance, so the slots follow the
        // recipe's ingredient order.
        Map<String, List<ItemStack>> byKey = new LinkedHashMap<>();
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Ingredient ingredient : ingredients) {
            String key = key(ingredient);
            counts.merge(key, 1, Integer::sum);
            // Only the first ingredient's stacks are kept for a key. Later duplicates only raise
            // the count.
            byKey.computeIfAbsent(key, k -> List.of(ingredient.getItems()));
        }
        List<List<ItemStack>> grouped = new ArrayList<>();
        for (Map.Entry<String, List<ItemStack>> entry : byKey.entrySet()) {
            int count = counts.get(entry.getKey());
            List<ItemStack> scaled = new ArrayList<>();
            for (ItemStack stack : entry.getValue()) {
                ItemStack copy = stack.copy();
                // Each accepted stack is multiplied by the duplicate count, so two identical
                // ingredients of 1 leather show as one slot of 2.
                copy.setCount(stack.getCount() * count);
                scaled.add(copy);
            }
            grouped.add(scaled);
        }
        return grouped;
    }

    private static String key(Ingredient ingredient) {
        // Sorting makes the key ignore the order in which an ingredient lists its items. Stack
        // counts are not part of the key.
        return List.of(ingredient.getItems()).stream()
                .map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).toString())
                .sorted()
                .collect(Collectors.joining(","));
    }

    /**
     * All registered processing knives whose tier is at least {@code tier},
     * ordered by tier.
     */
    private static List<ItemStack> knivesFor(int tier) {
        // Knives of equal tier keep registry order because the sort is stable.
        return BuiltInRegistries.ITEM.stream()
                .filter(item -> item instanceof ProcessingKnifeItem knife && knife.tier() >= tier)
                .sorted(Comparator.comparingInt(item -> ((ProcessingKnifeItem) item).tier()))
                .map(ItemStack::new)
                .toList();
    }
}
