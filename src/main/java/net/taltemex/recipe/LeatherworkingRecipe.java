/*
 * Registers nothing itself; it only attaches the shared station recipe to the leatherworking type
 * and serializer, so any change to matching or codecs belongs in the superclass.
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

public class LeatherworkingRecipe extends StationRecipe {

    /**
     * Recipes with a pattern reject input whose pattern slot does not match it; recipes without
     * one reject a filled pattern slot.
     */
    public LeatherworkingRecipe(List<Ingredient> ingredients, Optional<Ingredient> pattern, ItemStack result, int tier, int mana, int time) {
        super(ingredients, pattern, result, tier, mana, time);
    }

    @Override
    public RecipeType<?> getType() {
        return TalteMexModRecipes.LEATHERWORKING.get();
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return TalteMexModRecipes.LEATHERWORKING_SERIALIZER.get();
    }

    public static class Serializer implements RecipeSerializer<LeatherworkingRecipe> {
        /**
         * Uses the shared codec, where an absent tier, mana or time becomes 1, 0 or 40.
         */
        private static final MapCodec<LeatherworkingRecipe> CODEC = StationRecipe.codec(LeatherworkingRecipe::new);
        /**
         * The stream layout is positional, so the reading side relies on this exact field order.
         */
        private static final StreamCodec<RegistryFriendlyByteBuf, LeatherworkingRecipe> STREAM_CODEC = StationRecipe.streamCodec(LeatherworkingRecipe::new);

        @Override public MapCodec<LeatherworkingRecipe> codec() { return CODEC; }
        @Override public StreamCodec<RegistryFriendlyByteBuf, LeatherworkingRecipe> streamCodec() { return STREAM_CODEC; }
    }
}
