// Stand-in for Minecraft 1.21.1's net.minecraft.client.multiplayer.MultiPlayerGameMode, written from the mod's calls.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;

public class MultiPlayerGameMode {
    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** What the server does on the container-button packet, run on the integrated server's player. */
    public void handleInventoryButtonClick(int containerId, int buttonId) {
        ServerPlayer player = minecraft.level.getServerPlayer(minecraft.player);
        if (player != null && player.containerMenu != null && player.containerMenu.containerId == containerId
                && player.containerMenu.stillValid(player) && player.containerMenu.clickMenuButton(player, buttonId))
            player.containerMenu.broadcastChanges();
    }
}
