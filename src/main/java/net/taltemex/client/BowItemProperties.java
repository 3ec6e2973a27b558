package net.taltemex.client;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.taltemex.init.TalteMexModItems;
import net.taltemex.item.HunterBowItem;

/**
 * Registers the two item properties every bow needs for the draw animation:
 *
 * <ul>
 *   <li>{@code pull} - the bow's pull progress while the stack is being used, 0 otherwise.</li>
 *   <li>{@code pulling} - 1 while held, 0 otherwise.</li>
 * </ul>
 *
 * <p>Both properties are registered against each bow item separately, since
 * {@code ItemProperties} is keyed per-{@link Item}.</p>
 */
@EventBusSubscriber(modid = "taltemex", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class BowItemProperties {

	/**
	 * Uses the default "minecraft" namespace, so the ids are minecraft:pull and minecraft:pulling,
	 * the same names the bow model's override predicates use.
	 */
	private static final ResourceLocation PULL = ResourceLocation.withDefaultNamespace("pull");
	private static final ResourceLocation PULLING = ResourceLocation.withDefaultNamespace("pulling");

	private BowItemProperties() {
	}

	@SubscribeEvent
	public static void onClientSetup(FMLClientSetupEvent event) {
		// Defer registration to the main thread.
		event.enqueueWork(BowItemProperties::registerAll);
	}

	private static void registerAll() {
		for (DeferredHolder<Item, ? extends Item> holder : TalteMexModItems.REGISTRY.getEntries()) {
			Item item = holder.get();
			// Only HunterBowItem instances get these properties. Other items in the mod registry
			// are left untouched.
			if (item instanceof HunterBowItem) {
				register(item);
			}
		}
	}

	private static void register(Item bow) {
		ItemProperties.register(bow, PULL, (stack, level, entity, seed) -> {
			// Identity check: only the exact stack being used reports progress. Another copy of
			// the same bow elsewhere in the inventory stays at 0.
			if (entity == null || entity.getUseItem() != stack) {
				return 0f;
			}
			return bow instanceof HunterBowItem hunter ? hunter.pullProgress(stack, entity) : 0f;
		});
		// 1 only while the entity is actively using this same stack. Otherwise, including with no
		// entity such as in a GUI slot, it is 0.
		ItemProperties.register(bow, PULLING, (stack, level, entity, seed) ->
				entity != null && entity.isUsingItem() && entity.getUseItem() == stack ? 1f : 0f);
	}
}
