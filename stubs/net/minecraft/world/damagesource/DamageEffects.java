// Stand-in for Minecraft 1.21.1's net.minecraft.world.damagesource.DamageEffects, written from the mod's calls.
package net.minecraft.world.damagesource;

import com.mojang.serialization.Codec;

import net.minecraft.util.StringRepresentable;

// The game's hurt sound per kind is left out: nothing here plays it.
public enum DamageEffects implements StringRepresentable {
    HURT("hurt"),
    THORNS("thorns"),
    DROWNING("drowning"),
    BURNING("burning"),
    POKING("poking"),
    FREEZING("freezing");

    public static final Codec<DamageEffects> CODEC = StringRepresentable.fromEnum(DamageEffects::values);
    private final String id;

    DamageEffects(String id) { this.id = id; }

    @Override
    public String getSerializedName() { return id; }
}
