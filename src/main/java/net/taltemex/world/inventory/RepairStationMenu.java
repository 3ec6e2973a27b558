package net.taltemex.world.inventory;

import javax.annotation.Nullable;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.taltemex.block.entity.AbstractStationTileEntity;
import net.taltemex.block.entity.RepairStationTileEntity;
import net.taltemex.init.TalteMexModMenus;

/**
 * The mana repair station - no recipes. Three input slots (index 0-2) and NO output slot:
 * items are repaired in place by the block entity.
 */
public class RepairStationMenu extends AbstractStationMenu {
	/** Column x positions of the three repair slots. */
	public static final int[] SLOT_X = { 63, 99, 135 };
	public static final int SLOT_Y = 44;

	public RepairStationMenu(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf buf) {
		// Eight data values, because index 7 carries the per-slot working bits read by isWorking.
		this(containerId, playerInventory, resolve(playerInventory, buf.readBlockPos()), new SimpleContainerData(8));
	}

	public RepairStationMenu(int containerId, Inventory playerInventory, @Nullable AbstractStationTileEntity tile,
			ContainerData data) {
		super(TalteMexModMenus.REPAIR_STATION.get(), containerId, playerInventory, tile, data);
		layout();
	}

	@Override
	protected void addStationSlots(AbstractStationTileEntity tile) {
		// No output slot is added; repaired items stay in these three slots.
		for (int slot = 0; slot < RepairStationTileEntity.SLOTS; slot++)
			addStationSlot(tile, slot, SLOT_X[slot], SLOT_Y);
	}

	/** True while the item in this station slot is being repaired (bit of data slot 7). */
	public boolean isWorking(int slot) {
		// One bit per slot. For example, a value of 5 means slots 0 and 2 are working.
		return (data.get(7) & (1 << slot)) != 0;
	}

	/**
	 * Total mana/second this station is currently spending - the sum over every item being
	 * repaired of its max damage times 0.01.
	 */
	public double manaPerSecond() {
		double total = 0;
		for (int slot = 0; slot < RepairStationTileEntity.SLOTS; slot++)
			if (isWorking(slot))
				total += slots.get(slot).getItem().getMaxDamage() * RepairStationTileEntity.RATE_PER_SECOND * RepairStationTileEntity.MANA_PER_POINT;
		return total;
	}
}
