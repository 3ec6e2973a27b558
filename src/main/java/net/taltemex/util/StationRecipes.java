package net.taltemex.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.taltemex.recipe.StationRecipe;

/**
 * Centralizes recipe lookups for the station mechanic, so station recipes are fetched
 * through one consistent API.
 *
 * <p>Server-side lookups are cached and cleared on datapack reload via {@link AddReloadListenerEvent}.
 * Client-side lookups walk the level's recipe manager directly each call.
 */
@EventBusSubscriber(modid = "taltemex")
public final class StationRecipes {
	private static final Map<RecipeType<?>, List<StationRecipe>> CACHE = new HashMap<>();
	// The recipe manager the cached lists came from.
	private static RecipeManager cachedFrom;

	private StationRecipes() {}

	public static List<StationRecipe> of(Level level, RecipeType<? extends StationRecipe> type) {
		// Without a level there are no recipes, so an empty list is returned.
		if (level == null)
			return List.of();
		// Client lookups are never cached, so the client cache can't hold stale recipes.
		if (level.isClientSide) {
			return resolve(level.getRecipeManager(), (RecipeType<StationRecipe>) type);
		}
		// Keyed by recipe type, so server levels share one list until the next datapack reload.
		// A reload swaps in a new recipe manager only after its listeners ran, so lists cached
		// from another manager are dropped here.
		RecipeManager manager = level.getRecipeManager();
		if (manager != cachedFrom) {
			CACHE.clear();
			cachedFrom = manager;
		}
		return CACHE.computeIfAbsent(type, t -> resolve(manager, (RecipeType<StationRecipe>) t));
	}

	private static List<StationRecipe> resolve(RecipeManager manager, RecipeType<StationRecipe> type) {
		return manager.getAllRecipesFor(type).stream()
				.map(RecipeHolder::value)
				.toList();
	}

	public static void invalidate() {
		CACHE.clear();
	}

	@SubscribeEvent
	public static void onAddReloadListener(AddReloadListenerEvent event) {
		// Nothing is prepared. After the barrier, the clear runs on the game executor during
		// apply, on the same thread as server lookups.
		event.addListener((barrier, resourceManager, prepProfiler, applyProfiler, executor, gameExecutor) ->
				barrier.wait(null)
						.thenRunAsync(StationRecipes::invalidate, gameExecutor));
	}
}
