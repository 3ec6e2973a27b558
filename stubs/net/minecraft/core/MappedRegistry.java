// Stand-in for Minecraft 1.21.1's net.minecraft.core.MappedRegistry, written from the mod's calls.
package net.minecraft.core;

import com.mojang.serialization.Lifecycle;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final List<Holder.Reference<T>> byId = new ArrayList<>();
    private final Map<TagKey<T>, HolderSet.Named<T>> tags = new LinkedHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key, Lifecycle lifecycle) {
        this.key = key;
    }

    public Holder.Reference<T> register(ResourceKey<T> key, T value, RegistrationInfo info) {
        // Only a repeated location is refused here; the game's registry also throws on a null key
        // or value, on an already registered value, and on any register call once frozen.
        if (byLocation.containsKey(key.location())) throw new IllegalStateException("Adding duplicate key '" + key + "' to registry");
        Holder.Reference<T> holder = new Holder.Reference<>(key, value);
        byLocation.put(key.location(), holder);
        byValue.put(value, holder);
        byId.add(holder);
        return holder;
    }

    public ResourceKey<? extends Registry<T>> key() { return key; }

    @Nullable public ResourceLocation getKey(T value) {
        Holder.Reference<T> holder = byValue.get(value);
        return holder == null ? null : holder.key().location();
    }

    public int getId(@Nullable T value) { return byId.indexOf(byValue.get(value)); }
    @Nullable public T byId(int id) { return id >= 0 && id < byId.size() ? byId.get(id).value() : null; }
    @Nullable public T get(@Nullable ResourceKey<T> key) { return key == null ? null : getValue(key.location()); }
    @Nullable public T get(@Nullable ResourceLocation name) { return getValue(name); }

    @Nullable private T getValue(@Nullable ResourceLocation name) {
        Holder.Reference<T> holder = byLocation.get(name);
        return holder == null ? null : holder.value();
    }

    /**
     * A copy taken now, where the game returns an unmodifiable live view, so later registrations
     * do not appear in it.
     */
    public Set<ResourceLocation> keySet() { return Set.copyOf(byLocation.keySet()); }

    public Set<Map.Entry<ResourceKey<T>, T>> entrySet() {
        return byId.stream().map(h -> new AbstractMap.SimpleImmutableEntry<>(h.key(), h.value())).collect(Collectors.toCollection(LinkedHashSet::new));
    }

    public boolean containsKey(ResourceLocation name) { return byLocation.containsKey(name); }
    public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key) { return Optional.ofNullable(byLocation.get(key.location())); }

    public Holder<T> wrapAsHolder(T value) {
        Holder.Reference<T> holder = byValue.get(value);
        return holder != null ? holder : Holder.direct(value);
    }

    public Optional<HolderSet.Named<T>> getTag(TagKey<T> key) { return Optional.ofNullable(tags.get(key)); }

    public void bindTags(Map<TagKey<T>, List<Holder<T>>> newTags) {
        Map<Holder.Reference<T>, Set<TagKey<T>>> byHolder = new HashMap<>();
        tags.clear();
        newTags.forEach((tag, holders) -> {
            tags.put(tag, new HolderSet.Named<>(tag, holders));
            for (Holder<T> h : holders) {
                h.unwrapKey().map(k -> byLocation.get(k.location())).ifPresent(ref -> byHolder.computeIfAbsent(ref, r -> new HashSet<>()).add(tag));
            }
        });
        byId.forEach(ref -> ref.bindTags(byHolder.getOrDefault(ref, Set.of())));
    }

    public Iterator<T> iterator() { return byId.stream().map(Holder.Reference::value).iterator(); }
    @Override public String toString() { return "Registry[" + key + "]"; }
}
