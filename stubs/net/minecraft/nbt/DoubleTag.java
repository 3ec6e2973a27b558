// Stand-in for Minecraft 1.21.1's net.minecraft.nbt.DoubleTag, written from the callers.
package net.minecraft.nbt;

public class DoubleTag extends NumericTag {
    private final double data;

    private DoubleTag(double data) { this.data = data; }

    public static DoubleTag valueOf(double data) { return new DoubleTag(data); }
    public byte getId() { return 6; }
    public Number getAsNumber() { return data; }
    protected String suffix() { return "d"; }
}
