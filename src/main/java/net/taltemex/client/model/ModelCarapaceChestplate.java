/*
 * Builds the mesh for a chest armour piece as a static LayerDefinition. The root holds three
 * parts, armorBody, armorRightArm and armorLeftArm, and each carries its own boxes plus small
 * rotated child parts. Everything is rebuilt from literal numbers on every createBodyLayer call,
 * so no state is shared and no call order is needed. LAYER_LOCATION is the key for this mesh, and
 * the 64 by 64 texture size given at the end is the space every texOffs coordinate is read
 * against.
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

public class ModelCarapaceChestplate
{
    /**
     * Identifies this mesh by namespace taltemex, path carapace_chestplate and layer name main,
     * the way ModelLayerLocation keys baked layers in Minecraft.
     */
    public static final ModelLayerLocation LAYER_LOCATION =
        new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("taltemex", "carapace_chestplate"), "main");

    /**
     * Returns a new LayerDefinition on each call. Each addBox takes an origin x, y, z and then a
     * size, relative to its part's pivot, and uses the UV corner set by the texOffs just before
     * it. CubeDeformation grows the box outward on every side without changing its UV. Example:
     * the first body box is 8 by 6.6 by 4 with 1.1, so it renders 10.2 by 8.8 by 6.2, while its UV
     * net from (34, 0) spans u 34 to 58 (2 times (4 plus 8)) and v 0 to 10.6.
     */
    public static LayerDefinition createBodyLayer()
    {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();
        // The body part sits at a zero offset, so its box coordinates are model coordinates. The
        // four bands starting at y 6.8, 8.2, 9.6 and 11.0 step down in inflation by 0.07 each
        // (0.8, 0.73, 0.66, 0.59), so each lower band stands out less than the one above.
        PartDefinition armorBody = partdefinition.addOrReplaceChild("armorBody", CubeListBuilder.create().texOffs(34, 0).addBox(-4.0F, 0.0F, -2.0F, 8.0F, 6.6F, 4.0F, new CubeDeformation(1.1F)).texOffs(59, 0).addBox(-0.5F, 0.4F, -3.95F, 1.0F, 5.6F, 0.6F, new CubeDeformation(0.0F)).texOffs(0, 26).addBox(-3.0F, -1.2F, -2.6F, 6.0F, 1.3F, 5.2F, new CubeDeformation(0.0F)).texOffs(34, 35).addBox(-3.6F, 6.8F, -2.0F, 7.2F, 1.4F, 4.0F, new CubeDeformation(0.8F)).texOffs(34, 41).addBox(-3.6F, 8.2F, -2.0F, 7.2F, 1.4F, 4.0F, new CubeDeformation(0.73F)).texOffs(0, 42).addBox(-3.6F, 9.6F, -2.0F, 7.2F, 1.4F, 4.0F, new CubeDeformation(0.66F)).texOffs(23, 47).addBox(-3.6F, 11.0F, -2.0F, 7.2F, 1.0F, 4.0F, new CubeDeformation(0.59F)).texOffs(0, 54).addBox(-4.0F, 0.5F, 2.85F, 3.6F, 3.4F, 0.62F, new CubeDeformation(0.0F)).texOffs(9, 54).addBox(0.4F, 0.5F, 2.85F, 3.6F, 3.4F, 0.62F, new CubeDeformation(0.0F)).texOffs(29, 58).addBox(-3.0F, 4.1F, 2.9F, 6.0F, 2.8F, 0.66F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 0.0F, 0.0F));
        // c0 and c1 are a mirrored pair. c0 extends 4 units toward negative x from x -0.35 and is
        // yawed +0.14 rad, while c1 extends toward positive x from 0.35 and is yawed -0.14 rad, so
        // an edit to one needs the sign-flipped edit on the other.
        armorBody.addOrReplaceChild("c0", CubeListBuilder.create().texOffs(39, 53).addBox(-4.0F, 0.0F, 0.0F, 4.0F, 3.4F, 0.9F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-0.35F, 0.9F, -3.85F, 0.0F, 0.14F, 0.0F));
        armorBody.addOrReplaceChild("c1", CubeListBuilder.create().texOffs(50, 53).addBox(0.0F, 0.0F, 0.0F, 4.0F, 3.4F, 0.9F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.35F, 0.9F, -3.85F, 0.0F, -0.14F, 0.0F));
        // c2 to c10 form three spikes of three segments each. Each spike is pivoted at x 0, z 3.5
        // and y 1.4, 3.3 or 5.2, and all are pitched -1.068 rad. Within a spike each segment
        // starts further along local -y (-0.3667, -0.7333, -1.1), its width scales to 0.72 and
        // then 0.42 of the first (0.6, 0.432, 0.252), and its inflation rises by 0.01. The
        // segments must keep their spike's shared pivot and rotation or they drift apart.
        armorBody.addOrReplaceChild("c2", CubeListBuilder.create().texOffs(17, 61).addBox(-0.3F, -0.3667F, -0.42F, 0.6F, 0.5167F, 0.84F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 1.4F, 3.5F, -1.068F, 0.0F, 0.0F));
        armorBody.addOrReplaceChild("c3", CubeListBuilder.create().texOffs(26, 59).addBox(-0.216F, -0.7333F, -0.3024F, 0.432F, 0.5167F, 0.6048F, new CubeDeformation(0.01F)), PartPose.offsetAndRotation(0.0F, 1.4F, 3.5F, -1.068F, 0.0F, 0.0F));
        armorBody.addOrReplaceChild("c4", CubeListBuilder.create().texOffs(29, 62).addBox(-0.126F, -1.1F, -0.1764F, 0.252F, 0.3667F, 0.3528F, new CubeDeformation(0.02F)), PartPose.offsetAndRotation(0.0F, 1.4F, 3.5F, -1.068F, 0.0F, 0.0F));
        armorBody.addOrReplaceChild("c5", CubeListBuilder.create().texOffs(59, 61).addBox(-0.3F, -0.3667F, -0.42F, 0.6F, 0.5167F, 0.84F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 3.3F, 3.5F, -1.068F, 0.0F, 0.0F));
        armorBody.addOrReplaceChild("c6", CubeListBuilder.create().texOffs(26, 61).addBox(-0.216F, -0.7333F, -0.3024F, 0.432F, 0.5167F, 0.6048F, new CubeDeformation(0.01F)), PartPose.offsetAndRotation(0.0F, 3.3F, 3.5F, -1.068F, 0.0F, 0.0F));
        armorBody.addOrReplaceChild("c7", CubeListBuilder.create().texOffs(31, 62).addBox(-0.126F, -1.1F, -0.1764F, 0.252F, 0.3667F, 0.3528F, new CubeDeformation(0.02F)), PartPose.offsetAndRotation(0.0F, 3.3F, 3.5F, -1.068F, 0.0F, 0.0F));
        armorBody.addOrReplaceChild("c8", CubeListBuilder.create().texOffs(21, 62).addBox(-0.3F, -0.3667F, -0.42F, 0.6F, 0.5167F, 0.84F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 5.2F, 3.5F, -1.068F, 0.0F, 0.0F));
        armorBody.addOrReplaceChild("c9", CubeListBuilder.create().texOffs(14, 62).addBox(-0.216F, -0.7333F, -0.3024F, 0.432F, 0.5167F, 0.6048F, new CubeDeformation(0.01F)), PartPose.offsetAndRotation(0.0F, 5.2F, 3.5F, -1.068F, 0.0F, 0.0F));
        armorBody.addOrReplaceChild("c10", CubeListBuilder.create().texOffs(33, 62).addBox(-0.126F, -1.1F, -0.1764F, 0.252F, 0.3667F, 0.3528F, new CubeDeformation(0.02F)), PartPose.offsetAndRotation(0.0F, 5.2F, 3.5F, -1.068F, 0.0F, 0.0F));
        // The arm parts pivot at x -5 and 5, y 2, so their boxes are in arm-local space. The bands
        // that reuse the sleeve's 4 by 4 footprint inflate by 1.06 to 1.38 against the sleeve's
        // 0.45, which sets them outside it.
        PartDefinition armorRightArm = partdefinition.addOrReplaceChild("armorRightArm", CubeListBuilder.create().texOffs(0, 0).addBox(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.45F)).texOffs(17, 17).addBox(-3.0F, -2.0F, -2.0F, 4.0F, 3.0F, 4.0F, new CubeDeformation(1.38F)).texOffs(0, 33).addBox(-3.0F, 0.6F, -2.0F, 4.0F, 1.8F, 4.0F, new CubeDeformation(1.2F)).texOffs(43, 58).addBox(-2.5F, 1.0F, -3.3F, 3.0F, 2.5F, 0.7F, new CubeDeformation(0.0F)).texOffs(23, 28).addBox(-3.0F, 3.0F, -2.0F, 4.0F, 2.4F, 4.0F, new CubeDeformation(1.06F)).texOffs(34, 11).addBox(-3.0F, 5.0F, -2.0F, 4.0F, 4.6F, 4.0F, new CubeDeformation(1.16F)).texOffs(57, 11).addBox(-4.45F, 5.6F, -1.0F, 0.5F, 3.6F, 2.0F, new CubeDeformation(0.0F)).texOffs(46, 47).addBox(-3.0F, 9.2F, -2.0F, 4.0F, 0.9F, 4.0F, new CubeDeformation(1.24F)), PartPose.offset(-5.0F, 2.0F, 0.0F));
        // c0 to c2 form a three-segment spike at x -3.8, y -3.1, rolled -0.6435 rad, built the
        // same way as the body spikes. c3 to c5 form another at x -4.2, y 9, z 1.2, with pitch
        // -0.5382 and roll -0.273.
        armorRightArm.addOrReplaceChild("c0", CubeListBuilder.create().texOffs(0, 59).addBox(-0.7F, -1.1333F, -0.85F, 1.4F, 1.2833F, 1.7F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-3.8F, -3.1F, 0.0F, 0.0F, 0.0F, -0.6435F));
        armorRightArm.addOrReplaceChild("c1", CubeListBuilder.create().texOffs(18, 58).addBox(-0.504F, -2.2667F, -0.612F, 1.008F, 1.2833F, 1.224F, new CubeDeformation(0.01F)), PartPose.offsetAndRotation(-3.8F, -3.1F, 0.0F, 0.0F, 0.0F, -0.6435F));
        armorRightArm.addOrReplaceChild("c2", CubeListBuilder.create().texOffs(14, 59).addBox(-0.294F, -3.4F, -0.357F, 0.588F, 1.1333F, 0.714F, new CubeDeformation(0.02F)), PartPose.offsetAndRotation(-3.8F, -3.1F, 0.0F, 0.0F, 0.0F, -0.6435F));
        armorRightArm.addOrReplaceChild("c3", CubeListBuilder.create().texOffs(17, 48).addBox(-0.32F, -2.8F, -0.95F, 0.64F, 2.95F, 1.9F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-4.2F, 9.0F, 1.2F, -0.5382F, 0.0F, -0.273F));
        armorRightArm.addOrReplaceChild("c4", CubeListBuilder.create().texOffs(29, 53).addBox(-0.24F, -5.6F, -0.7125F, 0.48F, 2.95F, 1.425F, new CubeDeformation(0.01F)), PartPose.offsetAndRotation(-4.2F, 9.0F, 1.2F, -0.5382F, 0.0F, -0.273F));
        armorRightArm.addOrReplaceChild("c5", CubeListBuilder.create().texOffs(61, 53).addBox(-0.128F, -8.4F, -0.38F, 0.256F, 2.8F, 0.76F, new CubeDeformation(0.02F)), PartPose.offsetAndRotation(-4.2F, 9.0F, 1.2F, -0.5382F, 0.0F, -0.273F));
        // The left arm mirrors the right box for box by negating x (footprint -1 to 3 against -3
        // to 1, side fin 3.95 to 4.45 against -4.45 to -3.95). Child x offsets and rolls flip sign
        // while pitch stays the same. Each box keeps its own texOffs.
        PartDefinition armorLeftArm = partdefinition.addOrReplaceChild("armorLeftArm", CubeListBuilder.create().texOffs(17, 0).addBox(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.45F)).texOffs(34, 20).addBox(-1.0F, -2.0F, -2.0F, 4.0F, 3.0F, 4.0F, new CubeDeformation(1.38F)).texOffs(17, 35).addBox(-1.0F, 0.6F, -2.0F, 4.0F, 1.8F, 4.0F, new CubeDeformation(1.2F)).texOffs(51, 58).addBox(-0.5F, 1.0F, -3.3F, 3.0F, 2.5F, 0.7F, new CubeDeformation(0.0F)).texOffs(40, 28).addBox(-1.0F, 3.0F, -2.0F, 4.0F, 2.4F, 4.0F, new CubeDeformation(1.06F)).texOffs(0, 17).addBox(-1.0F, 5.0F, -2.0F, 4.0F, 4.6F, 4.0F, new CubeDeformation(1.16F)).texOffs(57, 17).addBox(3.95F, 5.6F, -1.0F, 0.5F, 3.6F, 2.0F, new CubeDeformation(0.0F)).texOffs(0, 48).addBox(-1.0F, 9.2F, -2.0F, 4.0F, 0.9F, 4.0F, new CubeDeformation(1.24F)), PartPose.offset(5.0F, 2.0F, 0.0F));
        armorLeftArm.addOrReplaceChild("c0", CubeListBuilder.create().texOffs(7, 59).addBox(-0.7F, -1.1333F, -0.85F, 1.4F, 1.2833F, 1.7F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(3.8F, -3.1F, 0.0F, 0.0F, 0.0F, 0.6435F));
        armorLeftArm.addOrReplaceChild("c1", CubeListBuilder.create().texOffs(59, 58).addBox(-0.504F, -2.2667F, -0.612F, 1.008F, 1.2833F, 1.224F, new CubeDeformation(0.01F)), PartPose.offsetAndRotation(3.8F, -3.1F, 0.0F, 0.0F, 0.0F, 0.6435F));
        armorLeftArm.addOrReplaceChild("c2", CubeListBuilder.create().texOffs(23, 59).addBox(-0.294F, -3.4F, -0.357F, 0.588F, 1.1333F, 0.714F, new CubeDeformation(0.02F)), PartPose.offsetAndRotation(3.8F, -3.1F, 0.0F, 0.0F, 0.0F, 0.6435F));
        armorLeftArm.addOrReplaceChild("c3", CubeListBuilder.create().texOffs(23, 53).addBox(-0.32F, -2.8F, -0.95F, 0.64F, 2.95F, 1.9F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(4.2F, 9.0F, 1.2F, -0.5382F, 0.0F, 0.273F));
        armorLeftArm.addOrReplaceChild("c4", CubeListBuilder.create().texOffs(34, 53).addBox(-0.24F, -5.6F, -0.7125F, 0.48F, 2.95F, 1.425F, new CubeDeformation(0.01F)), PartPose.offsetAndRotation(4.2F, 9.0F, 1.2F, -0.5382F, 0.0F, 0.273F));
        armorLeftArm.addOrReplaceChild("c5", CubeListBuilder.create().texOffs(18, 54).addBox(-0.128F, -8.4F, -0.38F, 0.256F, 2.8F, 0.76F, new CubeDeformation(0.02F)), PartPose.offsetAndRotation(4.2F, 9.0F, 1.2F, -0.5382F, 0.0F, 0.273F));
        // UVs are normalised by this size, so every texOffs above, up to u 62 and v 62, is read
        // against a 64 by 64 image.
        return LayerDefinition.create(meshdefinition, 64, 64);
    }
}
