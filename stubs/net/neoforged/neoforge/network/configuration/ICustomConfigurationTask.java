// Stand-in for NeoForge 21.1's net.neoforged.neoforge.network.configuration.ICustomConfigurationTask: a task that sends payloads.
package net.neoforged.neoforge.network.configuration;

import java.util.function.Consumer;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.network.ConfigurationTask;

public interface ICustomConfigurationTask extends ConfigurationTask {
    void run(Consumer<CustomPacketPayload> sender);

    @Override
    default void start(Consumer<Packet<?>> task) {
        throw new UnsupportedOperationException("Custom configuration tasks are run through run(sender)");
    }
}
