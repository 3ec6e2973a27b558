/*
 * Builds the mesh for a head armour piece as a static LayerDefinition, with one root part,
 * armorHead, holding a shell of boxes and seventeen small rotated children. Like the chest mesh,
 * it is rebuilt from literal numbers on every call, keeps no state, needs no call order, and lays
 * its UVs on a 64 by 64 texture.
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

public class ModelCarapaceHelmet
{
    /**
     * Keys this mesh as namespace taltemex, path carapace_helmet and layer main.
     */
    public static final ModelLayerLocation LAYER_LOCATION =
        new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("taltemex", "carapace_helmet"), "main");

    /**
     * Returns a new LayerDefinition per call. Box coordinates are in model space because
     * armorHead's pose is a zero offset.
     */
    public static LayerDefinition createBodyLayer()
    {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();
        // The main shell covers z -2.5 to 5. Two front boxes take z -5 to -2.5, one from y -9 to
        // -4.6 and one from -3.6 to 1.0. The band between them, y -4.6 to -3.6, is closed only by
        // 1.8-wide side boxes, which leaves x -3.2 to 3.2 open. The 0.6-wide side plates at x
        // -5.55 and 4.95 mirror each other about x 0.
        PartDefinition armorHead = partdefinition.addOrReplaceChild("armorHead", CubeListBuilder.create().texOffs(0, 0).addBox(-5.0F, -9.0F, -2.5F, 10.0F, 10.0F, 7.5F, new CubeDeformation(0.0F)).texOffs(26, 20).addBox(-5.0F, -9.0F, -5.0F, 10.0F, 4.4F, 2.5F, new CubeDeformation(0.0F)).texOffs(0, 18).addBox(-5.0F, -3.6F, -5.0F, 10.0F, 4.6F, 2.5F, new CubeDeformation(0.0F)).texOffs(16, 26).addBox(-5.0F, -4.6F, -5.0F, 1.8F, 1.0F, 2.5F, new CubeDeformation(0.0F)).texOffs(52, 26).addBox(3.2F, -4.6F, -5.0F, 1.8F, 1.0F, 2.5F, new CubeDeformation(0.0F)).texOffs(30, 33).addBox(-4.6F, -5.3F, -5.6F, 9.2F, 0.62F, 0.8F, new CubeDeformation(0.0F)).texOffs(36, 0).addBox(-0.8F, -9.55F, -4.2F, 1.6F, 0.6F, 8.6F, new CubeDeformation(0.0F)).texOffs(36, 10).addBox(-5.55F, -3.3F, -4.4F, 0.6F, 3.9F, 5.2F, new CubeDeformation(0.0F)).texOffs(48, 10).addBox(4.95F, -3.3F, -4.4F, 0.6F, 3.9F, 5.2F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 0.0F, 0.0F));
        // c0 to c11 are four three-segment spikes in mirrored pairs: c0 to c2 at x -3.6 pair with
        // c6 to c8 at 3.6, and c3 to c5 at x -3 pair with c9 to c11 at 3. Each pair shares y, z
        // and pitch and negates x and roll. Rolls of 2.9635 and 2.1855 rad are about 170 and 125
        // degrees, turning segments that extend along local -y well past sideways.
        armorHead.addOrReplaceChild("c0", CubeListBuilder.create().texOffs(25, 28).addBox(-0.55F, -1.1333F, -0.95F, 1.1F, 1.2833F, 1.9F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-3.6F, -2.8F, -5.3F, 0.1176F, 0.0F, 2.9635F));
        armorHead.addOrReplaceChild("c1", CubeListBuilder.create().texOffs(44, 28).addBox(-0.495F, -2.2667F, -0.855F, 0.99F, 1.2833F, 1.71F, new CubeDeformation(0.01F)), PartPose.offsetAndRotation(-3.6F, -2.8F, -5.3F, 0.1176F, 0.0F, 2.9635F));
        armorHead.addOrReplaceChild("c2", CubeListBuilder.create().texOffs(50, 30).addBox(-0.44F, -3.4F, -0.76F, 0.88F, 1.1333F, 1.52F, new CubeDeformation(0.02F)), PartPose.offsetAndRotation(-3.6F, -2.8F, -5.3F, 0.1176F, 0.0F, 2.9635F));
        armorHead.addOrReplaceChild("c3", CubeListBuilder.create().texOffs(9, 31).addBox(-0.5F, -0.7333F, -0.7F, 1.0F, 0.8833F, 1.4F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-3.0F, 0.5F, -5.7F, 0.048F, 0.0F, 2.1855F));
        armorHead.addOrReplaceChild("c4", CubeListBuilder.create().texOffs(22, 32).addBox(-0.35F, -1.4667F, -0.49F, 0.7F, 0.8833F, 0.98F, new CubeDeformation(0.01F)), PartPose.offsetAndRotation(-3.0F, 0.5F, -5.7F, 0.048F, 0.0F, 2.1855F));
        armorHead.addOrReplaceChild("c5", CubeListBuilder.create().texOffs(6, 32).addBox(-0.21F, -2.2F, -0.294F, 0.42F, 0.7333F, 0.588F, new CubeDeformation(0.02F)), PartPose.offsetAndRotation(-3.0F, 0.5F, -5.7F, 0.048F, 0.0F, 2.1855F));
        armorHead.addOrReplaceChild("c6", CubeListBuilder.create().texOffs(32, 28).addBox(-0.55F, -1.1333F, -0.95F, 1.1F, 1.2833F, 1.9F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(3.6F, -2.8F, -5.3F, 0.1176F, 0.0F, -2.9635F));
        armorHead.addOrReplaceChild("c7", CubeListBuilder.create().texOffs(16, 30).addBox(-0.495F, -2.2667F, -0.855F, 0.99F, 1.2833F, 1.71F, new CubeDeformation(0.01F)), PartPose.offsetAndRotation(3.6F, -2.8F, -5.3F, 0.1176F, 0.0F, -2.9635F));
        armorHead.addOrReplaceChild("c8", CubeListBuilder.create().texOffs(56, 30).addBox(-0.44F, -3.4F, -0.76F, 0.88F, 1.1333F, 1.52F, new CubeDeformation(0.02F)), PartPose.offsetAndRotation(3.6F, -2.8F, -5.3F, 0.1176F, 0.0F, -2.9635F));
        armorHead.addOrReplaceChild("c9", CubeListBuilder.create().texOffs(0, 32).addBox(-0.5F, -0.7333F, -0.7F, 1.0F, 0.8833F, 1.4F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(3.0F, 0.5F, -5.7F, 0.048F, 0.0F, -2.1855F));
        armorHead.addOrReplaceChild("c10", CubeListBuilder.create().texOffs(26, 32).addBox(-0.35F, -1.4667F, -0.49F, 0.7F, 0.8833F, 0.98F, new CubeDeformation(0.01F)), PartPose.offsetAndRotation(3.0F, 0.5F, -5.7F, 0.048F, 0.0F, -2.1855F));
        armorHead.addOrReplaceChild("c11", CubeListBuilder.create().texOffs(51, 33).addBox(-0.21F, -2.2F, -0.294F, 0.42F, 0.7333F, 0.588F, new CubeDeformation(0.02F)), PartPose.offsetAndRotation(3.0F, 0.5F, -5.7F, 0.048F, 0.0F, -2.1855F));
        // c12 to c16 make a five-segment crest on one pivot pitched -0.8992 rad. Each segment
        // starts 1.55 further along local -y and narrows (1.3224, 1.16, 0.8584, 0.5336, 0.232),
        // and each is inflated 0.01 more than the one before. The pivot and pitch must change on
        // all five together.
        armorHead.addOrReplaceChild("c12", CubeListBuilder.create().texOffs(52, 20).addBox(-0.6612F, -1.55F, -1.767F, 1.3224F, 1.7F, 3.534F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, -8.4355F, -2.6134F, -0.8992F, 0.0F, 0.0F));
        armorHead.addOrReplaceChild("c13", CubeListBuilder.create().texOffs(0, 26).addBox(-0.58F, -3.1F, -1.55F, 1.16F, 1.7F, 3.1F, new CubeDeformation(0.01F)), PartPose.offsetAndRotation(0.0F, -8.4355F, -2.6134F, -0.8992F, 0.0F, 0.0F));
        armorHead.addOrReplaceChild("c14", CubeListBuilder.create().texOffs(9, 26).addBox(-0.4292F, -4.65F, -1.147F, 0.8584F, 1.7F, 2.294F, new CubeDeformation(0.02F)), PartPose.offsetAndRotation(0.0F, -8.4355F, -2.6134F, -0.8992F, 0.0F, 0.0F));
        armorHead.addOrReplaceChild("c15", CubeListBuilder.create().texOffs(39, 28).addBox(-0.2668F, -6.2F, -0.713F, 0.5336F, 1.7F, 1.426F, new CubeDeformation(0.03F)), PartPose.offsetAndRotation(0.0F, -8.4355F, -2.6134F, -0.8992F, 0.0F, 0.0F));
        armorHead.addOrReplaceChild("c16", CubeListBuilder.create().texOffs(62, 0).addBox(-0.116F, -7.75F, -0.31F, 0.232F, 1.55F, 0.62F, new CubeDeformation(0.04F)), PartPose.offsetAndRotation(0.0F, -8.4355F, -2.6134F, -0.8992F, 0.0F, 0.0F));
        // The shell's UV net from (0, 0) is 2 times (7.5 plus 10) = 35 wide and 7.5 plus 10 = 17.5
        // tall, which fits inside this 64 by 64 size.
        return LayerDefinition.create(meshdefinition, 64, 64);
    }
}
