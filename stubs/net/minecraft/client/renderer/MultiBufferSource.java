// Stand-in for Minecraft 1.21.1's net.minecraft.client.renderer.MultiBufferSource, written from the mod's calls.
package net.minecraft.client.renderer;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.ByteBufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;

public interface MultiBufferSource {
    static BufferSource immediate(ByteBufferBuilder buffer) {
        return new BufferSource(buffer);
    }

    VertexConsumer getBuffer(RenderType renderType);

    /** Keeps one vertex list per render type, so what was drawn can be read back. */
    class BufferSource implements MultiBufferSource {
        protected final ByteBufferBuilder sharedBuffer;
        public final Map<RenderType, BufferBuilder> builders = new LinkedHashMap<>();

        protected BufferSource(ByteBufferBuilder sharedBuffer) {
            this.sharedBuffer = sharedBuffer;
        }

        @Override
        public VertexConsumer getBuffer(RenderType renderType) {
            // Every type gets a quad list in POSITION_TEX, whatever format the game's render type
            // would declare.
            return builders.computeIfAbsent(renderType,
                    t -> new BufferBuilder(sharedBuffer, VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_TEX));
        }

        public void endBatch() {
            // Only drops the lists; the game's endBatch draws each batch.
            builders.clear();
        }
    }
}
