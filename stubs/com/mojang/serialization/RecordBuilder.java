// Stand-in for DataFixerUpper's com.mojang.serialization.RecordBuilder, written from the callers.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

public interface RecordBuilder<T> {
    RecordBuilder<T> add(String key, DataResult<T> value);

    DataResult<T> build(T prefix);

    default RecordBuilder<T> add(String key, T value) { return add(key, DataResult.success(value)); }

    final class MapBuilder<T> implements RecordBuilder<T> {
        private final DynamicOps<T> ops;
        private final Map<T, T> entries = new LinkedHashMap<>();
        private DataResult<T> failure;

        public MapBuilder(DynamicOps<T> ops) { this.ops = ops; }

        public RecordBuilder<T> add(String key, DataResult<T> value) {
            // Only the latest failure is kept here, prefixed with its key; the library joins every
            // failure into one result.
            if (value instanceof DataResult.Error<T> e) failure = DataResult.error(() -> key + ": " + e.message());
            else entries.put(ops.createString(key), value.getOrThrow());
            return this;
        }

        public DataResult<T> build(T prefix) {
            if (failure != null) return failure;
            if (prefix == null || prefix.equals(ops.empty())) return DataResult.success(ops.createMap(entries));
            return ops.getMap(prefix).map(m -> ops.createMap(Stream.concat(m.entries(),
                    entries.entrySet().stream().map(e -> Pair.of(e.getKey(), e.getValue())))));
        }
    }
}
