// Stand-in for DataFixerUpper's com.mojang.serialization.DynamicOps, written from the callers.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import java.util.Map;
import java.util.stream.Stream;

public interface DynamicOps<T> {
    T empty();
    T createNumeric(Number i);
    T createString(String value);
    T createList(Stream<T> input);
    T createMap(Stream<Pair<T, T>> map);
    DataResult<Number> getNumberValue(T input);
    DataResult<String> getStringValue(T input);
    DataResult<Stream<T>> getStream(T input);
    DataResult<MapLike<T>> getMap(T input);

    default T createInt(int value) { return createNumeric(value); }
    default T createFloat(float value) { return createNumeric(value); }

    default T createMap(Map<T, T> map) {
        return createMap(map.entrySet().stream().map(e -> Pair.of(e.getKey(), e.getValue())));
    }

    default RecordBuilder<T> mapBuilder() { return new RecordBuilder.MapBuilder<>(this); }
}
