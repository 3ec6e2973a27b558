// Stand-in for Minecraft 1.21.1's net.minecraft.core.Direction, written from the mod's calls.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    DOWN("down", 1, -1, Axis.Y, 0, -1, 0),
    UP("up", 0, -1, Axis.Y, 0, 1, 0),
    NORTH("north", 3, 2, Axis.Z, 0, 0, -1),
    SOUTH("south", 2, 0, Axis.Z, 0, 0, 1),
    WEST("west", 5, 1, Axis.X, -1, 0, 0),
    EAST("east", 4, 3, Axis.X, 1, 0, 0);

    // Horizontal directions by 2D data value: south, west, north, east (clockwise seen from above).
    private static final Direction[] BY_2D = {SOUTH, WEST, NORTH, EAST};

    private final String name;
    private final int oppositeIndex;
    private final int data2d;
    private final Axis axis;
    private final Vec3i normal;

    Direction(String name, int oppositeIndex, int data2d, Axis axis, int x, int y, int z) {
        this.name = name;
        this.oppositeIndex = oppositeIndex;
        this.data2d = data2d;
        this.axis = axis;
        this.normal = new Vec3i(x, y, z);
    }

    /**
     * A negative value wraps with floorMod here, so -1 gives index 3, EAST; the game takes the
     * absolute value of value % 4 instead, so -1 gives index 1, WEST. Non-negative values,
     * including fromYRot's masked ones, give the same result in both.
     */
    public static Direction from2DDataValue(int value) { return BY_2D[Math.floorMod(value, 4)]; }
    public static Direction fromYRot(double yRot) { return from2DDataValue((int) Math.floor(yRot / 90.0 + 0.5) & 3); }

    public float toYRot() { return (float) ((data2d & 3) * 90); }
    public Direction getOpposite() { return values()[oppositeIndex]; }
    public Axis getAxis() { return axis; }
    public int getStepX() { return normal.getX(); }
    public int getStepY() { return normal.getY(); }
    public int getStepZ() { return normal.getZ(); }
    public String getName() { return name; }
    public String getSerializedName() { return name; }

    public Direction getClockWise() {
        if (axis == Axis.Y) throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        return from2DDataValue(data2d + 1);
    }

    public Direction getCounterClockWise() {
        if (axis == Axis.Y) throw new IllegalStateException("Unable to get CCW facing of " + this);
        return from2DDataValue(data2d + 3);
    }

    @Override public String toString() { return name; }

    public enum Axis implements StringRepresentable, Predicate<Direction> {
        X("x"), Y("y"), Z("z");

        private final String name;

        Axis(String name) { this.name = name; }

        public String getName() { return name; }
        public String getSerializedName() { return name; }
        public boolean test(Direction direction) { return direction != null && direction.getAxis() == this; }
        @Override public String toString() { return name; }
    }

    public enum Plane implements Iterable<Direction>, Predicate<Direction> {
        HORIZONTAL(NORTH, EAST, SOUTH, WEST),
        VERTICAL(UP, DOWN);

        private final List<Direction> faces;

        Plane(Direction... faces) { this.faces = List.of(faces); }

        public boolean test(Direction direction) { return direction != null && faces.contains(direction); }
        public Iterator<Direction> iterator() { return faces.iterator(); }
    }
}
