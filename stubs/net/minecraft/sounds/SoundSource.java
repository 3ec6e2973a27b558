// Stand-in for Minecraft 1.21.1's net.minecraft.sounds.SoundSource, written from the mod's calls.
package net.minecraft.sounds;

public enum SoundSource {
    PLAYERS("player");

    private final String name;

    SoundSource(String name) { this.name = name; }

    public String getName() { return name; }
}
