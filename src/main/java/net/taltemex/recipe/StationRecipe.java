package net.taltemex.recipe;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

/**
 * The data-driven recipe shared by the workstations.
 *
 * <p>Every station has the same shape: an unordered bag of inputs, an optional pattern input that may only
 * be present for recipes that declare it, and a single result. The concrete recipe types only differ in
 * which station type and serializer they bind to.</p>
 */
public abstract class StationRecipe implements Recipe<StationRecipeInput> {

    /** Constructor reference used by {@link #codec(Factory)} and {@link #streamCodec(Factory)}. */
    @FunctionalInterface
    public interface Factory<T extends StationRecipe> {
        T create(List<Ingredient> ingredients, Optional<Ingredient> pattern, ItemStack result, int tier, int mana, int time);
    }

    protected final List<Ingredient> ingredients;
    protected final Optional<Ingredient> pattern;
    protected final ItemStack result;
    protected final int tier;
    protected final int mana;
    protected final int time;

    protected StationRecipe(List<Ingredient> ingredients, Optional<Ingredient> pattern, ItemStack result, int tier, int mana, int time) {
        // Copied so later changes to the caller's list cannot reach the recipe. List.copyOf also
        // rejects null elements.
        this.ingredients = List.copyOf(ingredients);
        this.pattern = pattern;
        this.result = result;
        this.tier = tier;
        this.mana = mana;
        this.time = time;
    }

    public int tier() { return tier; }
    public int mana() { return mana; }
    public int time() { return time; }
    public boolean usesPattern() { return pattern.isPresent(); }

    /** The pattern-slot ingredient, if the recipe declares one. */
    public Optional<Ingredient> patternIngredient() { return pattern; }

    @Override
    public boolean matches(StationRecipeInput in, Level level) {
        return resolve(in) != null;
    }

    /**
     * For each input slot, how many units the recipe's ingredients take from it. Each ingredient takes one
     * unit from the first slot that matches it and still has units left. {@code null} means the input does
     * not match: a missing ingredient, a wrong or unexpected pattern item, or a non-empty slot nothing took from.
     */
    @Nullable
    public int[] resolve(StationRecipeInput in) {
        // The pattern slot: present iff the recipe declares it, and then it must match.
        if (pattern.isPresent()) {
            if (!pattern.get().test(in.pattern())) return null;
        } else if (!in.pattern().isEmpty()) {
            return null;   // an unexpected pattern item breaks an otherwise-matching recipe
        }

        // taken[s] counts units claimed from slot s and never exceeds that stack's count. Two
        // equal ingredients can therefore share one slot holding two items.
        int[] taken = new int[in.size()];
        for (Ingredient ingredient : ingredients) {
            boolean satisfied = false;
            // Greedy first fit with no backtracking. An earlier, broader ingredient can claim the
            // only slot a later, narrower one would match, and the input is then rejected.
            for (int s = 0; s < in.size(); s++) {
                ItemStack stack = in.getItem(s);
                if (!stack.isEmpty() && taken[s] < stack.getCount() && ingredient.test(stack)) {
                    taken[s]++;
                    satisfied = true;
                    break;
                }
            }
            if (!satisfied) return null;
        }
        // Every non-empty slot must give at least one unit. Extra units are allowed, so a slot of
        // 5 with 1 taken still matches.
        for (int s = 0; s < in.size(); s++) {
            if (taken[s] == 0 && !in.getItem(s).isEmpty()) return null;   // an item nothing asked for
        }
        return taken;
    }

    // Returns a copy so the stored result is never mutated.
    @Override
    public ItemStack assemble(StationRecipeInput in, HolderLookup.Provider reg) {
        return result.copy();
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        // Station inputs are an unordered bag, not a grid, so any size fits.
        return true;
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider reg) {
        // Returns the stored stack itself, so callers must not modify it.
        return result;
    }

    @Override
    public NonNullList<Ingredient> getIngredients() {
        // A new list on each call, so callers can change it freely.
        NonNullList<Ingredient> list = NonNullList.create();
        list.addAll(ingredients);
        return list;
    }

    @Override
    public abstract RecipeType<?> getType();

    @Override
    public abstract RecipeSerializer<?> getSerializer();

    public static <T extends StationRecipe> MapCodec<T> codec(Factory<T> factory) {
        // Missing tier, mana and time default to 1, 0 and 40. An empty ingredients list still
        // decodes, and such a recipe matches only when every slot is empty.
        return RecordCodecBuilder.mapCodec(instance -> instance.group(
                Ingredient.CODEC_NONEMPTY.listOf().fieldOf("ingredients").forGetter(r -> r.ingredients),
                Ingredient.CODEC_NONEMPTY.optionalFieldOf("pattern").forGetter(r -> r.pattern),
                ItemStack.CODEC.fieldOf("result").forGetter(r -> r.result),
                Codec.INT.optionalFieldOf("tier", 1).forGetter(r -> r.tier),
                Codec.INT.optionalFieldOf("mana", 0).forGetter(r -> r.mana),
                Codec.INT.optionalFieldOf("time", 40).forGetter(r -> r.time)
        ).apply(instance, factory::create));
    }

    public static <T extends StationRecipe> StreamCodec<RegistryFriendlyByteBuf, T> streamCodec(Factory<T> factory) {
        // Positional: the field order is the wire contract between both ends.
        return StreamCodec.composite(
                Ingredient.CONTENTS_STREAM_CODEC.apply(ByteBufCodecs.list()), r -> new ArrayList<>(r.ingredients),
                ByteBufCodecs.optional(Ingredient.CONTENTS_STREAM_CODEC), r -> r.pattern,
                ItemStack.STREAM_CODEC, r -> r.result,
                ByteBufCodecs.VAR_INT, r -> r.tier,
                ByteBufCodecs.VAR_INT, r -> r.mana,
                ByteBufCodecs.VAR_INT, r -> r.time,
                factory::create
        );
    }
}
