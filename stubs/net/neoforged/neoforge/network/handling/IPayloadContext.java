// Stand-in for NeoForge 21.1's net.neoforged.neoforge.network.handling.IPayloadContext; the mod only receives it.
package net.neoforged.neoforge.network.handling;

public interface IPayloadContext {
}
