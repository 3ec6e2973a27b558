/*
 * Builds the mesh for a pair of bone boots. One call to createBodyLayer returns a layer with two
 * leg parts, each an inflated cube around the lower shin carrying an ankle cuff, two raised side
 * tabs and three small front plates. The left leg repeats the right's layout with x positions
 * mirrored and its own texture offsets.
 */
package net.taltemex.client.model;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;

/**
 * Bone boots — a wrap around each shin with an ankle cuff and small front plates.
 */
public class ModelBoneBoots {

	/**
	 * Pairs the taltemex:bone_boots location with the layer name "main"; a ModelLayerLocation is
	 * identified by both values together.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
			ResourceLocation.fromNamespaceAndPath("taltemex", "bone_boots"), "main");

	/**
	 * Each base cube is 4x4x4 at y 8 in part space, so with the PartPose y offset of 12 it covers
	 * y 20..24 of the model. Inflation of 0.80 pushes each face out, so the right one spans
	 * 7.2..12.8 in part space, and its front face moves from z -2 to -2.8. The uninflated
	 * decorative boxes sit between about z -3.6 and -2.2, on or through that face.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		// The root gets both leg children; addOrReplaceChild keys children by name, so a reused
		// name would overwrite the earlier leg.
		PartDefinition partdefinition = meshdefinition.getRoot();

		// Right leg — wraps the shin
		partdefinition.addOrReplaceChild("armorRightLeg", CubeListBuilder.create()
				// baseline wrap
				.texOffs(0, 0)
				.addBox(-2.0f, 8.0f, -2.0f, 4.0f, 4.0f, 4.0f, new CubeDeformation(0.80f))
				// ankle cuff
				.texOffs(50, 0)
				.addBox(-1.9f, 10.4f, -3.4f, 3.7f, 1.6f, 1.2f, new CubeDeformation(0.0f))
				// cuff wing left edge
				.texOffs(34, 0)
				.addBox(-1.8f, 7.4f, -3.2f, 1.0f, 2.6f, 0.5f, new CubeDeformation(0.0f))
				.texOffs(57, 4)
				.addBox(-2.0f, 6.8f, -3.35f, 1.4f, 0.7f, 0.7f, new CubeDeformation(0.0f))
				// cuff wing right edge
				.texOffs(38, 0)
				.addBox(-0.1f, 7.4f, -3.2f, 1.0f, 2.6f, 0.5f, new CubeDeformation(0.0f))
				.texOffs(45, 6)
				.addBox(-0.3f, 6.8f, -3.35f, 1.4f, 0.7f, 0.7f, new CubeDeformation(0.0f))
				// "button" plates along the cuff front
				.texOffs(61, 0)
				.addBox(-1.75f, 10.0f, -3.6f, 0.9f, 1.3f, 0.45f, new CubeDeformation(0.0f))
				.texOffs(61, 2)
				.addBox(-0.5f, 10.0f, -3.6f, 0.9f, 1.3f, 0.45f, new CubeDeformation(0.0f))
				.texOffs(45, 4)
				.addBox(0.75f, 10.0f, -3.6f, 0.9f, 1.3f, 0.45f, new CubeDeformation(0.0f)),
			PartPose.offset(-1.9F, 12.0F, 0.0F));

		// Left leg
		partdefinition.addOrReplaceChild("armorLeftLeg", CubeListBuilder.create()
				.texOffs(17, 0)
				.addBox(-2.0f, 8.0f, -2.0f, 4.0f, 4.0f, 4.0f, new CubeDeformation(0.85f))
				.texOffs(34, 4)
				.addBox(-1.8f, 10.4f, -3.4f, 3.7f, 1.6f, 1.2f, new CubeDeformation(0.0f))
				.texOffs(42, 0)
				.addBox(0.8f, 7.4f, -3.2f, 1.0f, 2.6f, 0.5f, new CubeDeformation(0.0f))
				.texOffs(50, 6)
				.addBox(0.6f, 6.8f, -3.35f, 1.4f, 0.7f, 0.7f, new CubeDeformation(0.0f))
				.texOffs(46, 0)
				.addBox(-0.9f, 7.4f, -3.2f, 1.0f, 2.6f, 0.5f, new CubeDeformation(0.0f))
				.texOffs(55, 6)
				.addBox(-1.1f, 6.8f, -3.35f, 1.4f, 0.7f, 0.7f, new CubeDeformation(0.0f))
				.texOffs(48, 4)
				.addBox(0.85f, 10.0f, -3.6f, 0.9f, 1.3f, 0.45f, new CubeDeformation(0.0f))
				.texOffs(51, 4)
				.addBox(-0.4f, 10.0f, -3.6f, 0.9f, 1.3f, 0.45f, new CubeDeformation(0.0f))
				.texOffs(54, 4)
				.addBox(-1.65f, 10.0f, -3.6f, 0.9f, 1.3f, 0.45f, new CubeDeformation(0.0f)),
			PartPose.offset(1.9F, 12.0F, 0.0F));

		// texOffs values are texel positions on this 64x64 sheet. A 4x4x4 box unfolds to a 16x8
		// region, so the right base at (0,0) uses columns 0..15 and the left base at (17,0) starts
		// just past it.
		return LayerDefinition.create(meshdefinition, 64, 64);
	}

}
