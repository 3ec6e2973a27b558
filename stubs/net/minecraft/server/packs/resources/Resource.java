// Stand-in for Minecraft 1.21.1's net.minecraft.server.packs.resources.Resource: one file of a pack.
package net.minecraft.server.packs.resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class Resource {
    private final IoSupplier<InputStream> streamSupplier;

    /**
     * Holds just the opener; the game's also holds pack and metadata.
     */
    public Resource(IoSupplier<InputStream> streamSupplier) { this.streamSupplier = streamSupplier; }
    public InputStream open() throws IOException { return streamSupplier.get(); }

    public BufferedReader openAsReader() throws IOException {
        return new BufferedReader(new InputStreamReader(open(), StandardCharsets.UTF_8));
    }
}
