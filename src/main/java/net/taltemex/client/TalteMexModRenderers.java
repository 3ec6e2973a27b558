/*
 * Registers client-side rendering pieces on the mod event bus: the layer definitions for the gem
 * cutting blade and for the four armour pieces of each of the three sets, and the renderers for
 * four block-entity types. The two handlers run on separate events and share no state.
 * ArmorModelCache bakes these same armour layer locations lazily, the first time a piece is drawn,
 * so each location it names must be registered here first.
 */
package net.taltemex.client;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.taltemex.client.model.GemCuttingBladeModel;
import net.taltemex.client.model.ModelBoneBoots;
import net.taltemex.client.model.ModelBoneChestplate;
import net.taltemex.client.model.ModelBoneHelmet;
import net.taltemex.client.model.ModelBoneLeggings;
import net.taltemex.client.model.ModelCarapaceBoots;
import net.taltemex.client.model.ModelCarapaceChestplate;
import net.taltemex.client.model.ModelCarapaceHelmet;
import net.taltemex.client.model.ModelCarapaceLeggings;
import net.taltemex.client.model.ModelCrystalAlloyBoots;
import net.taltemex.client.model.ModelCrystalAlloyChestplate;
import net.taltemex.client.model.ModelCrystalAlloyHelmet;
import net.taltemex.client.model.ModelCrystalAlloyLeggings;
import net.taltemex.client.renderer.BonecuttingStationRenderer;
import net.taltemex.client.renderer.GemCuttingStationRenderer;
import net.taltemex.client.renderer.LeatherworkingStationRenderer;
import net.taltemex.client.renderer.RepairStationRenderer;
import net.taltemex.init.TalteMexModBlockEntities;

/**
 * Registers entity-model layer definitions and block-entity renderers on the physical
 * client. Layer locations are bound to the layer factories in the model classes;
 * block-entity renderers point at the renderer classes.
 */
@EventBusSubscriber(modid = "taltemex", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class TalteMexModRenderers {

	/** Wires every model-layer definition to its factory. */
	@SubscribeEvent
	public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
		// Each call pairs a layer location with a factory method reference; the factory supplies
		// the mesh definition that a later bakeLayer call for that location turns into a ModelPart
		// tree.
		event.registerLayerDefinition(GemCuttingBladeModel.LAYER, GemCuttingBladeModel::createLayer);
		// The twelve armour registrations from here on cover the helmet, chestplate, leggings and
		// boots locations held by ArmorModelCache's three Set records; dropping one leaves that
		// slot's lazy bake with no definition to build from.
		event.registerLayerDefinition(ModelCrystalAlloyChestplate.LAYER_LOCATION, ModelCrystalAlloyChestplate::createBodyLayer);
		event.registerLayerDefinition(ModelCrystalAlloyLeggings.LAYER_LOCATION, ModelCrystalAlloyLeggings::createBodyLayer);
		event.registerLayerDefinition(ModelCrystalAlloyBoots.LAYER_LOCATION, ModelCrystalAlloyBoots::createBodyLayer);
		event.registerLayerDefinition(ModelCrystalAlloyHelmet.LAYER_LOCATION, ModelCrystalAlloyHelmet::createBodyLayer);
		event.registerLayerDefinition(ModelCarapaceHelmet.LAYER_LOCATION, ModelCarapaceHelmet::createBodyLayer);
		event.registerLayerDefinition(ModelCarapaceChestplate.LAYER_LOCATION, ModelCarapaceChestplate::createBodyLayer);
		event.registerLayerDefinition(ModelCarapaceLeggings.LAYER_LOCATION, ModelCarapaceLeggings::createBodyLayer);
		event.registerLayerDefinition(ModelCarapaceBoots.LAYER_LOCATION, ModelCarapaceBoots::createBodyLayer);
		event.registerLayerDefinition(ModelBoneHelmet.LAYER_LOCATION, ModelBoneHelmet::createBodyLayer);
		event.registerLayerDefinition(ModelBoneChestplate.LAYER_LOCATION, ModelBoneChestplate::createBodyLayer);
		event.registerLayerDefinition(ModelBoneLeggings.LAYER_LOCATION, ModelBoneLeggings::createBodyLayer);
		event.registerLayerDefinition(ModelBoneBoots.LAYER_LOCATION, ModelBoneBoots::createBodyLayer);
	}

	/** Binds each mod block-entity type to its renderer. */
	@SubscribeEvent
	public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// Each block-entity type is resolved with get() while the event runs, so its deferred
		// registry entry must already be bound by then; the constructor reference serves as the
		// renderer provider and receives the renderer context.
		event.registerBlockEntityRenderer(TalteMexModBlockEntities.GEM_CUTTING_STATION.get(), GemCuttingStationRenderer::new);
		event.registerBlockEntityRenderer(TalteMexModBlockEntities.BONECUTTING_STATION.get(), BonecuttingStationRenderer::new);
		event.registerBlockEntityRenderer(TalteMexModBlockEntities.LEATHERWORKING_STATION.get(), LeatherworkingStationRenderer::new);
		event.registerBlockEntityRenderer(TalteMexModBlockEntities.REPAIR_STATION.get(), RepairStationRenderer::new);
	}

	/**
	 * The class holds only static event handlers, so the private constructor keeps it from being
	 * instantiated.
	 */
	private TalteMexModRenderers() {
	}
}
