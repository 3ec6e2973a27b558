/*
 * Builds the mesh for a bone chest armour piece with three parts: a torso and two arms. The torso
 * is an inflated 8x12x4 box carrying a front spine ridge, four mirrored rows of rib strips that
 * wrap from the front around each side to the back, two collar strips and a column of eight studs
 * down the back. Each arm is an inflated 4x12x4 shell with a shoulder block, a side bulge and
 * plates down its front. The left arm repeats the right with x values mirrored.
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
 * Bone carapace — rib plates ride the torso with a raised spine seam.
 */
public class ModelBoneChestplate {

	/**
	 * Combines namespace taltemex, path bone_chestplate and layer name "main"; it differs from the
	 * boots' location only in its path.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
			ResourceLocation.fromNamespaceAndPath("taltemex", "bone_chestplate"), "main");

	/**
	 * Rib rows repeat every 1.9 units. The inner front strips start at y 0.75, 2.65, 4.55 and
	 * 6.45, while each row's outer front, side and back strips sit 0.5 lower. Side strips at x
	 * ±4.95..±5.45 lie just outside the torso's inflated side faces at ±5 (half-width 4 plus
	 * inflation 1.0). The back studs start at y 0.1 and step by 1.5 to 10.6, eight in all, from z
	 * 3.0, the inflated back face.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		// The root gets three children: armorBody, armorRightArm and armorLeftArm. Each arm's pose
		// offset is x ±5, y 2. The right shell spans x -3..1 and the left x -1..3 in part space,
		// so each extends outward from the body. Both shells are inflated by 0.75 rather than the
		// torso's 1.0.
		PartDefinition partdefinition = meshdefinition.getRoot();

		// --- Torso / Armor Body (body UV 0,0) ---
		partdefinition.addOrReplaceChild("armorBody", CubeListBuilder.create()
				// baseline shell
				.texOffs(0, 0)
				.addBox(-4.0f, 0.0f, -2.0f, 8.0f, 12.0f, 4.0f, new CubeDeformation(1.0f))
				// raised spine seam (front)
				.texOffs(59, 0)
				.addBox(-0.7f, -0.4f, -3.6f, 1.4f, 9.8f, 0.7f, new CubeDeformation(0.0f))
				.texOffs(32, 42)
				.addBox(-1.3f, -0.9f, -3.75f, 2.6f, 1.6f, 0.8f, new CubeDeformation(0.0f))
				// alternating splatter — grid ladder up the chest
				.texOffs(35, 48)
				.addBox(-3.2f, 0.75f, -3.45f, 2.5f, 0.95f, 0.5f, new CubeDeformation(0.0f))
				.texOffs(42, 48)
				.addBox(-5.35f, 1.25f, -3.4f, 2.35f, 0.95f, 0.5f, new CubeDeformation(0.0f))
				.texOffs(48, 17)
				.addBox(-5.45f, 1.25f, -2.85f, 0.5f, 0.95f, 6.05f, new CubeDeformation(0.0f))
				.texOffs(19, 52)
				.addBox(-4.8f, 1.25f, 2.95f, 3.8f, 0.95f, 0.45f, new CubeDeformation(0.0f))
				.texOffs(48, 48)
				.addBox(0.7f, 0.75f, -3.45f, 2.5f, 0.95f, 0.5f, new CubeDeformation(0.0f))
				.texOffs(55, 48)
				.addBox(3.0f, 1.25f, -3.4f, 2.35f, 0.95f, 0.5f, new CubeDeformation(0.0f))
				.texOffs(48, 25)
				.addBox(4.95f, 1.25f, -2.85f, 0.5f, 0.95f, 6.05f, new CubeDeformation(0.0f))
				.texOffs(28, 52)
				.addBox(1.0f, 1.25f, 2.95f, 3.8f, 0.95f, 0.45f, new CubeDeformation(0.0f))
				.texOffs(0, 49)
				.addBox(-3.2f, 2.65f, -3.45f, 2.5f, 0.95f, 0.5f, new CubeDeformation(0.0f))
				.texOffs(7, 49)
				.addBox(-5.35f, 3.15f, -3.4f, 2.35f, 0.95f, 0.5f, new CubeDeformation(0.0f))
				.texOffs(0, 27)
				.addBox(-5.45f, 3.15f, -2.85f, 0.5f, 0.95f, 6.05f, new CubeDeformation(0.0f))
				.texOffs(37, 52)
				.addBox(-4.8f, 3.15f, 2.95f, 3.8f, 0.95f, 0.45f, new CubeDeformation(0.0f))
				.texOffs(13, 50)
				.addBox(0.7f, 2.65f, -3.45f, 2.5f, 0.95f, 0.5f, new CubeDeformation(0.0f))
				.texOffs(20, 50)
				.addBox(3.0f, 3.15f, -3.4f, 2.35f, 0.95f, 0.5f, new CubeDeformation(0.0f))
				.texOffs(14, 27)
				.addBox(4.95f, 3.15f, -2.85f, 0.5f, 0.95f, 6.05f, new CubeDeformation(0.0f))
				.texOffs(46, 52)
				.addBox(1.0f, 3.15f, 2.95f, 3.8f, 0.95f, 0.45f, new CubeDeformation(0.0f))
				.texOffs(26, 50)
				.addBox(-3.2f, 4.55f, -3.45f, 2.5f, 0.95f, 0.5f, new CubeDeformation(0.0f))
				.texOffs(33, 50)
				.addBox(-5.35f, 5.05f, -3.4f, 2.35f, 0.95f, 0.5f, new CubeDeformation(0.0f))
				.texOffs(28, 27)
				.addBox(-5.45f, 5.05f, -2.85f, 0.5f, 0.95f, 6.05f, new CubeDeformation(0.0f))
				.texOffs(55, 52)
				.addBox(-4.8f, 5.05f, 2.95f, 3.8f, 0.95f, 0.45f, new CubeDeformation(0.0f))
				.texOffs(39, 50)
				.addBox(0.7f, 4.55f, -3.45f, 2.5f, 0.95f, 0.5f, new CubeDeformation(0.0f))
				.texOffs(46, 50)
				.addBox(3.0f, 5.05f, -3.4f, 2.35f, 0.95f, 0.5f, new CubeDeformation(0.0f))
				.texOffs(42, 33)
				.addBox(4.95f, 5.05f, -2.85f, 0.5f, 0.95f, 6.05f, new CubeDeformation(0.0f))
				.texOffs(0, 53)
				.addBox(1.0f, 5.05f, 2.95f, 3.8f, 0.95f, 0.45f, new CubeDeformation(0.0f))
				.texOffs(52, 50)
				.addBox(-3.2f, 6.45f, -3.45f, 2.5f, 0.95f, 0.5f, new CubeDeformation(0.0f))
				.texOffs(0, 51)
				.addBox(-5.35f, 6.95f, -3.4f, 2.35f, 0.95f, 0.5f, new CubeDeformation(0.0f))
				.texOffs(0, 35)
				.addBox(-5.45f, 6.95f, -2.85f, 0.5f, 0.95f, 6.05f, new CubeDeformation(0.0f))
				.texOffs(9, 54)
				.addBox(-4.8f, 6.95f, 2.95f, 3.8f, 0.95f, 0.45f, new CubeDeformation(0.0f))
				.texOffs(6, 51)
				.addBox(0.7f, 6.45f, -3.45f, 2.5f, 0.95f, 0.5f, new CubeDeformation(0.0f))
				.texOffs(13, 52)
				.addBox(3.0f, 6.95f, -3.4f, 2.35f, 0.95f, 0.5f, new CubeDeformation(0.0f))
				.texOffs(14, 35)
				.addBox(4.95f, 6.95f, -2.85f, 0.5f, 0.95f, 6.05f, new CubeDeformation(0.0f))
				.texOffs(18, 54)
				.addBox(1.0f, 6.95f, 2.95f, 3.8f, 0.95f, 0.45f, new CubeDeformation(0.0f))
				.texOffs(27, 54)
				.addBox(-4.6f, -0.85f, -3.3f, 3.4f, 0.7f, 0.4f, new CubeDeformation(0.0f))
				.texOffs(35, 54)
				.addBox(1.2f, -0.85f, -3.3f, 3.4f, 0.7f, 0.4f, new CubeDeformation(0.0f))
				.texOffs(12, 43)
				.addBox(-0.65f, 0.1f, 3.0f, 1.3f, 1.1f, 0.7f, new CubeDeformation(0.0f))
				.texOffs(17, 43)
				.addBox(-0.65f, 1.6f, 3.0f, 1.3f, 1.1f, 0.7f, new CubeDeformation(0.0f))
				.texOffs(22, 43)
				.addBox(-0.65f, 3.1f, 3.0f, 1.3f, 1.1f, 0.7f, new CubeDeformation(0.0f))
				.texOffs(56, 43)
				.addBox(-0.65f, 4.6f, 3.0f, 1.3f, 1.1f, 0.7f, new CubeDeformation(0.0f))
				.texOffs(32, 45)
				.addBox(-0.65f, 6.1f, 3.0f, 1.3f, 1.1f, 0.7f, new CubeDeformation(0.0f))
				.texOffs(0, 46)
				.addBox(-0.65f, 7.6f, 3.0f, 1.3f, 1.1f, 0.7f, new CubeDeformation(0.0f))
				.texOffs(5, 46)
				.addBox(-0.65f, 9.1f, 3.0f, 1.3f, 1.1f, 0.7f, new CubeDeformation(0.0f))
				.texOffs(10, 46)
				.addBox(-0.65f, 10.6f, 3.0f, 1.3f, 1.1f, 0.7f, new CubeDeformation(0.0f)),
			PartPose.offset(0.0f, 0.0f, 0.0f));

		// --- Right Arm ---
		partdefinition.addOrReplaceChild("armorRightArm", CubeListBuilder.create()
				// The shell
				.texOffs(25, 0)
				.addBox(-3.0f, -2.0f, -2.0f, 4.0f, 12.0f, 4.0f, new CubeDeformation(0.75f))
				// The swell (pushed out to the side)
				.texOffs(0, 17)
				.addBox(-4.2f, -3.3f, -3.1f, 5.3f, 2.7f, 6.2f, new CubeDeformation(0.0f))
				.texOffs(28, 35)
				.addBox(-4.7f, -2.6f, -1.7f, 2.2f, 2.6f, 3.4f, new CubeDeformation(0.0f))
				// Plates down the front of the arm
				.texOffs(52, 41)
				.addBox(-2.2f, 0.6f, -3.2f, 1.2f, 3.4f, 0.5f, new CubeDeformation(0.0f))
				.texOffs(0, 43)
				.addBox(-2.5f, 3.8f, -3.45f, 1.8f, 1.2f, 0.85f, new CubeDeformation(0.0f))
				.texOffs(56, 33)
				.addBox(-3.1f, 5.4f, -3.2f, 1.0f, 3.6f, 0.5f, new CubeDeformation(0.0f))
				.texOffs(15, 46)
				.addBox(-3.3f, 4.7f, -3.35f, 1.4f, 0.8f, 0.7f, new CubeDeformation(0.0f))
				.texOffs(20, 46)
				.addBox(-3.3f, 8.9f, -3.35f, 1.4f, 0.8f, 0.7f, new CubeDeformation(0.0f))
				.texOffs(60, 33)
				.addBox(-0.7f, 5.4f, -3.2f, 1.0f, 3.6f, 0.5f, new CubeDeformation(0.0f))
				.texOffs(52, 46)
				.addBox(-0.9f, 4.7f, -3.35f, 1.4f, 0.8f, 0.7f, new CubeDeformation(0.0f))
				.texOffs(57, 46)
				.addBox(-0.9f, 8.9f, -3.35f, 1.4f, 0.8f, 0.7f, new CubeDeformation(0.0f)),
			PartPose.offset(-5.0f, 2.0f, 0.0f));

		// --- Left Arm ---
		partdefinition.addOrReplaceChild("armorLeftArm", CubeListBuilder.create()
				.texOffs(42, 0)
				.addBox(-1.0f, -2.0f, -2.0f, 4.0f, 12.0f, 4.0f, new CubeDeformation(0.75f))
				.texOffs(24, 17)
				.addBox(-1.1f, -3.3f, -3.1f, 5.3f, 2.7f, 6.2f, new CubeDeformation(0.0f))
				.texOffs(40, 41)
				.addBox(2.5f, -2.6f, -1.7f, 2.2f, 2.6f, 3.4f, new CubeDeformation(0.0f))
				.texOffs(28, 42)
				.addBox(1.0f, 0.6f, -3.2f, 1.2f, 3.4f, 0.5f, new CubeDeformation(0.0f))
				.texOffs(6, 43)
				.addBox(0.7f, 3.8f, -3.45f, 1.8f, 1.2f, 0.85f, new CubeDeformation(0.0f))
				.texOffs(56, 38)
				.addBox(2.1f, 5.4f, -3.2f, 1.0f, 3.6f, 0.5f, new CubeDeformation(0.0f))
				.texOffs(25, 47)
				.addBox(1.9f, 4.7f, -3.35f, 1.4f, 0.8f, 0.7f, new CubeDeformation(0.0f))
				.texOffs(15, 48)
				.addBox(1.9f, 8.9f, -3.35f, 1.4f, 0.8f, 0.7f, new CubeDeformation(0.0f))
				.texOffs(60, 38)
				.addBox(-0.3f, 5.4f, -3.2f, 1.0f, 3.6f, 0.5f, new CubeDeformation(0.0f))
				.texOffs(20, 48)
				.addBox(-0.5f, 4.7f, -3.35f, 1.4f, 0.8f, 0.7f, new CubeDeformation(0.0f))
				.texOffs(30, 48)
				.addBox(-0.5f, 8.9f, -3.35f, 1.4f, 0.8f, 0.7f, new CubeDeformation(0.0f)),
			PartPose.offset(5.0f, 2.0f, 0.0f));

		// texOffs are texel positions on this 64x64 sheet. The 8x12x4 torso unfolds to 2*(4+8)=24
		// by 4+12=16 texels, so from (0,0) it fills columns 0..23. The 4x12x4 arm shells unfold to
		// 16 by 16, so the right at (25,0) takes 25..40 and the left at (42,0) takes 42..57. Rows
		// below 16 hold the smaller boxes.
		return LayerDefinition.create(meshdefinition, 64, 64);
	}

}
