package net.taltemex.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;

/**
 * The gem cutting station's blade. It is static: GemCuttingStationRenderer moves the whole part
 * for the stroke.
 */
public class GemCuttingBladeModel {

    public static final ModelLayerLocation LAYER = new ModelLayerLocation(
        ResourceLocation.fromNamespaceAndPath("taltemex", "gem_cutting_blade"), "main");

    private final ModelPart root;

    public GemCuttingBladeModel(ModelPart root) {
        this.root = root;
    }

    /**
     * Entity-model space as the renderer sets it: y 24 is the block floor, y 8 the block top, and
     * -Z faces FACING. The blade's edge stops at y 6.5, so the 1.44-pixel stroke (0.09 blocks)
     * brings it down to the top without cutting into it.
     */
    public static LayerDefinition createLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        partdefinition.addOrReplaceChild("blade",
            CubeListBuilder.create()
                // blade: a thin plate along x
                .texOffs(0, 0).addBox(-4.0f, 2.0f, -0.5f, 8.0f, 4.5f, 1.0f, new CubeDeformation(0.0f))
                // back
                .texOffs(0, 6).addBox(-5.0f, 1.5f, -1.0f, 10.0f, 1.0f, 2.0f, new CubeDeformation(0.0f))
                // grip, toward -Z
                .texOffs(0, 10).addBox(-1.0f, 1.75f, -5.0f, 2.0f, 0.5f, 4.25f, new CubeDeformation(0.0f)),
            PartPose.offset(0.0f, 0.0f, 0.0f));

        // The blade and grip reach into the back, so no two faces share a plane. The blade takes
        // 18x5.5 texels at (0,0), the back 24x3 at (0,6) and the grip 12.5x4.75 at (0,10), so the
        // three regions stay apart on the 64x64 sheet.
        return LayerDefinition.create(meshdefinition, 64, 64);
    }

    public void render(PoseStack pose, VertexConsumer consumer, int light, int overlay) {
        root.render(pose, consumer, light, overlay);
    }
}
