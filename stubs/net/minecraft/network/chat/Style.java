// Stand-in for Minecraft 1.21.1's net.minecraft.network.chat.Style: the formats applied to a component.
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.Set;
import net.minecraft.ChatFormatting;

public final class Style {
    public static final Style EMPTY = new Style(EnumSet.noneOf(ChatFormatting.class));

    // At most one colour; the other entries are formats (bold, italic...).
    private final Set<ChatFormatting> formats;

    private Style(Set<ChatFormatting> formats) { this.formats = formats; }

    public Style applyFormat(ChatFormatting format) {
        EnumSet<ChatFormatting> next = EnumSet.noneOf(ChatFormatting.class);
        next.addAll(formats);
        if (format.isColor()) next.removeIf(ChatFormatting::isColor);
        next.add(format);
        return new Style(next);
    }

    @Override public boolean equals(Object o) { return o instanceof Style s && formats.equals(s.formats); }
    @Override public int hashCode() { return formats.hashCode(); }
    @Override public String toString() { return formats.isEmpty() ? "" : formats.toString(); }
}
