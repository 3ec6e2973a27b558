// Stand-in for Minecraft 1.21.1's com.mojang.blaze3d.vertex.VertexFormat, written from the mod's calls.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    VertexFormat() {
    }

    public enum Mode {
        QUADS
    }
}
