/*
 * Builds the mesh for a leggings armor piece: a waist part plus two leg parts, all direct children
 * of the root, and returns it with a layer key. The waist part sits at the origin and carries a
 * support band, two belt boxes and two side plates tilted about z. Each leg part pivots at (∓1.9,
 * 12, 0) and carries a full-height thigh box, side and front/back guards, shin guards and one
 * decorative child turned about y. The left leg mirrors the right in x positions and rotation
 * signs but uses its own texture regions.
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

public class ModelCrystalAlloyLeggings {
    
    /**
     * Identifies this mesh by namespace "taltemex", path "crystal_alloy_leggings" and layer
     * "main".
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
        ResourceLocation.fromNamespaceAndPath("taltemex", "crystal_alloy_leggings"), "main");
    
    /**
     * The waist support box spans y 6 to 12 and, with 0.38 inflation, x -4.38 to 4.38. The upper
     * belt at 0.56 reaches ±4.56, so it stands 0.18 proud of the support. The thigh box spans y 0
     * to 12 from the leg pivot at y 12, so it covers 12 to 24 in model space. The right decoration
     * sits at (-2.2, 2.5, -2.2) and is yawed 0.7854 rad (45 degrees); the left one uses the
     * negated angle.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();
        
        // ====== Body（躯干）======
        PartDefinition armorBody = partdefinition.addOrReplaceChild("armorBody",
                CubeListBuilder.create()
                        // 支撑层
                        .texOffs(32, 0).addBox(-4.0f, 6.0f, -2.0f, 8.0f, 6.0f, 4.0f, new CubeDeformation(0.38f))
                        // 腰带层
                        .texOffs(0, 24).addBox(-4.0f, 8.0f, -2.0f, 8.0f, 2.0f, 4.0f, new CubeDeformation(0.56f))
                        .texOffs(40, 16).addBox(-4.0f, 10.2f, -2.0f, 8.0f, 2.0f, 4.0f, new CubeDeformation(0.5f)),
                PartPose.offset(0.0f, 0.0f, 0.0f));
        
        // 侧翼层板 - 使用 addOrReplaceChild 添加到 armorBody
        armorBody.addOrReplaceChild("cube_l1",
                CubeListBuilder.create()
                        .texOffs(30, 16).addBox(-1.0f, -1.5f, -2.0f, 1.0f, 3.0f, 4.0f, new CubeDeformation(0.34f)),
                PartPose.offsetAndRotation(-3.7f, 9.2f, 0.0f, 0.0f, 0.0f, -0.3665f));
        
        // cube_l2's box runs x 0 to 1 from its pivot at 3.7, while cube_l1's runs -1 to 0 from
        // -3.7. Each plate therefore extends outward from its pivot, and the z rotations of
        // opposite sign, ±0.3665 rad (about 21 degrees), splay both plates away from the body by
        // the same amount.
        armorBody.addOrReplaceChild("cube_l2",
                CubeListBuilder.create()
                        .texOffs(20, 16).addBox(0.0f, -1.5f, -2.0f, 1.0f, 3.0f, 4.0f, new CubeDeformation(0.34f)),
                PartPose.offsetAndRotation(3.7f, 9.2f, 0.0f, 0.0f, 0.0f, 0.3665f));
        
        // ====== R 侧（右腿）======
        PartDefinition armorRightLeg = partdefinition.addOrReplaceChild("armorRightLeg",
            CubeListBuilder.create()
                // 大腿支撑
                .texOffs(0, 0).addBox(-2.0f, 0.0f, -2.0f, 4.0f, 12.0f, 4.0f, new CubeDeformation(0.30f))
                // 侧面保护
                .texOffs(0, 16).addBox(-2.5f, 0.5f, -2.0f, 1.0f, 4.0f, 4.0f, new CubeDeformation(0.34f))
                // 前后板
                .texOffs(32, 24).addBox(-2.0f, 0.5f, -2.5f, 2.0f, 4.0f, 1.0f, new CubeDeformation(0.26f))
                .texOffs(38, 24).addBox(-2.0f, 0.5f, 1.5f, 2.0f, 4.0f, 1.0f, new CubeDeformation(0.26f))
                // 护胫 / 小腿甲
                .texOffs(56, 0).addBox(-2.5f, 4.8f, -1.5f, 1.0f, 3.0f, 3.0f, new CubeDeformation(0.22f))
                .texOffs(0, 30).addBox(-2.0f, 4.8f, -2.4f, 2.0f, 3.0f, 1.0f, new CubeDeformation(0.18f))
                .texOffs(6, 30).addBox(-2.0f, 4.8f, 1.4f, 2.0f, 3.0f, 1.0f, new CubeDeformation(0.18f)),
            PartPose.offset(-1.9f, 12.0f, 0.0f));
        
        // 装饰倾斜 - 使用 addOrReplaceChild 添加到 armorRightLeg
        armorRightLeg.addOrReplaceChild("cube_l3",
                CubeListBuilder.create()
                        .texOffs(56, 24).addBox(-0.5f, -2.0f, -0.5f, 1.0f, 4.0f, 1.0f, new CubeDeformation(0.14f)),
                PartPose.offsetAndRotation(-2.2f, 2.5f, -2.2f, 0.0f, 0.7854f, 0.0f));
        
        // ====== L 侧（左腿）======
        PartDefinition armorLeftLeg = partdefinition.addOrReplaceChild("armorLeftLeg",
            CubeListBuilder.create()
                // 大腿支撑
                .texOffs(16, 0).addBox(-2.0f, 0.0f, -2.0f, 4.0f, 12.0f, 4.0f, new CubeDeformation(0.30f))
                // 侧面保护
                .texOffs(10, 16).addBox(1.5f, 0.5f, -2.0f, 1.0f, 4.0f, 4.0f, new CubeDeformation(0.34f))
                // 前后板
                .texOffs(44, 24).addBox(0.0f, 0.5f, -2.5f, 2.0f, 4.0f, 1.0f, new CubeDeformation(0.26f))
                .texOffs(50, 24).addBox(0.0f, 0.5f, 1.5f, 2.0f, 4.0f, 1.0f, new CubeDeformation(0.26f))
                // 护胫
                .texOffs(24, 24).addBox(1.5f, 4.8f, -1.5f, 1.0f, 3.0f, 3.0f, new CubeDeformation(0.22f))
                .texOffs(12, 30).addBox(0.0f, 4.8f, -2.4f, 2.0f, 3.0f, 1.0f, new CubeDeformation(0.18f))
                .texOffs(18, 30).addBox(0.0f, 4.8f, 1.4f, 2.0f, 3.0f, 1.0f, new CubeDeformation(0.18f)),
            PartPose.offset(1.9f, 12.0f, 0.0f));
        
        // 装饰
        armorLeftLeg.addOrReplaceChild("cube_l5",
                CubeListBuilder.create()
                        .texOffs(60, 24).addBox(-0.5f, -2.0f, -0.5f, 1.0f, 4.0f, 1.0f, new CubeDeformation(0.14f)),
                PartPose.offsetAndRotation(2.2f, 2.5f, -2.2f, 0.0f, -0.7854f, 0.0f));
        
        // The texOffs layout assumes this 64×64 size. The right thigh at (0,0), 4×12×4, uses a 16
        // by 16 texel area, so the left thigh starts at (16,0). The decorations at (56,24) and
        // (60,24), each 1×4×1, end at u 60 and u 64.
        return LayerDefinition.create(meshdefinition, 64, 64);
    }
    
    /**
     * The class has only static members and is never instantiated.
     */
    private ModelCrystalAlloyLeggings() {
    }
}
