// Stand-in for Netty's io.netty.buffer.ByteBuf: a big-endian byte stream with separate read and write positions.
package io.netty.buffer;

// Multi-byte values are built on writeByte/readByte, so a subclass only supplies those.
public abstract class ByteBuf {
    public abstract ByteBuf writeByte(int value);
    public abstract byte readByte();
    public abstract int readableBytes();

    public ByteBuf writeBoolean(boolean value) { return writeByte(value ? 1 : 0); }
    public boolean readBoolean() { return readByte() != 0; }

    public ByteBuf writeBytes(byte[] src) {
        for (byte b : src) writeByte(b);
        return this;
    }

    public ByteBuf readBytes(byte[] dst) {
        if (dst.length > readableBytes()) throw new IndexOutOfBoundsException("Reading " + dst.length + " bytes, " + readableBytes() + " readable");
        for (int i = 0; i < dst.length; i++) dst[i] = readByte();
        return this;
    }

    private ByteBuf writeBig(long value, int bytes) {
        for (int i = bytes - 1; i >= 0; i--) writeByte((int) (value >>> (8 * i)));
        return this;
    }

    private long readBig(int bytes) {
        if (bytes > readableBytes()) throw new IndexOutOfBoundsException("Reading " + bytes + " bytes, " + readableBytes() + " readable");
        long value = 0;
        for (int i = 0; i < bytes; i++) value = value << 8 | readByte() & 0xFF;
        return value;
    }

    public ByteBuf writeInt(int value) { return writeBig(value, 4); }
    public int readInt() { return (int) readBig(4); }
    public ByteBuf writeLong(long value) { return writeBig(value, 8); }
    public long readLong() { return readBig(8); }
    public ByteBuf writeFloat(float value) { return writeInt(Float.floatToRawIntBits(value)); }
    public float readFloat() { return Float.intBitsToFloat(readInt()); }
}
