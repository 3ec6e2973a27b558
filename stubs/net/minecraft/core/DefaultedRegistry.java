// Stand-in for Minecraft 1.21.1's net.minecraft.core.DefaultedRegistry, written from the mod's calls.
package net.minecraft.core;

import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;

public interface DefaultedRegistry<T> extends Registry<T> {
    @Override ResourceLocation getKey(T value);
    @Override T get(@Nullable ResourceLocation name);
    @Override T byId(int id);
}
