// Stand-in for Minecraft 1.21.1's net.minecraft.network.chat.MutableComponent: a literal text or a translation key
// with its arguments, a style and appended siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    @Nullable private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String text, @Nullable Object[] args) {
        this.text = text;
        this.args = args;
    }

    // No language is loaded here, so a translation reads as its key, as the game shows an untranslated one.
    public String getString() {
        StringBuilder sb = new StringBuilder(text);
        siblings.forEach(s -> sb.append(s.getString()));
        return sb.toString();
    }

    public Style getStyle() { return style; }

    public MutableComponent copy() {
        MutableComponent copy = new MutableComponent(text, args).withStyle(style);
        copy.siblings.addAll(siblings);
        return copy;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent withStyle(Style style) {
        this.style = style;
        return this;
    }

    public MutableComponent withStyle(ChatFormatting format) { return withStyle(style.applyFormat(format)); }

    @Override public String toString() {
        return (args == null ? "literal{" + text : "translation{key='" + text + "', args=" + Arrays.toString(args)) + "}" + style + siblings;
    }
}
