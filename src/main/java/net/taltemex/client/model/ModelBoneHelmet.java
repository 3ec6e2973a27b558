/*
 * Builds the 3D model for a bone helmet worn on the head. One root-level part named armorHead
 * holds the top plate, and 38 child cubes, c0 to c37, hang off it: rings of thin tilted plates,
 * corner posts and two small top pieces. Because the children hang off armorHead, they all move
 * with its pose. createBodyLayer is static and keeps no state: each call builds a new
 * MeshDefinition and wraps it with a 64×64 texture size. LAYER_LOCATION is the key that names this
 * layer.
 */
package net.taltemex.client.model;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;

/**
 * Helm d'os : plateau au sommet de la tête, anneaux de plaques inclinées et montants aux coins.
 */
public class ModelBoneHelmet {

    /**
     * Key pairing the resource location taltemex:bone_helmet with the layer name main.
     */
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("taltemex", "bone_helmet"), "main");

    /**
     * Coordinates are model pixels, and negative y points upward. Piece pivots run from y -8.97 at
     * the crown down to about 0.25 at the rim. Each texOffs call sets where that piece's UVs start
     * on the 64×64 sheet declared at the end.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        // bg is only another name for the root. armorHead is therefore a direct child of the mesh
        // root, and the PartDefinition it returns, band, is the parent of every cN piece below.
        PartDefinition bg = partdefinition;

        // The top plate spans x -4..4 and y -9..-8.5, half a pixel thick; its 7.85 depth is
        // centred on z by starting at -3.925. PartPose.ZERO keeps armorHead's pivot at the origin,
        // so the child offsets are measured from there. addOrReplaceChild replaces any earlier
        // child with the same name, so each cN name must stay unique or the earlier piece is lost.
        PartDefinition band = bg.addOrReplaceChild(
                "armorHead",
                CubeListBuilder.create()
                        // Plateau tout en haut de la tête.
                        .texOffs(29, 0)
                        .addBox(-4.0F, -9.0F, -3.925F, 8.0F, 0.5F, 7.85F),
                PartPose.ZERO);

        // Anneau supérieur de plaques (arrière, côtés, avant).
        band.addOrReplaceChild(
                "c0",
                CubeListBuilder.create()
                        .texOffs(0, 37)
                        .addBox(-4.55F, -1.3568F, 0.0F, 9.1F, 2.7135F, 0.5F),
                PartPose.offsetAndRotation(0.0F, -7.68750F, 4.4688F, -0.25620F, -3.1416F, 0.0F));
        // c1 and c4 are a mirror pair at x ±4.55 with yaw ±π/2. 4.55 is half of c0's 9.1 width,
        // and c0's z of 4.4688 is half of their 8.9375 width, so the corners of the upper ring
        // meet edge to edge.
        band.addOrReplaceChild(
                "c1",
                CubeListBuilder.create()
                        .texOffs(11, 33)
                        .addBox(-4.4688F, -1.3584F, 0.0F, 8.9375F, 2.7167F, 0.5F),
                PartPose.offsetAndRotation(-4.55F, -7.68750F, 0.0F, -0.26060F, 1.57080F, 0.0F));
        // The front of this ring is split into two halves, each 4.7104 wide, at x ±2.275. They are
        // yawed ±0.2617 rad (about 15°) and pitched -0.3115, against about -0.26 at the back and
        // sides.
        band.addOrReplaceChild(
                "c2",
                CubeListBuilder.create()
                        .texOffs(44, 29)
                        .addBox(-2.3552F, -1.3789F, 0.0F, 4.7104F, 2.7577F, 0.5F),
                PartPose.offsetAndRotation(-2.275F, -7.68750F, -5.0781F, -0.31150F, 0.2617F, 0.0F));
        // Mirror of c2: the same box with x and yaw negated; only texOffs differs, so each half
        // uses its own texture area.
        band.addOrReplaceChild(
                "c3",
                CubeListBuilder.create()
                        .texOffs(0, 33)
                        .addBox(-2.3552F, -1.3789F, 0.0F, 4.7104F, 2.7577F, 0.5F),
                PartPose.offsetAndRotation(2.275F, -7.68750F, -5.0781F, -0.31150F, -0.2617F, 0.0F));
        // Mirror of c1 with x and yaw negated. Change the two together or one corner of the ring
        // opens.
        band.addOrReplaceChild(
                "c4",
                CubeListBuilder.create()
                        .texOffs(31, 33)
                        .addBox(-4.4688F, -1.3584F, 0.0F, 8.9375F, 2.7167F, 0.5F),
                PartPose.offsetAndRotation(4.55F, -7.68750F, 0.0F, -0.26060F, -1.57080F, 0.0F));

        // Anneau du milieu ; l'avant est découpé en plusieurs morceaux.
        band.addOrReplaceChild(
                "c5",
                CubeListBuilder.create()
                        .texOffs(0, 25)
                        .addBox(-5.25F, -1.4768F, 0.0F, 10.5F, 2.9535F, 0.5F),
                PartPose.offsetAndRotation(0.0F, -5.05240F, 5.1176F, -0.25620F, -3.1416F, 0.0F));
        // The middle-ring sides follow the c1/c4 pattern at x ±5.2114, but here the plates overlap
        // at the corners. c5 reaches x ±5.25 (half of 10.5), and these plates reach z ±5.156 (half
        // of 10.3125) against c5's z of 5.1176, so each side passes about 0.04.
        band.addOrReplaceChild(
                "c6",
                CubeListBuilder.create()
                        .texOffs(0, 20)
                        .addBox(-5.1562F, -1.4784F, 0.0F, 10.3125F, 2.9567F, 0.5F),
                PartPose.offsetAndRotation(-5.2114F, -5.05220F, 0.0F, -0.26060F, 1.57080F, 0.0F));
        // c7 to c10 share one pivot and rotation and together form the negative-x front plate of
        // the middle ring. c7 covers y -1.4989..-0.2099 and c8 covers 0.473..1.4989. c9 and c10
        // fill the band between them only at the ends, x -2.7175..-0.7499 and 2.097..2.7175,
        // leaving an opening about 2.85 wide and 0.68 tall.
        band.addOrReplaceChild(
                "c7",
                CubeListBuilder.create()
                        .texOffs(51, 33)
                        .addBox(-2.7175F, -1.4989F, 0.0F, 5.4351F, 1.289F, 0.5F),
                PartPose.offsetAndRotation(-2.6151F, -5.05020F, -5.8226F, -0.31150F, 0.2617F, 0.0F));
        // These four boxes only line up while their PartPose values are identical. Editing the
        // pivot or angles of one means editing all four.
        band.addOrReplaceChild(
                "c8",
                CubeListBuilder.create()
                        .texOffs(20, 39)
                        .addBox(-2.7175F, 0.473F, 0.0F, 5.4351F, 1.0259F, 0.5F),
                PartPose.offsetAndRotation(-2.6151F, -5.05020F, -5.8226F, -0.31150F, 0.2617F, 0.0F));
        band.addOrReplaceChild(
                "c9",
                CubeListBuilder.create()
                        .texOffs(46, 39)
                        .addBox(-2.7175F, -0.2099F, 0.0F, 1.9676F, 0.6829F, 0.5F),
                PartPose.offsetAndRotation(-2.6151F, -5.05020F, -5.8226F, -0.31150F, 0.2617F, 0.0F));
        band.addOrReplaceChild(
                "c10",
                CubeListBuilder.create()
                        .texOffs(52, 39)
                        .addBox(2.097F, -0.2099F, 0.0F, 0.6205F, 0.6829F, 0.5F),
                PartPose.offsetAndRotation(-2.6151F, -5.05020F, -5.8226F, -0.31150F, 0.2617F, 0.0F));
        // c11 to c14 mirror c7 to c10 across x with negated yaw. Here c13 and c14 cover x
        // -2.7175..-2.097 and 0.75..2.7176, leaving the opening from -2.097 to 0.75.
        band.addOrReplaceChild(
                "c11",
                CubeListBuilder.create()
                        .texOffs(51, 36)
                        .addBox(-2.7175F, -1.4989F, 0.0F, 5.4351F, 1.289F, 0.5F),
                PartPose.offsetAndRotation(2.6151F, -5.05020F, -5.8226F, -0.31150F, -0.2617F, 0.0F));
        band.addOrReplaceChild(
                "c12",
                CubeListBuilder.create()
                        .texOffs(33, 39)
                        .addBox(-2.7175F, 0.473F, 0.0F, 5.4351F, 1.0259F, 0.5F),
                PartPose.offsetAndRotation(2.6151F, -5.05020F, -5.8226F, -0.31150F, -0.2617F, 0.0F));
        band.addOrReplaceChild(
                "c13",
                CubeListBuilder.create()
                        .texOffs(55, 39)
                        .addBox(-2.7175F, -0.2099F, 0.0F, 0.6205F, 0.6829F, 0.5F),
                PartPose.offsetAndRotation(2.6151F, -5.05020F, -5.8226F, -0.31150F, -0.2617F, 0.0F));
        band.addOrReplaceChild(
                "c14",
                CubeListBuilder.create()
                        .texOffs(58, 39)
                        .addBox(0.75F, -0.2099F, 0.0F, 1.9676F, 0.6829F, 0.5F),
                PartPose.offsetAndRotation(2.6151F, -5.05020F, -5.8226F, -0.31150F, -0.2617F, 0.0F));
        // Mirror of c6. Its yaw is written -1.5708 while c6 uses 1.57080, the same magnitude.
        band.addOrReplaceChild(
                "c15",
                CubeListBuilder.create()
                        .texOffs(22, 21)
                        .addBox(-5.1562F, -1.4784F, 0.0F, 10.3125F, 2.9567F, 0.5F),
                PartPose.offsetAndRotation(5.2114F, -5.05220F, 0.0F, -0.26060F, -1.5708F, 0.0F));

        // Montants supérieurs inclinés aux coins et à l'avant.
        band.addOrReplaceChild(
                "c16",
                CubeListBuilder.create()
                        .texOffs(49, 9)
                        .addBox(-0.45F, -2.8024F, -0.45F, 0.9F, 5.6047F, 0.9F),
                PartPose.offsetAndRotation(4.6860F, -6.37500F, 4.6023F, 0.24790F, 0.0F, -0.26060F));
        // The upper corner posts c16, c17, c18 and c20 sit at x ±4.686, z ±4.6023 and y -6.375,
        // roughly halfway between the upper ring at -7.6875 and the middle ring at -5.0522. Each
        // post's x rotation has the same sign as its z, and its z rotation the opposite sign to
        // its x, so the four tilts mirror across both axes.
        band.addOrReplaceChild(
                "c17",
                CubeListBuilder.create()
                        .texOffs(53, 9)
                        .addBox(-0.45F, -2.8024F, -0.45F, 0.9F, 5.6047F, 0.9F),
                PartPose.offsetAndRotation(-4.6860F, -6.37500F, 4.6023F, 0.24790F, 0.0F, 0.26060F));
        band.addOrReplaceChild(
                "c18",
                CubeListBuilder.create()
                        .texOffs(57, 9)
                        .addBox(-0.45F, -2.8024F, -0.45F, 0.9F, 5.6047F, 0.9F),
                PartPose.offsetAndRotation(-4.6860F, -6.37500F, -4.6023F, -0.24790F, 0.0F, 0.26060F));
        // The front post is centred at x 0 and sits further out, at z -5.825. It is shorter
        // (5.534), has a steeper -0.3218 pitch and no roll.
        band.addOrReplaceChild(
                "c19",
                CubeListBuilder.create()
                        .texOffs(4, 12)
                        .addBox(-0.45F, -2.767F, -0.45F, 0.9F, 5.534F, 0.9F),
                PartPose.offsetAndRotation(0.0F, -6.37500F, -5.8250F, -0.32180F, 0.0F, 0.0F));
        band.addOrReplaceChild(
                "c20",
                CubeListBuilder.create()
                        .texOffs(0, 12)
                        .addBox(-0.45F, -2.8024F, -0.45F, 0.9F, 5.6047F, 0.9F),
                PartPose.offsetAndRotation(4.6860F, -6.37500F, -4.6023F, -0.24790F, 0.0F, -0.26060F));

        // Anneau inférieur, incliné vers l'extérieur.
        band.addOrReplaceChild(
                "c21",
                CubeListBuilder.create()
                        .texOffs(22, 29)
                        .addBox(-5.1002F, -1.4247F, 0.0F, 10.2004F, 2.8495F, 0.5F),
                PartPose.offsetAndRotation(0.0F, -2.41250F, 5.0091F, 0.35170F, -3.1416F, 0.0F));
        // The lower ring closes exactly, like the upper one. c22 and c25 sit at x ±5.1002, half of
        // c21's 10.2004 width, and c21's z of 5.0091 is half of their 10.0183 width. Pitch here is
        // positive (0.3517 to 0.4238), while the rings above use negative pitch.
        band.addOrReplaceChild(
                "c22",
                CubeListBuilder.create()
                        .texOffs(35, 25)
                        .addBox(-5.0091F, -1.4278F, 0.0F, 10.0183F, 2.8557F, 0.5F),
                PartPose.offsetAndRotation(-5.1002F, -2.41250F, 0.0F, 0.35760F, 1.57080F, 0.0F));
        // The front halves sit at z -5.6922 with the steepest pitch of the ring, 0.4238, and the
        // same ±0.2617 yaw as the upper front.
        band.addOrReplaceChild(
                "c23",
                CubeListBuilder.create()
                        .texOffs(44, 21)
                        .addBox(-2.64F, -1.4673F, 0.0F, 5.28F, 2.9347F, 0.5F),
                PartPose.offsetAndRotation(-2.5501F, -2.41250F, -5.6922F, 0.42380F, 0.2617F, 0.0F));
        band.addOrReplaceChild(
                "c24",
                CubeListBuilder.create()
                        .texOffs(23, 25)
                        .addBox(-2.64F, -1.4673F, 0.0F, 5.28F, 2.9347F, 0.5F),
                PartPose.offsetAndRotation(2.5501F, -2.41250F, -5.6922F, 0.42380F, -0.2617F, 0.0F));
        band.addOrReplaceChild(
                "c25",
                CubeListBuilder.create()
                        .texOffs(0, 29)
                        .addBox(-5.0091F, -1.4278F, 0.0F, 10.0183F, 2.8557F, 0.5F),
                PartPose.offsetAndRotation(5.1002F, -2.41250F, 0.0F, 0.35760F, -1.57080F, 0.0F));
        // Bord le plus bas du casque.
        band.addOrReplaceChild(
                "c26",
                CubeListBuilder.create()
                        .texOffs(44, 17)
                        .addBox(-4.1006F, -1.5447F, 0.0F, 8.2012F, 3.0895F, 0.5F),
                PartPose.offsetAndRotation(0.0F, 0.24870F, 3.9898F, 0.35170F, -3.1416F, 0.0F));
        // The bottom rim overlaps at the corners. c27 and c30 sit at x ±4.0631, while c26 reaches
        // 4.1006. c26 sits at z 3.9898, while these reach 4.0274, so each passes by about 0.04.
        band.addOrReplaceChild(
                "c27",
                CubeListBuilder.create()
                        .texOffs(8, 16)
                        .addBox(-4.0274F, -1.5478F, 0.0F, 8.0548F, 3.0957F, 0.5F),
                PartPose.offsetAndRotation(-4.0631F, 0.24850F, 0.0F, 0.35760F, 1.57080F, 0.0F));
        band.addOrReplaceChild(
                "c28",
                CubeListBuilder.create()
                        .texOffs(8, 12)
                        .addBox(-2.1226F, -1.5873F, 0.0F, 4.2452F, 3.1747F, 0.5F),
                PartPose.offsetAndRotation(-2.0409F, 0.24600F, -4.5413F, 0.42380F, 0.2617F, 0.0F));
        band.addOrReplaceChild(
                "c29",
                CubeListBuilder.create()
                        .texOffs(18, 12)
                        .addBox(-2.1226F, -1.5873F, 0.0F, 4.2452F, 3.1747F, 0.5F),
                PartPose.offsetAndRotation(2.0409F, 0.24600F, -4.5413F, 0.42380F, -0.2617F, 0.0F));
        band.addOrReplaceChild(
                "c30",
                CubeListBuilder.create()
                        .texOffs(26, 17)
                        .addBox(-4.0274F, -1.5478F, 0.0F, 8.0548F, 3.0957F, 0.5F),
                PartPose.offsetAndRotation(4.0631F, 0.24850F, 0.0F, 0.35760F, -1.57080F, 0.0F));
        // Montants inférieurs.
        band.addOrReplaceChild(
                "c31",
                CubeListBuilder.create()
                        .texOffs(29, 9)
                        .addBox(-0.45F, -3.0197F, -0.45F, 0.9F, 6.0394F, 0.9F),
                PartPose.offsetAndRotation(4.3864F, -1.07500F, 4.3080F, -0.33110F, 0.0F, 0.35760F));
        // The lower posts sit at y -1.075, roughly halfway between the lower ring at -2.4125 and
        // the rim at 0.2487. Their x and z rotation signs are the reverse of the upper posts, as
        // the ring pitch also switches from negative to positive.
        band.addOrReplaceChild(
                "c32",
                CubeListBuilder.create()
                        .texOffs(33, 9)
                        .addBox(-0.45F, -3.0197F, -0.45F, 0.9F, 6.0394F, 0.9F),
                PartPose.offsetAndRotation(-4.3864F, -1.07500F, 4.3080F, -0.33110F, 0.0F, -0.35760F));
        band.addOrReplaceChild(
                "c33",
                CubeListBuilder.create()
                        .texOffs(37, 9)
                        .addBox(-0.45F, -3.0197F, -0.45F, 0.9F, 6.0394F, 0.9F),
                PartPose.offsetAndRotation(-4.3864F, -1.07500F, -4.3080F, 0.33110F, 0.0F, -0.35760F));
        // The front lower post sits at z -5.4505 with a 0.437 pitch, steeper than the 0.3311 of
        // the corner posts.
        band.addOrReplaceChild(
                "c34",
                CubeListBuilder.create()
                        .texOffs(45, 9)
                        .addBox(-0.45F, -2.9524F, -0.45F, 0.9F, 5.9049F, 0.9F),
                PartPose.offsetAndRotation(0.0F, -1.07500F, -5.4505F, 0.43700F, 0.0F, 0.0F));
        band.addOrReplaceChild(
                "c35",
                CubeListBuilder.create()
                        .texOffs(41, 9)
                        .addBox(-0.45F, -3.0197F, -0.45F, 0.9F, 6.0394F, 0.9F),
                PartPose.offsetAndRotation(4.3864F, -1.07500F, -4.3080F, 0.33110F, 0.0F, 0.35760F));

        // Deux petites pièces à l'avant du plateau.
        band.addOrReplaceChild(
                "c36",
                CubeListBuilder.create()
                        .texOffs(20, 37)
                        .addBox(-2.1240F, 0.0F, 0.0F, 4.2481F, 0.5F, 1.2F),
                PartPose.offsetAndRotation(-2.0612F, -8.97F, -4.5426F, 0.0F, 0.2617F, 0.0F));
        // c36 and c37 mirror each other in x and yaw, using ±0.2617, the same angle as the front
        // plates. They start at y -8.97 and -8.94, inside the top plate's -9..-8.5 span, and each
        // reaches 1.2 along its local z.
        band.addOrReplaceChild(
                "c37",
                CubeListBuilder.create()
                        .texOffs(32, 37)
                        .addBox(-2.1240F, 0.0F, 0.0F, 4.2481F, 0.5F, 1.2F),
                PartPose.offsetAndRotation(2.0612F, -8.94F, -4.5426F, 0.0F, -0.2617F, 0.0F));

        // Every texOffs above is a pixel coordinate on this 64×64 sheet. Changing these sizes
        // changes how every piece's UVs map onto the armour texture.
        return LayerDefinition.create(meshdefinition, 64, 64);
    }
}
