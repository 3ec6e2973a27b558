// Stand-in for Minecraft 1.21.1's net.minecraft.world.item.crafting.Ingredient, written from the mod's calls.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient EMPTY = new Ingredient(Stream.empty());
    // Sent as the list of matching stacks, so a tag arrives resolved.
    public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC = ItemStack.OPTIONAL_STREAM_CODEC
            .apply(ByteBufCodecs.list())
            .map(stacks -> of(stacks.stream()), ingredient -> Arrays.asList(ingredient.getItems()));
    // {"item": id}, {"tag": id}, or a list of those.
    public static final Codec<Ingredient> CODEC = codec(true);
    public static final Codec<Ingredient> CODEC_NONEMPTY = codec(false);

    private final Ingredient.Value[] values;

    private Ingredient(Stream<? extends Ingredient.Value> values) {
        this.values = values.toArray(Ingredient.Value[]::new);
    }

    public ItemStack[] getItems() {
        return Arrays.stream(values).flatMap(v -> v.getItems().stream()).toArray(ItemStack[]::new);
    }

    @Override
    public boolean test(@Nullable ItemStack stack) {
        if (stack == null) return false;
        if (isEmpty()) return stack.isEmpty();
        for (Ingredient.Value value : values) {
            if (value instanceof TagValue tag ? stack.is(tag.tag()) : stack.is(((ItemValue) value).item().getItem())) return true;
        }
        return false;
    }

    public boolean isEmpty() {
        return values.length == 0;
    }

    public static Ingredient of() {
        return EMPTY;
    }

    public static Ingredient of(ItemLike... items) {
        return of(Arrays.stream(items).map(ItemStack::new));
    }

    public static Ingredient of(ItemStack... stacks) {
        return of(Arrays.stream(stacks));
    }

    public static Ingredient of(Stream<ItemStack> stacks) {
        return new Ingredient(stacks.filter(s -> !s.isEmpty()).map(ItemValue::new));
    }

    public static Ingredient of(TagKey<Item> tag) {
        return new Ingredient(Stream.of(new TagValue(tag)));
    }

    private static Codec<Ingredient> codec(boolean allowEmpty) {
        Codec<Ingredient> list = Value.CODEC.listOf().flatXmap(
                values -> !allowEmpty && values.isEmpty()
                        ? DataResult.error(() -> "Item array cannot be empty, at least one item must be defined")
                        : DataResult.success(new Ingredient(values.stream())),
                ingredient -> DataResult.success(List.of(ingredient.values)));
        Codec<Ingredient> single = Value.CODEC.xmap(value -> new Ingredient(Stream.of(value)), ingredient -> ingredient.values[0]);
        // Encoding always uses the list form, so a single value is written as a one-element list
        // and CODEC_NONEMPTY writes an empty ingredient as an empty list; the game writes a single
        // value as a bare object and refuses to encode an empty ingredient with the non-empty
        // codec.
        return Codec.withAlternative(list, single);
    }

    public interface Value {
        // An item entry or a tag entry, tried in that order.
        Codec<Ingredient.Value> CODEC = new Codec<>() {
            @Override
            public <T> DataResult<Pair<Ingredient.Value, T>> decode(DynamicOps<T> ops, T input) {
                DataResult<Pair<ItemValue, T>> item = ItemValue.CODEC.decode(ops, input);
                // An object that holds both "item" and "tag" decodes as an item entry here; the
                // game reads the two as exclusive alternatives and rejects such an object.
                if (item.isSuccess()) return item.map(p -> Pair.of(p.getFirst(), p.getSecond()));
                DataResult<Pair<TagValue, T>> tag = TagValue.CODEC.decode(ops, input);
                if (tag.isSuccess()) return tag.map(p -> Pair.of(p.getFirst(), p.getSecond()));
                return DataResult.error(() -> item.error().get().message() + "; " + tag.error().get().message());
            }

            @Override
            public <T> DataResult<T> encode(Ingredient.Value value, DynamicOps<T> ops, T prefix) {
                return value instanceof TagValue tag ? TagValue.CODEC.encode(tag, ops, prefix) : ItemValue.CODEC.encode((ItemValue) value, ops, prefix);
            }
        };

        List<ItemStack> getItems();
    }

    public record ItemValue(ItemStack item) implements Ingredient.Value {
        static final Codec<ItemValue> CODEC = ItemStack.ITEM_NON_AIR_CODEC.fieldOf("item")
                .xmap(item -> new ItemValue(new ItemStack(item.value())), value -> BuiltInRegistries.ITEM.wrapAsHolder(value.item().getItem()))
                .codec();

        @Override
        public List<ItemStack> getItems() {
            return List.of(item);
        }
    }

    public record TagValue(TagKey<Item> tag) implements Ingredient.Value {
        static final Codec<TagValue> CODEC = ResourceLocation.CODEC.fieldOf("tag")
                .xmap(id -> new TagValue(TagKey.create(Registries.ITEM, id)), value -> value.tag().location())
                .codec();

        @Override
        public List<ItemStack> getItems() {
            return BuiltInRegistries.ITEM.getTag(tag).stream()
                    .flatMap(set -> set.stream())
                    .map(Holder::value)
                    .map(ItemStack::new)
                    .toList();
        }
    }
}
