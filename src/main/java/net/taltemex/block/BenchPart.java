package net.taltemex.block;

import java.util.Locale;

import net.minecraft.core.Direction;
import net.minecraft.util.StringRepresentable;

/** Which half of a two-wide station a block is, as seen by the player facing it. */
public enum BenchPart implements StringRepresentable {
    LEFT,
    RIGHT;

    @Override
    public String getSerializedName() {
        return name().toLowerCase(Locale.ROOT);
    }

    /**
     * The side this half's partner lies on. FACING points at the player, so the player's right
     * is the facing turned counter-clockwise.
     */
    public Direction toPartner(Direction facing) {
        return this == LEFT ? facing.getCounterClockWise() : facing.getClockWise();
    }

    public BenchPart other() {
        return this == LEFT ? RIGHT : LEFT;
    }
}
