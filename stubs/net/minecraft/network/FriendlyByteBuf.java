// Stand-in for Minecraft 1.21.1's net.minecraft.network.FriendlyByteBuf, written from the mod's calls.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;

// Reads and writes through the wrapped buffer.
public class FriendlyByteBuf extends ByteBuf {
    public static final int MAX_STRING_LENGTH = 32767;
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    @Override public FriendlyByteBuf writeByte(int value) {
        source.writeByte(value);
        return this;
    }

    @Override public byte readByte() { return source.readByte(); }
    @Override public int readableBytes() { return source.readableBytes(); }

    public FriendlyByteBuf writeVarInt(int value) {
        VarInt.write(this, value);
        return this;
    }

    public int readVarInt() { return VarInt.read(this); }

    public FriendlyByteBuf writeUtf(String string) { return writeUtf(string, MAX_STRING_LENGTH); }

    // A VarInt byte length, then the UTF-8 bytes.
    public FriendlyByteBuf writeUtf(String string, int maxLength) {
        // This throws IllegalArgumentException here, while the game throws netty's
        // EncoderException.
        if (string.length() > maxLength) throw new IllegalArgumentException("String too big (was " + string.length() + " characters, max " + maxLength + ")");
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        writeVarInt(bytes.length);
        writeBytes(bytes);
        return this;
    }

    public String readUtf() { return readUtf(MAX_STRING_LENGTH); }

    public String readUtf(int maxLength) {
        int length = readVarInt();
        if (length < 0 || length > maxLength * 3) throw new IllegalStateException("Bad encoded string length " + length);
        byte[] bytes = new byte[length];
        readBytes(bytes);
        // The decoded text is not checked against maxLength here, while the game throws when it
        // has more characters.
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public FriendlyByteBuf writeResourceLocation(ResourceLocation location) { return writeUtf(location.toString()); }
    public ResourceLocation readResourceLocation() { return ResourceLocation.parse(readUtf(MAX_STRING_LENGTH)); }

    public FriendlyByteBuf writeBlockPos(BlockPos pos) {
        writeLong(pos.asLong());
        return this;
    }

    public BlockPos readBlockPos() { return BlockPos.of(readLong()); }
}
