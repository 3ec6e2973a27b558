// Stand-in for Minecraft 1.21.1's net.minecraft.client.gui.Font: a fixed-pitch font, no glyphs.
package net.minecraft.client.gui;

import net.minecraft.network.chat.FormattedText;

public class Font {
    /** Every character advances this many pixels (the game's font gives most glyphs 5 + 1). */
    public static final int ADVANCE = 6;

    public int width(String text) {
        return text.length() * ADVANCE;
    }

    public int width(FormattedText text) {
        return width(text.getString());
    }
}
