/*
 * Builds the model for bone leggings: a belt on the body part and a base sleeve plus small front
 * plates on each leg. createBodyLayer keeps no state and returns a fresh layer on each call, keyed
 * by LAYER_LOCATION.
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
 * Jambières d'os : ceinture autour de la taille et plaques sur le devant des deux jambes.
 */
public class ModelBoneLeggings {

    public static final ModelLayerLocation LAYER_LOCATION =
        new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("taltemex", "bone_leggings"), "main");

    /**
     * Adds three root-level parts, armorBody, armorRightLeg and armorLeftLeg. Each is a single
     * cube list with no nested children.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();
        // The belt box spans y 9.6..12.2, and CubeDeformation 0.6 grows it by 0.6 on every side,
        // out to z ±2.6. The front plates at z -3.25..-2.75 and the back one at 2.75..3.25
        // therefore sit 0.15 clear of it.
        PartDefinition bg = partdefinition;

        // Ceinture : bande autour de la taille, deux plaques devant et une derrière.
        bg.addOrReplaceChild("armorBody",
            CubeListBuilder.create()
                .texOffs(34, 0).addBox(-4.0F, 9.6F, -2.0F, 8.0F, 2.6F, 4.0F, new CubeDeformation(0.6F))
                .texOffs(45, 7).addBox(-4.85F, 10.0F, -3.25F, 4.4F, 2.1F, 0.5F, new CubeDeformation(0.0F))
                .texOffs(34, 10).addBox(0.45F, 10.0F, -3.25F, 4.4F, 2.1F, 0.5F, new CubeDeformation(0.0F))
                .texOffs(34, 7).addBox(-2.2F, 10.0F, 2.75F, 4.4F, 2.2F, 0.5F, new CubeDeformation(0.0F)),
            PartPose.ZERO);

        // Jambes : couche de base et plaques sur le devant.
        bg.addOrReplaceChild("armorRightLeg",
            CubeListBuilder.create()
                .texOffs(0, 0).addBox(-2.0F, 0.0F, -2.0F, 4.0F, 9.0F, 4.0F, new CubeDeformation(0.5F))
                .texOffs(59, 0).addBox(-1.1F, 1.8F, -3.0F, 1.2F, 3.4F, 0.5F, new CubeDeformation(0.0F))
                .texOffs(57, 10).addBox(-1.4F, 1.2F, -3.15F, 1.8F, 0.8F, 0.7F, new CubeDeformation(0.0F))
                .texOffs(57, 12).addBox(-1.4F, 4.9F, -3.15F, 1.8F, 0.8F, 0.7F, new CubeDeformation(0.0F))
                .texOffs(45, 10).addBox(-1.5F, 5.6F, -3.3F, 2.0F, 1.6F, 0.7F, new CubeDeformation(0.0F)),
            PartPose.offset(-1.9F, 12.0F, 0.0F));

        // Mirrors the right leg: the pivot is at x 1.9 instead of -1.9, and the plate x ranges are
        // reflected (-1.1..0.1 becomes -0.1..1.1). The base grows by 0.55 rather than 0.5, so its
        // front face reaches z -2.55, and the plate at -3.0..-2.5 overlaps it by 0.05 where the
        // right plate only touches.
        bg.addOrReplaceChild("armorLeftLeg",
            CubeListBuilder.create()
                .texOffs(17, 0).addBox(-2.0F, 0.0F, -2.0F, 4.0F, 9.0F, 4.0F, new CubeDeformation(0.55F))
                .texOffs(59, 5).addBox(-0.1F, 1.8F, -3.0F, 1.2F, 3.4F, 0.5F, new CubeDeformation(0.0F))
                .texOffs(34, 13).addBox(-0.4F, 1.2F, -3.15F, 1.8F, 0.8F, 0.7F, new CubeDeformation(0.0F))
                .texOffs(40, 13).addBox(-0.4F, 4.9F, -3.15F, 1.8F, 0.8F, 0.7F, new CubeDeformation(0.0F))
                .texOffs(51, 10).addBox(-0.5F, 5.6F, -3.3F, 2.0F, 1.6F, 0.7F, new CubeDeformation(0.0F)),
            PartPose.offset(1.9F, 12.0F, 0.0F));

        // Same 64×64 sheet size as the other armour models.
        return LayerDefinition.create(meshdefinition, 64, 64);
    }
}
