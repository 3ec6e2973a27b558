// Stand-in for Minecraft 1.21.1's net.minecraft.world.level.block.SoundType (only the types the mod names; sounds are not played).
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;

public class SoundType {
    public static final SoundType WOOD = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType STONE = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType METAL = new SoundType(1.0F, 1.5F, null, null, null, null, null);
    public static final SoundType ANVIL = new SoundType(0.3F, 1.0F, null, null, null, null, null);
    public static final SoundType NETHERITE_BLOCK = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType AMETHYST = new SoundType(1.0F, 1.0F, null, null, null, null, null);

    /**
     * Every argument is dropped, so the constants keep no volume, pitch or sounds, while the
     * game's SoundType stores them for its getters.
     */
    public SoundType(float volume, float pitch, SoundEvent breakSound, SoundEvent stepSound, SoundEvent placeSound, SoundEvent hitSound, SoundEvent fallSound) {
    }
}
