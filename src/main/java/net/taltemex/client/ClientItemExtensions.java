package net.taltemex.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.taltemex.init.TalteMexModItems;
import net.taltemex.item.BoneArmorItem;
import net.taltemex.item.CarapaceArmorItem;
import net.taltemex.item.CrystalAlloyArmorItem;

/**
 * Hooks the armour sets into the item renderer so a worn piece of any of them draws its
 * bespoke {@link ArmorModelCache} model instead of the vanilla armour model.
 *
 * <p>Registered on the mod event bus via {@link EventBusSubscriber} + {@code Dist.CLIENT}.</p>
 */
@EventBusSubscriber(modid = "taltemex", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientItemExtensions {

	/** Crystal Alloy IClientItemExtensions instance returning the custom model. */
	private static final IClientItemExtensions ARMOUR = new IClientItemExtensions() {
		@Override
		public HumanoidModel<?> getHumanoidArmorModel(LivingEntity entity, ItemStack stack,
				EquipmentSlot slot, HumanoidModel<?> original) {
			// Slot and original pass straight through. For slots without a bespoke model, the
			// vanilla model is used.
			return ArmorModelCache.forSlot(slot, original);
		}
	};

	/** Carapace IClientItemExtensions instance returning its custom model. */
	private static final IClientItemExtensions CARAPACE = new IClientItemExtensions() {
		@Override
		public HumanoidModel<?> getHumanoidArmorModel(LivingEntity entity, ItemStack stack,
				EquipmentSlot slot, HumanoidModel<?> original) {
			return ArmorModelCache.carapaceForSlot(slot, original);
		}
	};

	/** Bone Armour IClientItemExtensions instance returning its custom model. */
	private static final IClientItemExtensions BONE = new IClientItemExtensions() {
		@Override
		public HumanoidModel<?> getHumanoidArmorModel(LivingEntity entity, ItemStack stack,
				EquipmentSlot slot, HumanoidModel<?> original) {
			return ArmorModelCache.boneForSlot(slot, original);
		}
	};

	private ClientItemExtensions() {
	}

	/**
	 * Mod-bus callback that attaches IClientItemExtensions to specific items. Each set's items
	 * are split by class so carapace/bone pieces get their own model rather than the Crystal
	 * Alloy one.
	 */
	@SubscribeEvent
	public static void onRegisterClientExtensions(RegisterClientExtensionsEvent event) {
		// Items are gathered in registry iteration order. Each list then gets its own extension
		// instance, so every set maps to its own ArmorModelCache lookup.
		List<Item> armour = new ArrayList<>();
		List<Item> carapace = new ArrayList<>();
		List<Item> bone = new ArrayList<>();
		for (DeferredHolder<Item, ? extends Item> holder : TalteMexModItems.REGISTRY.getEntries()) {
			Item item = holder.get();
			// First matching class wins.
			if (item instanceof BoneArmorItem) {
				bone.add(item);
			} else if (item instanceof CarapaceArmorItem) {
				carapace.add(item);
			} else if (item instanceof CrystalAlloyArmorItem) {
				armour.add(item);
			}
		}
		// A registration is skipped when its list is empty, so a set with no registered items adds
		// nothing to the event.
		if (!armour.isEmpty()) {
			event.registerItem(ARMOUR, armour.toArray(new Item[0]));
		}
		if (!carapace.isEmpty()) {
			event.registerItem(CARAPACE, carapace.toArray(new Item[0]));
		}
		if (!bone.isEmpty()) {
			event.registerItem(BONE, bone.toArray(new Item[0]));
		}
	}
}
