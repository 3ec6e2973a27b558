/*
 * Shows each RepairDisplay as one JEI page, with a damaged copy of the item in the input slot, a
 * fully repaired copy in the output slot, and two text lines centred between them. setRecipe
 * places the two slots once per page, and draw renders the rate line and the total line on every
 * frame from the values RepairDisplay computes. The layout constants tie these together, because
 * the text is centred in the space left between the input slot's right edge and the output slot's
 * left edge.
 */
package net.taltemex.compat.jei;

import java.util.Locale;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * JEI category for the Repair Station: each slide shows one damaged item, the
 * mana rate and total it takes to restore it, and the resulting
 * full-durability item. See {@link #draw}. Created and registered by
 * {@link TalteMexJeiPlugin}.
 */
public class RepairRecipeCategory implements IRecipeCategory<RepairDisplay> {

    public static final int WIDTH = 150;
    public static final int HEIGHT = 30;

    /**
     * The rate line shares SLOT_Y, so it sits level with the two items. TOTAL_Y places the second
     * line below it, still inside the 30 px height.
     */
    private static final int SLOT_Y = 6;
    private static final int INPUT_X = 6;
    private static final int OUTPUT_X = 126;
    private static final int RATE_Y = SLOT_Y;
    private static final int TOTAL_Y = 17;

    private final RecipeType<RepairDisplay> recipeType;
    private final Component title;
    private final IDrawable icon;

    public RepairRecipeCategory(RecipeType<RepairDisplay> recipeType, Component title,
                                IGuiHelper guiHelper, ItemStack iconStack) {
        this.recipeType = recipeType;
        this.title = title;
        // The icon is built once here from the given stack and is returned unchanged by getIcon.
        this.icon = guiHelper.createDrawableItemStack(iconStack);
    }

    @Override
    public RecipeType<RepairDisplay> getRecipeType() {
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
    public void setRecipe(IRecipeLayoutBuilder builder, RepairDisplay display, IFocusGroup focuses) {
        // Both stacks are copies with their damage value set, so the item held by the display
        // keeps its own damage.
        builder.addSlot(RecipeIngredientRole.INPUT, INPUT_X, SLOT_Y).addItemStack(display.damaged());
        builder.addSlot(RecipeIngredientRole.OUTPUT, OUTPUT_X, SLOT_Y).addItemStack(display.repaired());
    }

    @Override
    public void draw(RepairDisplay display, IRecipeSlotsView slotsView, GuiGraphics graphics,
                     double mouseX, double mouseY) {
        Font font = Minecraft.getInstance().font;

        // Locale.ROOT makes the decimal separator a point whatever the player's locale. The rate
        // is shown to one decimal place, and the seconds are rounded to a whole number.
        Component rate = Component.translatable("gui.taltemex.jei_repair.rate",
                String.format(Locale.ROOT, "%.1f", display.manaPerSecond()));
        Component total = Component.translatable("gui.taltemex.jei_repair.total",
                display.totalMana(), String.format(Locale.ROOT, "%.0f", display.seconds()));

        centred(graphics, font, rate, RATE_Y, 0x404040);
        centred(graphics, font, total, TOTAL_Y, 0x707070);
    }

    /** Draw {@code text} centred in the gap between the two item slots. */
    private static void centred(GuiGraphics graphics, Font font, Component text, int y, int colour) {
        // The input slot is 18 px wide, so the gap runs from x=24 to x=126, which is 102 px. For
        // text 60 px wide the string starts at 24 + (102 - 60) / 2 = 45.
        int left = INPUT_X + 18;
        int right = OUTPUT_X;
        graphics.drawString(font, text, left + (right - left - font.width(text)) / 2, y, colour, false);
    }
}
