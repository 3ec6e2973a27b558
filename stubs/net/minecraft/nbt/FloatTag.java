// Stand-in for Minecraft 1.21.1's net.minecraft.nbt.FloatTag, written from the callers.
package net.minecraft.nbt;

public class FloatTag extends NumericTag {
    private final float data;

    private FloatTag(float data) { this.data = data; }

    public static FloatTag valueOf(float data) { return new FloatTag(data); }
    public byte getId() { return TAG_FLOAT; }
    public Number getAsNumber() { return data; }
    protected String suffix() { return "f"; }
}
