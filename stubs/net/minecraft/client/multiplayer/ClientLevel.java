// Stand-in for Minecraft 1.21.1's net.minecraft.client.multiplayer.ClientLevel: the client side of an integrated game.
package net.minecraft.client.multiplayer;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** Reads the same blocks, block entities and time as the server level it mirrors, with isClientSide true. */
public class ClientLevel extends Level {
    private final ServerLevel server;

    public ClientLevel(ServerLevel server) {
        super(server, true);
        this.server = server;
    }

    /** Stand-in for the connection: the integrated server's player behind a client player (same UUID). */
    @Nullable
    public ServerPlayer getServerPlayer(Player player) {
        return server.getEntity(player.getUUID()) instanceof ServerPlayer serverPlayer ? serverPlayer : null;
    }
}
