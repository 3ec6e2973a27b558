// Stand-in for Minecraft 1.21.1's net.minecraft.world.item.crafting.RecipeManager, written from the mod's calls.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.mojang.serialization.JsonOps;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.level.Level;

public class RecipeManager extends SimpleJsonResourceReloadListener {
    private static final Logger LOGGER = LogManager.getLogger();
    private final HolderLookup.Provider registries;
    private Map<RecipeType<?>, List<RecipeHolder<?>>> byType = Map.of();
    private Map<ResourceLocation, RecipeHolder<?>> byName = Map.of();

    public RecipeManager(HolderLookup.Provider registries) {
        super(new Gson(), "recipe");
        this.registries = registries;
    }

    // Each recipe is decoded by the serializer its "type" names. Public here (protected in the game) so the
    // launcher and tests can hand it the parsed data/<ns>/recipe/*.json directly.
    @Override
    protected void apply(Map<ResourceLocation, JsonElement> jsons, ResourceManager resourceManager, ProfilerFiller profiler) {
        List<RecipeHolder<?>> recipes = new ArrayList<>();
        jsons.forEach((id, json) -> {
            try {
                ResourceLocation type = ResourceLocation.parse(json.getAsJsonObject().get("type").getAsString());
                RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.get(type);
                if (serializer == null) throw new IllegalStateException("Unknown recipe serializer " + type);
                // The game parses with registry-aware ops built from the lookup given to the
                // constructor; this stub parses with plain JsonOps and never reads that lookup.
                recipes.add(new RecipeHolder<>(id, serializer.codec().codec().parse(JsonOps.INSTANCE, json).getOrThrow()));
            } catch (RuntimeException e) {
                LOGGER.error("Parsing error loading recipe {}", id, e);
            }
        });
        replaceRecipes(recipes);
        LOGGER.info("Loaded {} recipes", recipes.size());
    }

    public void replaceRecipes(Iterable<RecipeHolder<?>> recipes) {
        Map<RecipeType<?>, List<RecipeHolder<?>>> types = new LinkedHashMap<>();
        Map<ResourceLocation, RecipeHolder<?>> names = new LinkedHashMap<>();
        for (RecipeHolder<?> holder : recipes) {
            if (names.putIfAbsent(holder.id(), holder) != null) throw new IllegalStateException("Duplicate recipe ignored with ID " + holder.id());
            types.computeIfAbsent(holder.value().getType(), t -> new ArrayList<>()).add(holder);
        }
        byType = types;
        byName = names;
    }

    @SuppressWarnings("unchecked")
    public <I extends RecipeInput, T extends Recipe<I>> List<RecipeHolder<T>> getAllRecipesFor(RecipeType<T> type) {
        return List.copyOf((List<RecipeHolder<T>>) (List<?>) byType.getOrDefault(type, List.of()));
    }

    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
        return getRecipeFor(type, input, level, (ResourceLocation) null);
    }

    // The last recipe that matched is tried first, as the game's cached checks do.
    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level,
            @Nullable ResourceLocation lastRecipe) {
        if (input.isEmpty()) return Optional.empty();
        List<RecipeHolder<T>> recipes = getAllRecipesFor(type);
        return recipes.stream().filter(h -> h.id().equals(lastRecipe) && h.value().matches(input, level)).findFirst()
                .or(() -> recipes.stream().filter(h -> h.value().matches(input, level)).findFirst());
    }

    public Optional<RecipeHolder<?>> byKey(ResourceLocation id) {
        return Optional.ofNullable(byName.get(id));
    }

    public static <I extends RecipeInput, T extends Recipe<I>> RecipeManager.CachedCheck<I, T> createCheck(RecipeType<T> type) {
        return new RecipeManager.CachedCheck<>() {
            @Nullable
            private ResourceLocation lastRecipe;

            @Override
            public Optional<RecipeHolder<T>> getRecipeFor(I input, Level level) {
                Optional<RecipeHolder<T>> found = level.getRecipeManager().getRecipeFor(type, input, level, lastRecipe);
                found.ifPresent(h -> lastRecipe = h.id());
                return found;
            }
        };
    }

    public interface CachedCheck<I extends RecipeInput, T extends Recipe<I>> {
        Optional<RecipeHolder<T>> getRecipeFor(I input, Level level);
    }
}
