// Stand-in for DataFixerUpper's com.mojang.serialization.codecs.RecordCodecBuilder, written from the callers.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.datafixers.kinds.K1;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.MapLike;
import com.mojang.serialization.RecordBuilder;
import java.util.List;
import java.util.function.Function;

// Either one field (getter + field codec) or a group of fields with the function that combines them.
@SuppressWarnings({"unchecked", "rawtypes"})
public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
    public static final class Mu<O> implements K1 {
    }

    private final Function<O, F> getter;
    private final MapCodec<F> field;
    private final List<RecordCodecBuilder<O, ?>> parts;
    private final Function<Object[], F> combine;

    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> field, List<RecordCodecBuilder<O, ?>> parts, Function<Object[], F> combine) {
        this.getter = getter;
        this.field = field;
        this.parts = parts;
        this.combine = combine;
    }

    public static <O, F> RecordCodecBuilder<O, F> unbox(App<Mu<O>, F> box) { return (RecordCodecBuilder<O, F>) box; }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(getter, codec, null, null);
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) { return mapCodec(builder).codec(); }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        RecordCodecBuilder<O, O> record = unbox(builder.apply(new Instance<>()));
        return new MapCodec<>() {
            public <T> DataResult<O> decode(DynamicOps<T> ops, MapLike<T> input) { return record.read(ops, input); }
            public <T> RecordBuilder<T> encode(O input, DynamicOps<T> ops, RecordBuilder<T> prefix) { return record.write(input, ops, prefix); }
        };
    }

    private <T> DataResult<F> read(DynamicOps<T> ops, MapLike<T> input) {
        if (field != null) return field.decode(ops, input);
        Object[] values = new Object[parts.size()];
        for (int i = 0; i < values.length; i++) {
            DataResult<?> r = parts.get(i).read(ops, input);
            // Stops at the first failing field and returns only its error; DataFixerUpper's record
            // codec decodes every field and merges all their errors, possibly with a partial
            // result.
            if (!r.isSuccess()) return (DataResult<F>) r;
            values[i] = r.getOrThrow();
        }
        return DataResult.success(combine.apply(values));
    }

    private <T> RecordBuilder<T> write(O value, DynamicOps<T> ops, RecordBuilder<T> prefix) {
        if (field != null) return field.encode(getter.apply(value), ops, prefix);
        for (RecordCodecBuilder<O, ?> part : parts) prefix = part.write(value, ops, prefix);
        return prefix;
    }

    public static final class Instance<O> implements Applicative<RecordCodecBuilder.Mu<O>, Instance.Mu<O>> {
        public static final class Mu<O> implements Applicative.Mu {
        }

        public <R> App<RecordCodecBuilder.Mu<O>, R> apN(List<App<RecordCodecBuilder.Mu<O>, ?>> args, Function<Object[], R> function) {
            return new RecordCodecBuilder<O, R>(null, null, (List) args, function);
        }
    }
}
