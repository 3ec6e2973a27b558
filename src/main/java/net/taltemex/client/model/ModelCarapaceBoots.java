/*
 * Builds the model for carapace boots: each leg part gets an inflated foot box, a front plate and
 * two inflated bands. createBodyLayer keeps no state and returns a fresh 64×64 layer keyed by
 * LAYER_LOCATION.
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
 * Bottes de carapace : coques épaisses autour des pieds.
 */
public class ModelCarapaceBoots {

    public static final ModelLayerLocation LAYER_LOCATION =
        new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("taltemex",
            "carapace_boots"), "main");

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();
        PartDefinition bg = partdefinition;

        // Box offsets are relative to the leg pivot at (-1.9, 12, 0), and the foot box covers y
        // 8..12 below it. The bands are grown by 0.92 and 0.88, so the first one's y 8.4..9.4
        // becomes 7.48..10.32, and it stands out past the 0.75-grown foot box.
        bg.addOrReplaceChild("armorRightLeg",
            CubeListBuilder.create()
                .texOffs(0, 0).addBox(-2.0F, 8.0F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.75F))
                .texOffs(51, 0).addBox(-1.5F, 7.7F, -3.05F, 3.0F, 2.5F, 0.6F, new CubeDeformation(0.0F))
                .texOffs(34, 0).addBox(-2.0F, 8.4F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.92F))
                .texOffs(51, 8).addBox(-2.0F, 10.2F, -3.0F, 4.0F, 1.8F, 1.0F, new CubeDeformation(0.88F)),
            PartPose.offset(-1.9F, 12.0F, 0.0F));

        // Matches the right boot except that each inflation is 0.05 larger (0.8, 0.97, 0.93) and
        // the texOffs differ. The leggings' left leg has the same 0.05 step.
        bg.addOrReplaceChild("armorLeftLeg",
            CubeListBuilder.create()
                .texOffs(17, 0).addBox(-2.0F, 8.0F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.8F))
                .texOffs(51, 4).addBox(-1.5F, 7.7F, -3.05F, 3.0F, 2.5F, 0.6F, new CubeDeformation(0.0F))
                .texOffs(34, 6).addBox(-2.0F, 8.4F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.97F))
                .texOffs(0, 9).addBox(-2.0F, 10.2F, -3.0F, 4.0F, 1.8F, 1.0F, new CubeDeformation(0.93F)),
            PartPose.offset(1.9F, 12.0F, 0.0F));

        // The texOffs values above are laid out on this 64×64 sheet.
        return LayerDefinition.create(meshdefinition, 64, 64);
    }
}
