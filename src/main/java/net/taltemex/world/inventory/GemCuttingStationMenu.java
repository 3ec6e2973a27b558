/*
 * Builds the gem cutting station's menu, an input stacked over a pattern slot that feeds one
 * output, and can be opened on the client from a block position carried in the opening buffer.
 */
package net.taltemex.world.inventory;

import javax.annotation.Nullable;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.taltemex.block.entity.AbstractStationTileEntity;
import net.taltemex.init.TalteMexModMenus;

public class GemCuttingStationMenu extends AbstractStationMenu {
	public GemCuttingStationMenu(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf buf) {
		this(containerId, playerInventory, resolve(playerInventory, buf.readBlockPos()), new SimpleContainerData(7));
	}

	public GemCuttingStationMenu(int containerId, Inventory playerInventory, @Nullable AbstractStationTileEntity tile,
			ContainerData data) {
		super(TalteMexModMenus.GEM_CUTTING_STATION.get(), containerId, playerInventory, tile, data);
		layout();
	}

	@Override
	protected void addStationSlots(AbstractStationTileEntity tile) {
		addStationSlot(tile, 0, StationLayout.INPUT_X, StationLayout.ROW_TOP_Y);
		// The pattern index comes from the tile, and PATTERN_X equal to INPUT_X places this slot
		// directly beneath input 0, at y 61 against 39.
		addStationSlot(tile, tile.patternSlot(), StationLayout.PATTERN_X, StationLayout.ROW_BOTTOM_Y);
		addOutput(tile, StationLayout.OUTPUT_X, StationLayout.ROW_Y);
	}
}
