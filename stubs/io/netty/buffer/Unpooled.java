// Stand-in for Netty's io.netty.buffer.Unpooled: heap buffers backed by a growing byte array.
package io.netty.buffer;

import java.util.Arrays;

public final class Unpooled {
    private Unpooled() {
    }

    public static ByteBuf buffer() { return new HeapByteBuf(new byte[64], 0); }

    /**
     * Writing past the end grows a copy here; Netty caps a wrapped buffer at the array length and
     * throws.
     */
    public static ByteBuf wrappedBuffer(byte[] array) { return new HeapByteBuf(array, array.length); }

    private static final class HeapByteBuf extends ByteBuf {
        private byte[] data;
        private int readerIndex;
        private int writerIndex;

        HeapByteBuf(byte[] data, int writerIndex) {
            this.data = data;
            this.writerIndex = writerIndex;
        }

        public ByteBuf writeByte(int value) {
            if (writerIndex == data.length) data = Arrays.copyOf(data, Math.max(64, data.length * 2));
            data[writerIndex++] = (byte) value;
            return this;
        }

        public byte readByte() {
            if (readerIndex >= writerIndex) throw new IndexOutOfBoundsException("No readable bytes left");
            return data[readerIndex++];
        }

        public int readableBytes() { return writerIndex - readerIndex; }
    }
}
