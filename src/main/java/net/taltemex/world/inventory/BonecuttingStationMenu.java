/*
 * Builds the bonecutting station's container view. One constructor decodes a block position from
 * the opening buffer and resolves it to a station, and the other binds the menu type and lays out
 * the slots.
 */
package net.taltemex.world.inventory;

import javax.annotation.Nullable;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.taltemex.block.entity.AbstractStationTileEntity;
import net.taltemex.init.TalteMexModMenus;

public class BonecuttingStationMenu extends AbstractStationMenu {
	public BonecuttingStationMenu(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf buf) {
		// On the client, the block position from the buffer is resolved to a station tile that may
		// be null, and a fresh seven-slot data holder is supplied.
		this(containerId, playerInventory, resolve(playerInventory, buf.readBlockPos()), new SimpleContainerData(7));
	}

	public BonecuttingStationMenu(int containerId, Inventory playerInventory, @Nullable AbstractStationTileEntity tile,
			ContainerData data) {
		super(TalteMexModMenus.BONECUTTING_STATION.get(), containerId, playerInventory, tile, data);
		layout();
	}

	@Override
	protected void addStationSlots(AbstractStationTileEntity tile) {
		addStationSlot(tile, 0, StationLayout.INPUT_X, StationLayout.ROW_TOP_Y);
		// The pattern slot's index is asked of the tile rather than fixed, and since PATTERN_X
		// equals INPUT_X it lines up directly under input 0, at y 61 against 39.
		addStationSlot(tile, tile.patternSlot(), StationLayout.PATTERN_X, StationLayout.ROW_BOTTOM_Y);
		// The knife slot also takes its index from the tile; at x 40 it sits left of the input
		// column, on the middle row y 50 between the stacked rows.
		addStationSlot(tile, tile.knifeSlot(), StationLayout.KNIFE_X, StationLayout.ROW_Y);
		addOutput(tile, StationLayout.OUTPUT_X, StationLayout.ROW_Y);
	}
}
