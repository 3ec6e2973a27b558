/*
 * Builds the leatherworking station's menu with the same four-slot arrangement as bonecutting:
 * input over pattern, a knife slot to the left, and the output on the right.
 */
package net.taltemex.world.inventory;

import javax.annotation.Nullable;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.taltemex.block.entity.AbstractStationTileEntity;
import net.taltemex.init.TalteMexModMenus;

public class LeatherworkingStationMenu extends AbstractStationMenu {
	public LeatherworkingStationMenu(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf buf) {
		// Opened on the client from a buffer holding the block position; the tile lookup may yield
		// null, so the second constructor accepts a nullable tile.
		this(containerId, playerInventory, resolve(playerInventory, buf.readBlockPos()), new SimpleContainerData(7));
	}

	public LeatherworkingStationMenu(int containerId, Inventory playerInventory, @Nullable AbstractStationTileEntity tile,
			ContainerData data) {
		super(TalteMexModMenus.LEATHERWORKING_STATION.get(), containerId, playerInventory, tile, data);
		layout();
	}

	@Override
	protected void addStationSlots(AbstractStationTileEntity tile) {
		addStationSlot(tile, 0, StationLayout.INPUT_X, StationLayout.ROW_TOP_Y);
		addStationSlot(tile, tile.patternSlot(), StationLayout.PATTERN_X, StationLayout.ROW_BOTTOM_Y);
		// The knife slot's index comes from the tile; at x 40 it lands left of the input column
		// (78), on the middle row y 50.
		addStationSlot(tile, tile.knifeSlot(), StationLayout.KNIFE_X, StationLayout.ROW_Y);
		addOutput(tile, StationLayout.OUTPUT_X, StationLayout.ROW_Y);
	}
}
