// Stand-in for NeoForge 21.1's net.neoforged.neoforge.network.registration.PayloadRegistrar, written from the mod's calls.
package net.neoforged.neoforge.network.registration;

import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    // Not in NeoForge: one registered payload, as the network layer keeps it ("configuration" or "play", to client or to server).
    public record Registration(CustomPacketPayload.Type<?> type, StreamCodec<?, ?> codec, IPayloadHandler<?> handler,
            String protocol, boolean toClient, String version, boolean optional) {
    }

    private final String version;
    private final boolean optional;
    private final List<Registration> sink;

    public PayloadRegistrar(String version, boolean optional, List<Registration> sink) {
        this.version = version;
        this.optional = optional;
        this.sink = sink;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar configurationToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super FriendlyByteBuf, T> reader, IPayloadHandler<T> handler) {
        sink.add(new Registration(type, reader, handler, "configuration", true, version, optional));
        return this;
    }

    public PayloadRegistrar optional() { return new PayloadRegistrar(version, true, sink); }
}
