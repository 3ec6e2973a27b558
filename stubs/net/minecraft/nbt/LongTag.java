// Stand-in for Minecraft 1.21.1's net.minecraft.nbt.LongTag, written from the callers.
package net.minecraft.nbt;

public class LongTag extends NumericTag {
    private final long data;

    private LongTag(long data) { this.data = data; }

    public static LongTag valueOf(long data) { return new LongTag(data); }
    public byte getId() { return TAG_LONG; }
    public Number getAsNumber() { return data; }
    protected String suffix() { return "L"; }
}
