// Stand-in for Minecraft 1.21.1's net.minecraft.network.chat.FormattedText, written from the callers.
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();
}
