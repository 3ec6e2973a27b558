package net.taltemex.client;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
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

/**
 * Maps each vanilla armour slot to the custom {@link HumanoidModel} that draws the matching part of
 * one of the armour sets, baking and caching it on first use:
 *
 * <ul>
 *   <li>{@code ALLOY} — Crystal Alloy armour;</li>
 *   <li>{@code CARAPACE} — Carapace armour;</li>
 *   <li>{@code BONE} — Bone armour.</li>
 * </ul>
 *
 * <p>Each set holds a single layer location for its head/chest/legs/feet armour part, with every
 * unused part an empty {@link ModelPart} so the vanilla armour layer maps only the relevant child onto
 * each body part.
 */
public final class ArmorModelCache {

	/** The four {@link EquipmentSlot#HEAD}/{@code CHEST}/{@code LEGS}/{@code FEET} layer locations of one armour set. */
	private record Set(
			ModelLayerLocation helmet,
			ModelLayerLocation chestplate,
			ModelLayerLocation leggings,
			ModelLayerLocation boots) {
	}

	private static final Set ALLOY = new Set(
			ModelCrystalAlloyHelmet.LAYER_LOCATION,
			ModelCrystalAlloyChestplate.LAYER_LOCATION,
			ModelCrystalAlloyLeggings.LAYER_LOCATION,
			ModelCrystalAlloyBoots.LAYER_LOCATION);
	private static final Set CARAPACE = new Set(
			ModelCarapaceHelmet.LAYER_LOCATION,
			ModelCarapaceChestplate.LAYER_LOCATION,
			ModelCarapaceLeggings.LAYER_LOCATION,
			ModelCarapaceBoots.LAYER_LOCATION);
	private static final Set BONE = new Set(
			ModelBoneHelmet.LAYER_LOCATION,
			ModelBoneChestplate.LAYER_LOCATION,
			ModelBoneLeggings.LAYER_LOCATION,
			ModelBoneBoots.LAYER_LOCATION);

	/**
	 * One lazily filled cache per set, keyed by slot. A model is baked on the first lookup for its
	 * slot and never evicted, so later calls for that slot return the same instance.
	 */
	private static final Map<EquipmentSlot, HumanoidModel<LivingEntity>> ALLOY_CACHE = new HashMap<>();
	private static final Map<EquipmentSlot, HumanoidModel<LivingEntity>> CARAPACE_CACHE = new HashMap<>();
	private static final Map<EquipmentSlot, HumanoidModel<LivingEntity>> BONE_CACHE = new HashMap<>();

	/** The bespoke Crystal Alloy model for {@code slot}, or {@code original} if none is defined. */
	public static HumanoidModel<?> forSlot(EquipmentSlot slot, HumanoidModel<?> original) {
		return forSlot(ALLOY, ALLOY_CACHE, slot, original);
	}

	/** The bespoke Carapace model for {@code slot}, or {@code original} if none is defined. */
	public static HumanoidModel<?> carapaceForSlot(EquipmentSlot slot, HumanoidModel<?> original) {
		return forSlot(CARAPACE, CARAPACE_CACHE, slot, original);
	}

	/** The bespoke Bone Armour model for {@code slot}, or {@code original} if none is defined. */
	public static HumanoidModel<?> boneForSlot(EquipmentSlot slot, HumanoidModel<?> original) {
		return forSlot(BONE, BONE_CACHE, slot, original);
	}

	/**
	 * Shared by the three public lookups. Only the set and cache differ, so a set never reads
	 * another set's cached model.
	 */
	private static HumanoidModel<?> forSlot(Set set, Map<EquipmentSlot, HumanoidModel<LivingEntity>> cache,
			EquipmentSlot slot, HumanoidModel<?> original) {
		HumanoidModel<LivingEntity> model = switch (slot) {
			case CHEST -> cache.computeIfAbsent(slot, s -> chestplate(set.chestplate()));
			case LEGS -> cache.computeIfAbsent(slot, s -> leggings(set.leggings()));
			case FEET -> cache.computeIfAbsent(slot, s -> boots(set.boots()));
			case HEAD -> cache.computeIfAbsent(slot, s -> helmet(set.helmet()));
			// Non-armour slots such as the hands get no model and no cache entry, so the caller's
			// original is returned.
			default -> null;
		};
		return model != null ? model : original;
	}

	/**
	 * The chestplate draws on the body and both arms. The baked layer must have children named
	 * armorBody, armorRightArm and armorLeftArm, or getChild throws on first render.
	 */
	private static HumanoidModel<LivingEntity> chestplate(ModelLayerLocation layer) {
		ModelPart armour = bake(layer);
		ModelPart empty = empty();
		// HumanoidModel looks up all seven of these names, so each must be present even when
		// unused. One empty part can fill several keys because it has no cubes to pose.
		return humanoid(Map.of(
				"head", empty, "hat", empty,
				"body", armour.getChild("armorBody"),
				"right_arm", armour.getChild("armorRightArm"),
				"left_arm", armour.getChild("armorLeftArm"),
				"right_leg", empty, "left_leg", empty));
	}

	/**
	 * The leggings draw on the body as well as both legs, so any waist geometry under armorBody
	 * shows.
	 */
	private static HumanoidModel<LivingEntity> leggings(ModelLayerLocation layer) {
		ModelPart armour = bake(layer);
		ModelPart empty = empty();
		return humanoid(Map.of(
				"head", empty, "hat", empty,
				"body", armour.getChild("armorBody"),
				"right_arm", empty, "left_arm", empty,
				"right_leg", armour.getChild("armorRightLeg"),
				"left_leg", armour.getChild("armorLeftLeg")));
	}

	private static HumanoidModel<LivingEntity> boots(ModelLayerLocation layer) {
		ModelPart armour = bake(layer);
		ModelPart empty = empty();
		return humanoid(Map.of(
				"head", empty, "hat", empty, "body", empty,
				"right_arm", empty, "left_arm", empty,
				"right_leg", armour.getChild("armorRightLeg"),
				"left_leg", armour.getChild("armorLeftLeg")));
	}

	/**
	 * The hat stays empty, so only armorHead draws over the head.
	 */
	private static HumanoidModel<LivingEntity> helmet(ModelLayerLocation layer) {
		ModelPart armour = bake(layer);
		ModelPart empty = empty();
		return humanoid(Map.of(
				"head", armour.getChild("armorHead"), "hat", empty, "body", empty,
				"right_arm", empty, "left_arm", empty,
				"right_leg", empty, "left_leg", empty));
	}

	/**
	 * Needs the layer definition registered in TalteMexModRenderers. Calling it lazily from
	 * forSlot means it runs only once the client's entity models exist.
	 */
	private static ModelPart bake(ModelLayerLocation layer) {
		return Minecraft.getInstance().getEntityModels().bakeLayer(layer);
	}

	/**
	 * No cubes and no children, so it renders nothing wherever it is placed.
	 */
	private static ModelPart empty() {
		return new ModelPart(List.of(), Map.of());
	}

	private static HumanoidModel<LivingEntity> humanoid(Map<String, ModelPart> parts) {
		return new HumanoidModel<>(new ModelPart(List.of(), parts));
	}

	private ArmorModelCache() {
	}
}
