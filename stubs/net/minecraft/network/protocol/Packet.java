// Stand-in for Minecraft 1.21.1's net.minecraft.network.protocol.Packet (bound to PacketListener in the game); no packet goes over a wire here.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
