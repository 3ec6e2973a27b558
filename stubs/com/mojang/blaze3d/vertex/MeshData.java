// Stand-in for Minecraft 1.21.1's com.mojang.blaze3d.vertex.MeshData: the built vertices.
package com.mojang.blaze3d.vertex;

import java.util.List;

public record MeshData(VertexFormat.Mode mode, VertexFormat format, List<BufferBuilder.Vertex> vertices)
        implements AutoCloseable {
    @Override
    public void close() {
    }
}
