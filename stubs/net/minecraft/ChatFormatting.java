// Stand-in for Minecraft 1.21.1's net.minecraft.ChatFormatting (the colours the mod names).
package net.minecraft;

import javax.annotation.Nullable;

public enum ChatFormatting {
    /**
     * The game's enum also has more colours and style codes.
     */
    DARK_GREEN('2', 0x00AA00), DARK_AQUA('3', 0x00AAAA), DARK_RED('4', 0xAA0000), GRAY('7', 0xAAAAAA),
    DARK_GRAY('8', 0x555555), BLUE('9', 0x5555FF), GREEN('a', 0x55FF55), RED('c', 0xFF5555);

    private final char code;
    @Nullable private final Integer color;

    ChatFormatting(char code, @Nullable Integer color) {
        this.code = code;
        this.color = color;
    }

    public boolean isColor() { return color != null; }
    @Override public String toString() { return "\u00a7" + code; }
}
