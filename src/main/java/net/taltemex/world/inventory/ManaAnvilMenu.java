package net.taltemex.world.inventory;

import javax.annotation.Nullable;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.taltemex.block.ManaAnvilBlock;
import net.taltemex.block.entity.AbstractStationTileEntity;
import net.taltemex.block.entity.ManaAnvilTileEntity;
import net.taltemex.init.TalteMexModMenus;

/**
 * The mana anvil menu. Two layouts on one block, both feeding a single output: shaping
 * (an input above a pattern slot) and combining (two inputs on one row). The layout is fixed
 * for the menu's lifetime, decided at open time by the mode the server sent (shaping when no
 * anvil is present); switching mode reopens a fresh menu.
 */
public class ManaAnvilMenu extends AbstractStationMenu {
	/** Menu button id asking the block entity to flip its shaping/combining mode. */
	public static final int BUTTON_CYCLE_MODE = 0;

	@Nullable
	private final ManaAnvilTileEntity anvil;

	private final ManaAnvilTileEntity.Mode layoutMode;

	public ManaAnvilMenu(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf buf) {
		// The mode is read after the block position, so the server must write them in that order.
		// This menu syncs eight data values, not seven.
		this(containerId, playerInventory, resolve(playerInventory, buf.readBlockPos()), new SimpleContainerData(8), readMode(buf));
	}

	public ManaAnvilMenu(int containerId, Inventory playerInventory, @Nullable AbstractStationTileEntity tile,
			ContainerData data) {
		// Server side takes the anvil's mode at construction; any other tile gets the shaping
		// layout.
		this(containerId, playerInventory, tile, data, tile instanceof ManaAnvilTileEntity found ? found.mode() : ManaAnvilTileEntity.Mode.SHAPING);
	}

	private ManaAnvilMenu(int containerId, Inventory playerInventory, @Nullable AbstractStationTileEntity tile,
			ContainerData data, ManaAnvilTileEntity.Mode layoutMode) {
		super(TalteMexModMenus.MANA_ANVIL.get(), containerId, playerInventory, tile, data);
		// Null when the tile is missing or not an anvil. The mode button then does nothing, though
		// it still shows as enabled.
		this.anvil = tile instanceof ManaAnvilTileEntity found ? found : null;
		this.layoutMode = layoutMode;
		layout();
	}

	/** Reads the layout mode the opening server captured; clamped so a corrupt packet can't break the open. */
	private static ManaAnvilTileEntity.Mode readMode(RegistryFriendlyByteBuf buf) {
		int ordinal = buf.readVarInt();
		// floorMod keeps any varint in range. For example, with two modes both 3 and -1 map to
		// index 1.
		return ManaAnvilTileEntity.Mode.values()[Math.floorMod(ordinal, ManaAnvilTileEntity.Mode.values().length)];
	}

	@Override
	protected void addStationSlots(AbstractStationTileEntity tile) {
		if (layoutMode == ManaAnvilTileEntity.Mode.SHAPING) {
			addStationSlot(tile, 0, StationLayout.INPUT_X, StationLayout.ROW_TOP_Y);
			addStationSlot(tile, tile.patternSlot(), StationLayout.PATTERN_X, StationLayout.ROW_BOTTOM_Y);
		} else {
			addStationSlot(tile, 0, StationLayout.INPUT_X, StationLayout.ROW_Y);
			addStationSlot(tile, 1, StationLayout.INPUT_X2, StationLayout.ROW_Y);
		}
		addOutput(tile, StationLayout.OUTPUT_X, StationLayout.ROW_Y);
	}

	/** The layout this menu was built for. */
	public ManaAnvilTileEntity.Mode mode() {
		return layoutMode;
	}

	/** Whether the switcher button is enabled - true without an anvil, else whether the anvil can flip. */
	public boolean canSwitchMode() {
		return anvil == null || anvil.canSwitchMode();
	}

	@Override
	public boolean clickMenuButton(Player player, int id) {
		if (id != BUTTON_CYCLE_MODE) {
			return super.clickMenuButton(player, id);
		}
		// No anvil means there is nothing to cycle, so the click is rejected.
		if (anvil == null) {
			return false;
		}
		// When the anvil refuses to flip, the current menu and layout stay as they are.
		if (!anvil.cycleMode()) {
			return false;
		}
		// Reopen so the menu is rebuilt with the new mode's layout.
		if (player instanceof ServerPlayer serverPlayer) {
			// Only the server reopens; the client just reports true and waits for the fresh menu,
			// whose layout the mode can't change in place.
			ManaAnvilBlock.open(serverPlayer, anvil);
		}
		return true;
	}
}
