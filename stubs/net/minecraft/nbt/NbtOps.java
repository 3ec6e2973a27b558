// Stand-in for Minecraft 1.21.1's net.minecraft.nbt.NbtOps, written from the callers.
package net.minecraft.nbt;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapLike;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

public class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();

    protected NbtOps() {
    }

    public Tag empty() { return EndTag.INSTANCE; }
    public Tag createNumeric(Number i) { return DoubleTag.valueOf(i.doubleValue()); }
    @Override public Tag createInt(int value) { return IntTag.valueOf(value); }
    @Override public Tag createFloat(float value) { return FloatTag.valueOf(value); }
    public Tag createString(String value) { return StringTag.valueOf(value); }

    public Tag createList(Stream<Tag> input) {
        ListTag list = new ListTag();
        // Mixed element types make add throw here, while the game's ops still build the list and
        // turn a stream of ints into an int array tag.
        input.forEach(list::add);
        return list;
    }

    public Tag createMap(Stream<Pair<Tag, Tag>> map) {
        CompoundTag tag = new CompoundTag();
        // A key that is not a string tag becomes its text form here, while the game throws for it.
        map.forEach(p -> tag.put(p.getFirst().getAsString(), p.getSecond()));
        return tag;
    }

    public DataResult<Number> getNumberValue(Tag input) {
        return input instanceof NumericTag n ? DataResult.success(n.getAsNumber()) : DataResult.error(() -> "Not a number");
    }

    public DataResult<String> getStringValue(Tag input) {
        return input instanceof StringTag s ? DataResult.success(s.getAsString()) : DataResult.error(() -> "Not a string");
    }

    public DataResult<Stream<Tag>> getStream(Tag input) {
        return input instanceof ListTag l ? DataResult.success(l.stream()) : DataResult.error(() -> "Not a list");
    }

    public DataResult<MapLike<Tag>> getMap(Tag input) {
        if (!(input instanceof CompoundTag c)) return DataResult.error(() -> "Not a map: " + input);
        Map<Tag, Tag> map = new LinkedHashMap<>();
        c.getAllKeys().forEach(k -> map.put(StringTag.valueOf(k), c.get(k)));
        return DataResult.success(MapLike.forMap(map, this));
    }

    @Override public String toString() { return "NBT"; }
}
