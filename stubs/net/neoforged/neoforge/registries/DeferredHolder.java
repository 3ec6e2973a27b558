// Stand-in for NeoForge 21.1's net.neoforged.neoforge.registries.DeferredHolder, written from the mod's calls.
package net.neoforged.neoforge.registries;

import java.util.Optional;
import java.util.function.Supplier;
import java.util.stream.Stream;
import javax.annotation.Nullable;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

// Resolves its entry from the built-in registry named by its key once that entry exists.
public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    protected final ResourceKey<R> key;
    @Nullable private Holder<R> holder;

    /**
     * NeoForge's constructor also rejects a null key and tries to bind at once; this stub does
     * neither, so binding waits for the first get, isBound, is or tags call.
     */
    protected DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<? extends Registry<R>> registryKey, ResourceLocation valueName) {
        return create(ResourceKey.create(registryKey, valueName));
    }

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<R> key) { return new DeferredHolder<>(key); }

    @SuppressWarnings("unchecked")
    @Nullable private Holder<R> bind(boolean throwOnMissing) {
        if (holder == null) {
            Registry<R> registry = (Registry<R>) BuiltInRegistries.REGISTRY.get(key.registry());
            if (registry != null) holder = registry.getHolder(key).orElse(null);
            if (holder == null && throwOnMissing) throw new IllegalStateException("Registry object not present: " + key.location());
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override public T get() { return (T) bind(true).value(); }
    @Override public R value() { return get(); }
    @Override public boolean isBound() { return bind(false) != null && holder.isBound(); }
    public ResourceLocation getId() { return key.location(); }
    public ResourceKey<R> getKey() { return key; }
    @Override public boolean is(TagKey<R> tag) { return isBound() && holder.is(tag); }
    @Override public Stream<TagKey<R>> tags() { return isBound() ? holder.tags() : Stream.empty(); }
    @Override public Optional<ResourceKey<R>> unwrapKey() { return Optional.of(key); }

    @Override public boolean equals(Object o) {
        return o instanceof Holder<?> h && h.unwrapKey().equals(Optional.of(key));
    }
    @Override public int hashCode() { return key.hashCode(); }
    @Override public String toString() { return "DeferredHolder{" + key + "}"; }
}
