/*
 * Gives gem cutting its own recipe type and serializer while reusing the station recipe's
 * matching, where each ingredient consumes one unit from the first fitting slot.
 */
package net.taltemex.recipe;

import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.Optional;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.taltemex.init.TalteMexModRecipes;

public class GemCuttingRecipe extends StationRecipe {

    /**
     * All fields pass straight to the superclass, which copies the ingredient list and stores the
     * rest unchanged.
     */
    public GemCuttingRecipe(List<Ingredient> ingredients, Optional<Ingredient> pattern, ItemStack result, int tier, int mana, int time) {
        super(ingredients, pattern, result, tier, mana, time);
    }

    @Override
    public RecipeType<?> getType() {
        return TalteMexModRecipes.GEM_CUTTING.get();
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return TalteMexModRecipes.GEM_CUTTING_SERIALIZER.get();
    }

    public static class Serializer implements RecipeSerializer<GemCuttingRecipe> {
        /**
         * Missing tier, mana or time fields in a recipe file default to 1, 0 and 40.
         */
        private static final MapCodec<GemCuttingRecipe> CODEC = StationRecipe.codec(GemCuttingRecipe::new);
        /**
         * Sends ingredients before pattern, result, tier, mana and time; reordering breaks
         * decoding at the other end.
         */
        private static final StreamCodec<RegistryFriendlyByteBuf, GemCuttingRecipe> STREAM_CODEC = StationRecipe.streamCodec(GemCuttingRecipe::new);

        @Override public MapCodec<GemCuttingRecipe> codec() { return CODEC; }
        @Override public StreamCodec<RegistryFriendlyByteBuf, GemCuttingRecipe> streamCodec() { return STREAM_CODEC; }
    }
}
