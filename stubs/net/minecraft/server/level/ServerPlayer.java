// Stand-in for Minecraft 1.21.1's net.minecraft.server.level.ServerPlayer, written from the mod's calls.
package net.minecraft.server.level;

import java.util.OptionalInt;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerSynchronizer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.inventory.MenuType;

public class ServerPlayer extends Player {
    private int containerCounter;

    // The game's constructor takes the server, the GameProfile and client options, which nothing here has.
    public ServerPlayer(ServerLevel level) { super(level, BlockPos.ZERO, 0.0F); }

    /**
     * Fixed at false; the game's ServerPlayer checks for the spectator game mode.
     */
    @Override
    public boolean isSpectator() { return false; }

    /**
     * Reads the instabuild ability, while the game's ServerPlayer checks that its game mode is
     * creative.
     */
    @Override
    public boolean isCreative() { return getAbilities().instabuild; }

    public OptionalInt openMenu(@Nullable MenuProvider menu) {
        return openMenu(menu, (Consumer<RegistryFriendlyByteBuf>) null);
    }

    public OptionalInt openMenu(MenuProvider menuProvider, BlockPos pos) {
        return openMenu(menuProvider, buf -> buf.writeBlockPos(pos));
    }

    // Builds the server menu, writes the extra data as the open-screen packet would carry it, and has
    // the client build its own menu from those bytes through the menu type's factory.
    public OptionalInt openMenu(@Nullable MenuProvider menu, @Nullable Consumer<RegistryFriendlyByteBuf> extraDataWriter) {
        if (menu == null) {
            return OptionalInt.empty();
        }
        // Unlike the game, a menu already open is not closed first, and only the data synchronizer
        // below is attached, with no slot listener.
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu serverMenu = menu.createMenu(containerCounter, getInventory(), this);
        if (serverMenu == null) {
            return OptionalInt.empty();
        }
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), level().registryAccess());
        if (extraDataWriter != null) {
            extraDataWriter.accept(buf);
        }
        byte[] bytes = new byte[buf.readableBytes()];
        buf.readBytes(bytes);
        containerMenu = serverMenu;
        AbstractContainerMenu clientMenu = openOnClient(serverMenu.getType(), containerCounter, menu.getDisplayName(), bytes);
        // Data slots reach the client menu as the game's packet carries them: 16-bit shorts.
        if (clientMenu != null) serverMenu.setSynchronizer(new ContainerSynchronizer() {
            @Override
            public void sendInitialData(AbstractContainerMenu m, NonNullList<ItemStack> items, ItemStack carried, int[] data) {
                for (int i = 0; i < data.length; i++) clientMenu.setData(i, (short) data[i]);
            }

            @Override
            public void sendDataChange(AbstractContainerMenu m, int id, int value) { clientMenu.setData(id, (short) value); }
        });
        return OptionalInt.of(containerCounter);
    }

    @Override
    public void tick() {
        super.tick();
        if (containerMenu != null) containerMenu.broadcastChanges();
    }

    @Nullable
    private static <T extends AbstractContainerMenu> T openOnClient(MenuType<T> type, int id, Component title, byte[] bytes) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player == null || minecraft.level == null) {
            return null;
        }
        Inventory inventory = minecraft.player.getInventory();
        T clientMenu = type.create(id, inventory,
                new RegistryFriendlyByteBuf(Unpooled.wrappedBuffer(bytes), minecraft.level.registryAccess()));
        minecraft.player.containerMenu = clientMenu;
        MenuScreens.getScreenFactory(type).ifPresent(factory -> minecraft.setScreen(factory.create(clientMenu, inventory, title)));
        return clientMenu;
    }
}
