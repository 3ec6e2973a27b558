/*
 * Builds the mesh for a pair of boot armor pieces and exposes it through a layer key and a static
 * factory. createBodyLayer hangs two sibling leg parts off the mesh root, each with stacked,
 * slightly inflated boxes around the lower leg and one small decorative child rotated about the
 * vertical axis. The left side mirrors the right: pivot x and side-guard x are flipped, the
 * child's yaw is negated, and each box gets its own texture region.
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

public class ModelCrystalAlloyBoots {
    
    /**
     * Pairs the "taltemex" namespace and path "crystal_alloy_boots" with the layer name "main" to
     * identify this mesh among model layers.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
        ResourceLocation.fromNamespaceAndPath("taltemex", "crystal_alloy_boots"), "main");
    
    /**
     * Each call builds a new, independent mesh. Box coordinates are relative to their part's
     * pivot: the right leg pivots at (-1.9, 12, 0), so its main box spans y 8.5 to 11.5. Inflated
     * by 0.28 on every side, that becomes 8.22 to 11.78 locally and 20.22 to 23.78 once the
     * pivot's y of 12 is added.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        // Both leg parts attach directly to this root. addOrReplaceChild overwrites an existing
        // child of the same name, so sibling names must stay distinct.
        PartDefinition partdefinition = meshdefinition.getRoot();
        
        // ====== R 侧（右腿）======
        PartDefinition armorRightLeg = partdefinition.addOrReplaceChild("armorRightLeg",
            CubeListBuilder.create()
                // 主体支撑
                .texOffs(20, 0).addBox(-2.0f, 8.5f, -2.0f, 4.0f, 3.0f, 4.0f, new CubeDeformation(0.28f))
                // 侧面保护
                .texOffs(0, 0).addBox(-2.5f, 8.7f, -2.0f, 1.0f, 4.0f, 4.0f, new CubeDeformation(0.26f))
                // 前甲
                .texOffs(52, 0).addBox(-1.5f, 8.6f, -2.6f, 3.0f, 4.0f, 1.0f, new CubeDeformation(0.22f))
                // 靴身
                .texOffs(40, 8).addBox(-1.5f, 9.8f, 1.6f, 3.0f, 2.0f, 1.0f, new CubeDeformation(0.18f))
                // 鞋底触地
                .texOffs(20, 13).addBox(-1.5f, 11.2f, -3.0f, 3.0f, 1.0f, 1.0f, new CubeDeformation(0.20f))
                .texOffs(0, 8).addBox(-2.0f, 11.5f, -2.0f, 4.0f, 1.0f, 4.0f, new CubeDeformation(0.15f))
                // 后跟补强
                .texOffs(0, 13).addBox(-2.0f, 11.3f, 1.4f, 4.0f, 1.0f, 1.0f, new CubeDeformation(0.24f)),
            PartPose.offset(-1.9f, 12.0f, 0.0f));
        
        // 装饰凸件
        armorRightLeg.addOrReplaceChild("cube_b1",
                CubeListBuilder.create()
                    .texOffs(60, 0).addBox(-0.5f, -0.8f, -0.5f, 1.0f, 2.0f, 1.0f, new CubeDeformation(0.14f)),
                PartPose.offsetAndRotation(-2.1f, 9.4f, -2.3f, 0.0f, 0.6109f, 0.0f));
        
        // ====== L 侧（左腿）======
        PartDefinition armorLeftLeg = partdefinition.addOrReplaceChild("armorLeftLeg",
            CubeListBuilder.create()
                // 主体支撑
                .texOffs(36, 0).addBox(-2.0f, 8.5f, -2.0f, 4.0f, 3.0f, 4.0f, new CubeDeformation(0.28f))
                // 侧面保护
                .texOffs(10, 0).addBox(1.5f, 8.7f, -2.0f, 1.0f, 4.0f, 4.0f, new CubeDeformation(0.26f))
                // 前甲
                .texOffs(32, 8).addBox(-1.5f, 8.6f, -2.6f, 3.0f, 4.0f, 1.0f, new CubeDeformation(0.22f))
                // 靴身
                .texOffs(48, 8).addBox(-1.5f, 9.8f, 1.6f, 3.0f, 2.0f, 1.0f, new CubeDeformation(0.18f))
                // 鞋底触地
                .texOffs(28, 13).addBox(-1.5f, 11.2f, -3.0f, 3.0f, 1.0f, 1.0f, new CubeDeformation(0.20f))
                .texOffs(16, 8).addBox(-2.0f, 11.5f, -2.0f, 4.0f, 1.0f, 4.0f, new CubeDeformation(0.15f))
                // 后跟补强
                .texOffs(10, 13).addBox(-2.0f, 11.3f, 1.4f, 4.0f, 1.0f, 1.0f, new CubeDeformation(0.24f)),
            PartPose.offset(1.9f, 12.0f, 0.0f));
        
        // 装饰凸件
        armorLeftLeg.addOrReplaceChild("cube_b2",
                CubeListBuilder.create()
                    .texOffs(56, 8).addBox(-0.5f, -0.8f, -0.5f, 1.0f, 2.0f, 1.0f, new CubeDeformation(0.14f)),
                PartPose.offsetAndRotation(2.1f, 9.4f, -2.3f, 0.0f, -0.6109f, 0.0f));
        
        // texOffs sets each box's UV corner, and a w×h×d box uses a 2(w+d) by (d+h) texel area;
        // inflation does not enlarge it. The right main box at (20,0), 4×3×4, therefore covers u
        // 20 to 36 and v 0 to 7, and the left one starts at u 36. The 1×2×1 decoration at (60,0)
        // ends exactly at u 64, the width given here.
        return LayerDefinition.create(meshdefinition, 64, 64);
    }
    
    /**
     * The class has only static members and is never instantiated.
     */
    private ModelCrystalAlloyBoots() {
    }
}
