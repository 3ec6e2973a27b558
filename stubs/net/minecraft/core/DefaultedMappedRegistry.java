// Stand-in for Minecraft 1.21.1's net.minecraft.core.DefaultedMappedRegistry, written from the mod's calls.
package net.minecraft.core;

import com.mojang.serialization.Lifecycle;
import java.util.Optional;
import java.util.function.Supplier;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

// Unknown ids give the default entry. The default value is fetched lazily (e.g. Items.AIR, which
// may be created after this registry), so the registry does not depend on its owner's class.
public class DefaultedMappedRegistry<T> extends MappedRegistry<T> implements DefaultedRegistry<T> {
    private final ResourceLocation defaultKey;
    private final Supplier<T> defaultValue;

    public DefaultedMappedRegistry(String defaultKey, ResourceKey<? extends Registry<T>> key, Lifecycle lifecycle, Supplier<T> defaultValue) {
        super(key, lifecycle);
        this.defaultKey = ResourceLocation.parse(defaultKey);
        this.defaultValue = defaultValue;
    }

    private T defaultValue() {
        T registered = super.get(defaultKey);
        return registered != null ? registered : defaultValue.get();
    }

    @Override public T get(@Nullable ResourceLocation name) {
        T value = super.get(name);
        return value != null ? value : defaultValue();
    }

    @Override public Optional<T> getOptional(@Nullable ResourceLocation name) { return Optional.ofNullable(super.get(name)); }

    @Override public ResourceLocation getKey(T value) {
        ResourceLocation key = super.getKey(value);
        return key != null ? key : defaultKey;
    }

    @Override public T byId(int id) {
        T value = super.byId(id);
        return value != null ? value : defaultValue();
    }

    @Override public int getId(@Nullable T value) {
        int id = super.getId(value);
        return id >= 0 ? id : super.getId(defaultValue());
    }
}
