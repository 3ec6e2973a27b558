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
 * Static-only holder. armorBody keeps a (0,0,0) pivot and the arms pivot at the shoulders, (-5,2,0)
 * and (5,2,0), so the arm boxes are measured from there.
 */
public class ModelCrystalAlloyChestplate {
    
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
        ResourceLocation.fromNamespaceAndPath("taltemex", "crystal_alloy_chestplate"), "main");
    
    /**
     * The torso is inflated by 0.42 and the waist band over it by 0.66, both apart from the
     * leggings' 0.38, 0.5 and 0.56 at the waist, so worn together no two faces share a plane. The
     * arm layers step 0.32, 0.44 and 0.48 for the same reason.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();
        
        // ====== Body（躯干）======
        PartDefinition armorBody = partdefinition.addOrReplaceChild("armorBody",
                CubeListBuilder.create()
                        // 躯干支撑
                        .texOffs(0, 0).addBox(-4.0f, 0.0f, -2.0f, 8.0f, 12.0f, 4.0f, new CubeDeformation(0.42f))
                        // 胸甲
                        .texOffs(24, 0).addBox(-3.5f, 1.0f, -2.6f, 7.0f, 5.0f, 1.0f, new CubeDeformation(0.64f))
                        // 背甲
                        .texOffs(24, 6).addBox(-3.5f, 1.0f, 1.6f, 7.0f, 6.0f, 1.0f, new CubeDeformation(0.40f))
                        // 腰带
                        .texOffs(0, 16).addBox(-4.0f, 9.0f, -2.0f, 8.0f, 2.0f, 4.0f, new CubeDeformation(0.66f)),
                PartPose.offset(0.0f, 0.0f, 0.0f));
        
        // 胸前肋条
        armorBody.addOrReplaceChild("cube_c1",
                CubeListBuilder.create()
                        .texOffs(40, 0).addBox(-0.5f, -2.0f, -0.5f, 1.0f, 4.0f, 1.0f, new CubeDeformation(0.16f)),
                PartPose.offsetAndRotation(-2.2f, 3.5f, -3.3f, 0.0f, 0.0f, 0.2618f));
        
        // Mirrors cube_c1: the x offset and z roll flip sign, 0.2618 rad being 15°.
        armorBody.addOrReplaceChild("cube_c2",
                CubeListBuilder.create()
                        .texOffs(44, 0).addBox(-0.5f, -2.0f, -0.5f, 1.0f, 4.0f, 1.0f, new CubeDeformation(0.16f)),
                PartPose.offsetAndRotation(2.2f, 3.5f, -3.3f, 0.0f, 0.0f, -0.2618f));
        
        // ====== R 侧（右臂）======
        PartDefinition armorRightArm = partdefinition.addOrReplaceChild("armorRightArm",
            CubeListBuilder.create()
                // 袖甲
                .texOffs(0, 22).addBox(-3.0f, -2.0f, -2.0f, 4.0f, 12.0f, 4.0f, new CubeDeformation(0.32f))
                // 肩甲
                .texOffs(24, 16).addBox(-3.5f, -2.6f, -2.5f, 5.0f, 3.0f, 5.0f, new CubeDeformation(0.48f))
                // 护腕
                .texOffs(48, 0).addBox(-3.0f, 5.5f, -2.0f, 4.0f, 3.0f, 4.0f, new CubeDeformation(0.44f)),
            PartPose.offset(-5.0f, 2.0f, 0.0f));
        
        // 肩脊
        armorRightArm.addOrReplaceChild("cube_c3",
                CubeListBuilder.create()
                        .texOffs(44, 16).addBox(-0.5f, -1.5f, -2.0f, 1.0f, 3.0f, 4.0f, new CubeDeformation(0.12f)),
                PartPose.offsetAndRotation(-3.2f, -2.4f, 0.0f, 0.0f, 0.0f, 0.3665f));
        
        // ====== L 侧（左臂）======
        PartDefinition armorLeftArm = partdefinition.addOrReplaceChild("armorLeftArm",
            CubeListBuilder.create()
                // 袖甲
                .texOffs(16, 24).addBox(-1.0f, -2.0f, -2.0f, 4.0f, 12.0f, 4.0f, new CubeDeformation(0.32f))
                // 肩甲
                .texOffs(32, 24).addBox(-1.5f, -2.6f, -2.5f, 5.0f, 3.0f, 5.0f, new CubeDeformation(0.48f))
                // 护腕
                .texOffs(48, 7).addBox(-1.0f, 5.5f, -2.0f, 4.0f, 3.0f, 4.0f, new CubeDeformation(0.44f)),
            PartPose.offset(5.0f, 2.0f, 0.0f));
        
        // Mirrors cube_c3 across x, like every box of the left arm.
        armorLeftArm.addOrReplaceChild("cube_c4",
                CubeListBuilder.create()
                        .texOffs(54, 16).addBox(-0.5f, -1.5f, -2.0f, 1.0f, 3.0f, 4.0f, new CubeDeformation(0.12f)),
                PartPose.offsetAndRotation(3.2f, -2.4f, 0.0f, 0.0f, 0.0f, -0.3665f));
        
        // The 8x12x4 torso at (0,0) takes u 0 to 24 and v 0 to 16, and each 4x12x4 sleeve 16x16
        // texels. The 1x3x4 ridge at (54,16) needs 10 texels across and ends exactly at 64.
        return LayerDefinition.create(meshdefinition, 64, 64);
    }
    
    private ModelCrystalAlloyChestplate() {
    }
}
