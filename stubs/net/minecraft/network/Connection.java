// Stand-in for Minecraft 1.21.1's net.minecraft.network.Connection; no networking here, so it carries nothing.
package net.minecraft.network;

public class Connection {
}
