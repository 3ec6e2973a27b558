/*
 * Builds the mesh for a helmet armor piece and exposes it through a layer key and a static
 * factory. Every shell box sits on one part placed at the origin: cap, outer shell, crest, brow,
 * side wings, neck guard, cheeks and nose piece. Two tilted side pieces are added as children of
 * that part, so they follow any pose applied to it. The pieces mirror across x, with the child
 * tilts of equal size and opposite sign.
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
 * 水晶合金头盔模型
 */
public class ModelCrystalAlloyHelmet {
    
    /**
     * Identifies this mesh by namespace "taltemex", path "crystal_alloy_helmet" and layer "main".
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
        ResourceLocation.fromNamespaceAndPath("taltemex", "crystal_alloy_helmet"), "main");
    
    /**
     * Inflation grows each box on all sides. The 8×2×8 cap with 0.52 spans x -4.52 to 4.52. The
     * 8×1×8 shell with 0.56 starts 0.2 higher, at y -8.2, and its side faces at ±4.56 lie 0.04
     * outside the cap's.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();
        
        // 所有盔甲部件都添加到这个容器中
        PartDefinition armorHead = partdefinition.addOrReplaceChild("armorHead",
            CubeListBuilder.create()
                // 头盔顶盖层
                .texOffs(0, 0).addBox(-4.0f, -8.0f, -4.0f, 8.0f, 2.0f, 8.0f, new CubeDeformation(0.52f))
                // 后护板
                .texOffs(0, 26).addBox(-3.0f, -5.4f, 3.0f, 6.0f, 5.0f, 1.0f, new CubeDeformation(0.58f))
                // 外壳层
                .texOffs(32, 0).addBox(-4.0f, -8.2f, -4.0f, 8.0f, 1.0f, 8.0f, new CubeDeformation(0.56f))
                // 顶部突起/鳞片
                .texOffs(12, 18).addBox(-3.0f, -9.0f, -3.0f, 6.0f, 1.0f, 6.0f, new CubeDeformation(0.46f))
                .texOffs(22, 26).addBox(-1.5f, -9.5f, -1.5f, 3.0f, 1.0f, 3.0f, new CubeDeformation(0.36f))
                .texOffs(0, 10).addBox(-1.0f, -9.9f, -3.5f, 2.0f, 1.0f, 7.0f, new CubeDeformation(0.30f))
                // 额头
                .texOffs(40, 26).addBox(-4.0f, -6.0f, -4.7f, 8.0f, 1.0f, 1.0f, new CubeDeformation(0.30f))
                // 侧翼
                .texOffs(18, 10).addBox(-4.7f, -6.0f, -3.0f, 1.0f, 1.0f, 7.0f, new CubeDeformation(0.26f))
                .texOffs(34, 10).addBox(3.7f, -6.0f, -3.0f, 1.0f, 1.0f, 7.0f, new CubeDeformation(0.26f))
                // 后颈护甲
                .texOffs(36, 18).addBox(-4.0f, -5.8f, 3.6f, 8.0f, 5.0f, 1.0f, new CubeDeformation(0.34f))
                // 颊侧
                .texOffs(50, 10).addBox(-4.7f, -5.0f, -2.6f, 1.0f, 3.0f, 5.0f, new CubeDeformation(0.24f))
                .texOffs(0, 18).addBox(3.7f, -5.0f, -2.6f, 1.0f, 3.0f, 5.0f, new CubeDeformation(0.24f))
                // 鼻梁小件
                .texOffs(34, 26).addBox(-1.0f, -5.8f, -4.85f, 2.0f, 2.0f, 1.0f, new CubeDeformation(0.20f)),
            PartPose.offset(0.0f, 0.0f, 0.0f));
        
        // 侧向装饰 - 使用 addOrReplaceChild 添加到 armorHead
        armorHead.addOrReplaceChild("cube_h1",
                CubeListBuilder.create()
                    .texOffs(14, 26).addBox(-0.5f, -1.2f, -1.5f, 1.0f, 3.0f, 3.0f, new CubeDeformation(0.18f)),
                PartPose.offsetAndRotation(-4.55f, -2.6f, 0.2f, 0.0f, 0.0f, 0.2618f));
        
        // Mirrors cube_h1: the x offset changes sign and the z rotation is negated. At ±0.2618 rad
        // (15 degrees), the two pieces tilt by the same amount in opposite directions.
        armorHead.addOrReplaceChild("cube_h2",
                CubeListBuilder.create()
                    .texOffs(54, 18).addBox(-0.5f, -1.2f, -1.5f, 1.0f, 3.0f, 3.0f, new CubeDeformation(0.18f)),
                PartPose.offsetAndRotation(4.55f, -2.6f, 0.2f, 0.0f, 0.0f, -0.2618f));
        
        // Every texOffs must fit this 64×64 texture. The cap at (0,0), 8×2×8, uses a 32 by 10
        // texel area, so the shell at (32,0) begins right where it ends. The nose piece at
        // (34,26), 2×2×1, ends at u 40 and v 29.
        return LayerDefinition.create(meshdefinition, 64, 64);
    }
    
    /**
     * The class has only static members and is never instantiated.
     */
    private ModelCrystalAlloyHelmet() {
    }
}
