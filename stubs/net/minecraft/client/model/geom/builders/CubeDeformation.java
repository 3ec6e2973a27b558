// Stand-in for Minecraft 1.21.1's net.minecraft.client.model.geom.builders.CubeDeformation, written from the mod's calls.
package net.minecraft.client.model.geom.builders;

/**
 * Lacks the game's extend methods for enlarging a deformation.
 */
public class CubeDeformation {
    public static final CubeDeformation NONE = new CubeDeformation(0.0F);
    final float growX, growY, growZ;

    public CubeDeformation(float growX, float growY, float growZ) {
        this.growX = growX;
        this.growY = growY;
        this.growZ = growZ;
    }

    public CubeDeformation(float grow) {
        this(grow, grow, grow);
    }
}
