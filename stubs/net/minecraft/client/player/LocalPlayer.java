// Stand-in for Minecraft 1.21.1's net.minecraft.client.player.LocalPlayer (the game puts AbstractClientPlayer between).
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/** The client's player; give it the UUID of its ServerPlayer so the client's actions reach that player. */
public class LocalPlayer extends Player {
    protected final Minecraft minecraft;

    public LocalPlayer(Minecraft minecraft, ClientLevel level) {
        super(level, BlockPos.ZERO, 0.0F);
        this.minecraft = minecraft;
    }

    @Override
    public boolean isSpectator() {
        return false;
    }

    @Override
    public boolean isCreative() {
        return getAbilities().instabuild;
    }

    /** Closes the server's menu as the close packet would, then the client's. */
    @Override
    public void closeContainer() {
        ServerPlayer server = ((ClientLevel) level()).getServerPlayer(this);
        if (server != null && server.containerMenu != null) {
            server.containerMenu.removed(server);
            server.closeContainer();
        }
        clientSideCloseContainer();
    }

    public void clientSideCloseContainer() {
        super.closeContainer();
        minecraft.setScreen(null);
    }
}
