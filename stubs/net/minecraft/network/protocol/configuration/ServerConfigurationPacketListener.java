// Stand-in for Minecraft 1.21.1's net.minecraft.network.protocol.configuration.ServerConfigurationPacketListener (a PacketListener in the game).
package net.minecraft.network.protocol.configuration;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.network.ConfigurationTask;

public interface ServerConfigurationPacketListener {
    // From NeoForge's IServerConfigurationPacketListenerExtension: ends the running task.
    void finishCurrentTask(ConfigurationTask.Type task);

    // From NeoForge's ICommonPacketListener: whether the other side has this payload's channel.
    boolean hasChannel(CustomPacketPayload.Type<?> type);
}
