package net.taltemex.recipe;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeInput;

/**
 * A station's ingredient slots and its pattern slot, as one recipe input. The stacks are the
 * live slot contents.
 */
public record StationRecipeInput(List<ItemStack> inputs, ItemStack pattern) implements RecipeInput {

    @Override
    public ItemStack getItem(int index) {
        return inputs.get(index);
    }

    /** The ingredient slots only: the pattern is matched on its own by StationRecipe.resolve. */
    @Override
    public int size() {
        return inputs.size();
    }
}
