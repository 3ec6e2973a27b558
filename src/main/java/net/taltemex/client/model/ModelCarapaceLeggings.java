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
 * Builds the leggings mesh as three root parts: a belt on the body and one shell for each leg.
 */
public class ModelCarapaceLeggings
{
    /**
     * Key for this layer definition; the namespace, path and "main" layer name must match wherever
     * the layer is registered and looked up.
     */
    public static final ModelLayerLocation LAYER_LOCATION =
        new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("taltemex", "carapace_leggings"), "main");

    /**
     * Each call builds a fresh mesh; all texOffs values below are measured against the 64 x 64
     * texture size passed at the end.
     */
    public static LayerDefinition createBodyLayer()
    {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();
        // The belt spans y 9 to 12 inflated by 0.52, under the chestplate's skirt bands (0.59 to
        // 0.8), so the two never share a plane. Two front plates and one back plate stand clear of
        // its faces at z -2.52 and 2.52.
        PartDefinition armorBody = partdefinition.addOrReplaceChild("armorBody", CubeListBuilder.create().texOffs(0, 0).addBox(-4.0F, 9.0F, -2.0F, 8.0F, 3.0F, 4.0F, new CubeDeformation(0.52F)).texOffs(24, 0).addBox(-3.8F, 10.0F, -3.1F, 3.4F, 2.6F, 0.5F, new CubeDeformation(0.0F)).texOffs(32, 0).addBox(0.4F, 10.0F, -3.1F, 3.4F, 2.6F, 0.5F, new CubeDeformation(0.0F)).texOffs(40, 0).addBox(-3.0F, 9.8F, 2.6F, 6.0F, 2.4F, 0.5F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 0.0F, 0.0F));
        // c0 and c1 are mirror hip plates: x offsets of plus and minus 4.6 and a roll of plus and
        // minus 0.2 rad (about 11 degrees) flare them outward, so change both together.
        armorBody.addOrReplaceChild("c0", CubeListBuilder.create().texOffs(32, 8).addBox(-1.0F, 0.0F, -2.0F, 1.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-4.6F, 9.2F, 0.0F, 0.0F, 0.0F, 0.2F));
        armorBody.addOrReplaceChild("c1", CubeListBuilder.create().texOffs(42, 8).addBox(0.0F, 0.0F, -2.0F, 1.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(4.6F, 9.2F, 0.0F, 0.0F, 0.0F, -0.2F));
        // Pivots at (-1.9, 12, 0), the right hip. The shell covers y 0 to 8 and leaves 8 to 12 to
        // the boots (0.75 to 0.97). The thigh and knee plates are 0.6 and 0.7 deep and cross the
        // shell's front face at z -2.62 rather than lying on it.
        PartDefinition armorRightLeg = partdefinition.addOrReplaceChild("armorRightLeg", CubeListBuilder.create().texOffs(0, 8).addBox(-2.0F, 0.0F, -2.0F, 4.0F, 8.0F, 4.0F, new CubeDeformation(0.62F)).texOffs(40, 3).addBox(-1.8F, 0.6F, -2.95F, 3.6F, 3.2F, 0.6F, new CubeDeformation(0.0F)).texOffs(24, 4).addBox(-1.5F, 4.2F, -3.0F, 3.0F, 2.4F, 0.7F, new CubeDeformation(0.0F)), PartPose.offset(-1.9F, 12.0F, 0.0F));
        // Knee spike: three segments share one pivot, pitched -1.2 rad (about 69 degrees) so the
        // spike points forward. Each narrows to 0.7 and then 0.4 of the first, and its deformation
        // steps 0.0, 0.01, 0.02 so overlapping faces never coincide.
        armorRightLeg.addOrReplaceChild("c0", CubeListBuilder.create().texOffs(52, 8).addBox(-0.5F, -1.0F, -0.5F, 1.0F, 1.2F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 5.4F, -3.0F, -1.2F, 0.0F, 0.0F));
        armorRightLeg.addOrReplaceChild("c1", CubeListBuilder.create().texOffs(56, 8).addBox(-0.35F, -2.0F, -0.35F, 0.7F, 1.2F, 0.7F, new CubeDeformation(0.01F)), PartPose.offsetAndRotation(0.0F, 5.4F, -3.0F, -1.2F, 0.0F, 0.0F));
        armorRightLeg.addOrReplaceChild("c2", CubeListBuilder.create().texOffs(59, 8).addBox(-0.2F, -3.0F, -0.2F, 0.4F, 1.2F, 0.4F, new CubeDeformation(0.02F)), PartPose.offsetAndRotation(0.0F, 5.4F, -3.0F, -1.2F, 0.0F, 0.0F));
        // Every left-leg inflation is the right one plus 0.05, so where the two shells overlap near
        // x = 0 their front and back faces stay in separate planes. Box positions match the right
        // leg's, which are already centred on the pivot.
        PartDefinition armorLeftLeg = partdefinition.addOrReplaceChild("armorLeftLeg", CubeListBuilder.create().texOffs(16, 8).addBox(-2.0F, 0.0F, -2.0F, 4.0F, 8.0F, 4.0F, new CubeDeformation(0.67F)).texOffs(49, 3).addBox(-1.8F, 0.6F, -2.95F, 3.6F, 3.2F, 0.6F, new CubeDeformation(0.05F)).texOffs(32, 4).addBox(-1.5F, 4.2F, -3.0F, 3.0F, 2.4F, 0.7F, new CubeDeformation(0.05F)), PartPose.offset(1.9F, 12.0F, 0.0F));
        armorLeftLeg.addOrReplaceChild("c0", CubeListBuilder.create().texOffs(52, 11).addBox(-0.5F, -1.0F, -0.5F, 1.0F, 1.2F, 1.0F, new CubeDeformation(0.05F)), PartPose.offsetAndRotation(0.0F, 5.4F, -3.0F, -1.2F, 0.0F, 0.0F));
        armorLeftLeg.addOrReplaceChild("c1", CubeListBuilder.create().texOffs(56, 11).addBox(-0.35F, -2.0F, -0.35F, 0.7F, 1.2F, 0.7F, new CubeDeformation(0.06F)), PartPose.offsetAndRotation(0.0F, 5.4F, -3.0F, -1.2F, 0.0F, 0.0F));
        armorLeftLeg.addOrReplaceChild("c2", CubeListBuilder.create().texOffs(59, 11).addBox(-0.2F, -3.0F, -0.2F, 0.4F, 1.2F, 0.4F, new CubeDeformation(0.07F)), PartPose.offsetAndRotation(0.0F, 5.4F, -3.0F, -1.2F, 0.0F, 0.0F));
        // Must equal the texture image size in pixels; any other size shifts where every texOffs
        // lands.
        return LayerDefinition.create(meshdefinition, 64, 64);
    }
}
