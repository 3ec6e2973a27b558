/*
 * Sets up the forge's container view, decoding a block position on the client and placing its
 * inputs and output through the shared station menu base.
 */
package net.taltemex.world.inventory;

import javax.annotation.Nullable;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.taltemex.block.entity.AbstractStationTileEntity;
import net.taltemex.init.TalteMexModMenus;

/**
 * The forge menu. Three slots on one row: two inputs on the left feeding a single output
 * on the right.
 */
public class ForgeMenu extends AbstractStationMenu {
	public ForgeMenu(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf buf) {
		// On the client, the block position read from the opening buffer is resolved to a station
		// tile that may be null, and the data holder gets seven slots.
		this(containerId, playerInventory, resolve(playerInventory, buf.readBlockPos()), new SimpleContainerData(7));
	}

	public ForgeMenu(int containerId, Inventory playerInventory, @Nullable AbstractStationTileEntity tile,
			ContainerData data) {
		super(TalteMexModMenus.FORGE.get(), containerId, playerInventory, tile, data);
		layout();
	}

	@Override
	protected void addStationSlots(AbstractStationTileEntity tile) {
		addStationSlot(tile, 0, StationLayout.INPUT_X, StationLayout.ROW_Y);
		// Input 1 sits 22 pixels right of input 0 (x 100 against 78), and both share row y 50 with
		// the output.
		addStationSlot(tile, 1, StationLayout.INPUT_X2, StationLayout.ROW_Y);
		addOutput(tile, StationLayout.OUTPUT_X, StationLayout.ROW_Y);
	}
}
