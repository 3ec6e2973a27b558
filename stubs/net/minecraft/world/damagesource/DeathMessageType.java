// Stand-in for Minecraft 1.21.1's net.minecraft.world.damagesource.DeathMessageType, written from the mod's calls.
package net.minecraft.world.damagesource;

import com.mojang.serialization.Codec;

import net.minecraft.util.StringRepresentable;

public enum DeathMessageType implements StringRepresentable {
    DEFAULT("default"),
    FALL_VARIANTS("fall_variants"),
    INTENTIONAL_GAME_DESIGN("intentional_game_design");

    public static final Codec<DeathMessageType> CODEC = StringRepresentable.fromEnum(DeathMessageType::values);
    private final String id;

    DeathMessageType(String id) { this.id = id; }

    @Override
    public String getSerializedName() { return id; }
}
