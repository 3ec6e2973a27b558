// Stand-in for Minecraft 1.21.1's net.minecraft.world.damagesource.DamageScaling, written from the mod's calls.
package net.minecraft.world.damagesource;

import com.mojang.serialization.Codec;

import net.minecraft.util.StringRepresentable;

public enum DamageScaling implements StringRepresentable {
    NEVER("never"),
    WHEN_CAUSED_BY_LIVING_NON_PLAYER("when_caused_by_living_non_player"),
    ALWAYS("always");

    public static final Codec<DamageScaling> CODEC = StringRepresentable.fromEnum(DamageScaling::values);
    private final String id;

    DamageScaling(String id) { this.id = id; }

    @Override
    public String getSerializedName() { return id; }
}
