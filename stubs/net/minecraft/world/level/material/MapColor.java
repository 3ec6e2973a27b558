// Stand-in for Minecraft 1.21.1's net.minecraft.world.level.material.MapColor (only the colours the mod names).
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor WOOD = new MapColor(13, 9402184);
    public static final MapColor STONE = new MapColor(11, 7368816);
    public static final MapColor METAL = new MapColor(6, 10987431);
    public static final MapColor COLOR_LIGHT_BLUE = new MapColor(17, 6724056);
    public static final MapColor COLOR_PURPLE = new MapColor(24, 8339378);
    public final int col;

    /**
     * The id is dropped in this stub, unlike the game's MapColor, which keeps it in a public id
     * field.
     */
    private MapColor(int id, int col) {
        this.col = col;
    }
}
