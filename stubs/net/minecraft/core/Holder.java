// Stand-in for Minecraft 1.21.1's net.minecraft.core.Holder, written from the mod's calls.
package net.minecraft.core;

import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T value();
    boolean isBound();
    boolean is(TagKey<T> tag);
    Stream<TagKey<T>> tags();
    Optional<ResourceKey<T>> unwrapKey();

    default boolean is(ResourceLocation location) { return unwrapKey().map(k -> k.location().equals(location)).orElse(false); }
    default boolean is(ResourceKey<T> key) { return unwrapKey().map(key::equals).orElse(false); }

    static <T> Holder<T> direct(T value) { return new Direct<>(value); }

    record Direct<T>(T value) implements Holder<T> {
        public boolean isBound() { return true; }
        public boolean is(TagKey<T> tag) { return false; }
        public Stream<TagKey<T>> tags() { return Stream.of(); }
        public Optional<ResourceKey<T>> unwrapKey() { return Optional.empty(); }
    }

    // A registry entry; equal to any holder that names the same key (e.g. a DeferredHolder).
    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private T value;
        private Set<TagKey<T>> tags = Set.of();

        Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        public ResourceKey<T> key() { return key; }

        public T value() {
            if (value == null) throw new IllegalStateException("Trying to access unbound value '" + key + "' from registry");
            return value;
        }

        public boolean isBound() { return value != null; }
        public boolean is(TagKey<T> tag) { return tags.contains(tag); }
        public Stream<TagKey<T>> tags() { return tags.stream(); }
        public Optional<ResourceKey<T>> unwrapKey() { return Optional.of(key); }

        void bindTags(Set<TagKey<T>> tags) { this.tags = Set.copyOf(tags); }

        @Override public boolean equals(Object o) {
            return o instanceof Holder<?> h && h.unwrapKey().equals(Optional.of(key));
        }
        @Override public int hashCode() { return key.hashCode(); }
        @Override public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
