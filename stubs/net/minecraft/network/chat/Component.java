// Stand-in for Minecraft 1.21.1's net.minecraft.network.chat.Component, written from the mod's calls.
package net.minecraft.network.chat;

public interface Component extends FormattedText {
    Style getStyle();

    /**
     * This casts, so any Component that is not a MutableComponent throws here, while the game
     * copies any component.
     */
    default MutableComponent copy() { return ((MutableComponent) this).copy(); }

    static MutableComponent empty() { return literal(""); }
    static MutableComponent literal(String text) { return new MutableComponent(text, null); }
    static MutableComponent translatable(String key) { return new MutableComponent(key, new Object[0]); }
    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(key, args); }
}
