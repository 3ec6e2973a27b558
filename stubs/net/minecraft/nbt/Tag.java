// Stand-in for Minecraft 1.21.1's net.minecraft.nbt.Tag, written from the mod's calls.
package net.minecraft.nbt;

public interface Tag {
    int TAG_END = 0;
    int TAG_INT = 3;
    int TAG_LONG = 4;
    int TAG_FLOAT = 5;
    int TAG_STRING = 8;
    int TAG_LIST = 9;
    int TAG_COMPOUND = 10;
    int TAG_ANY_NUMERIC = 99;

    byte getId();

    Tag copy();

    default String getAsString() { return toString(); }
}
