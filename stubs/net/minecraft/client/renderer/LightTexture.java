// Stand-in for Minecraft 1.21.1's net.minecraft.client.renderer.LightTexture, written from the mod's calls.
package net.minecraft.client.renderer;

public class LightTexture {
    public static final int FULL_BRIGHT = 0xF000F0;
}
