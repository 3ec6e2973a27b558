// Stand-in for Minecraft 1.21.1's net.minecraft.server.network.ConfigurationTask.
package net.minecraft.server.network;

import java.util.function.Consumer;

import net.minecraft.network.protocol.Packet;

public interface ConfigurationTask {
    void start(Consumer<Packet<?>> task);

    Type type();

    record Type(String id) {
    }
}
