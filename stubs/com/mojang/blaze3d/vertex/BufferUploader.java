// Stand-in for Minecraft 1.21.1's com.mojang.blaze3d.vertex.BufferUploader: keeps the last mesh instead of drawing.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class BufferUploader {
    /** What was handed over for drawing, for tests to read back. */
    public static final List<MeshData> DRAWN = new ArrayList<>();

    public static void drawWithShader(MeshData meshData) {
        DRAWN.add(meshData);
    }
}
