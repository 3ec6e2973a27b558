// Stand-in for Minecraft 1.21.1's net.minecraft.nbt.NumericTag, written from the callers.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    public abstract Number getAsNumber();

    /**
     * For float and double tags this truncates, so -1.5 gives -1, while the game floors and gives
     * -2.
     */
    public int getAsInt() { return getAsNumber().intValue(); }
    public long getAsLong() { return getAsNumber().longValue(); }
    public float getAsFloat() { return getAsNumber().floatValue(); }
    public NumericTag copy() { return this; }

    protected abstract String suffix();

    @Override public boolean equals(Object o) { return o != null && o.getClass() == getClass() && getAsNumber().equals(((NumericTag) o).getAsNumber()); }
    @Override public int hashCode() { return getAsNumber().hashCode(); }
    @Override public String toString() { return getAsNumber() + suffix(); }
}
