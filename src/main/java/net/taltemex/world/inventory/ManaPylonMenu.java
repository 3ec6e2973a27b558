package net.taltemex.world.inventory;

import javax.annotation.Nullable;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.SlotItemHandler;
import net.taltemex.block.entity.ManaPylonTileEntity;
import net.taltemex.init.TalteMexModMenus;

/**
 * The mana pylon menu: one crystal slot, then the player inventory and hotbar as on the stations,
 * with the pylon's own mana and the network's totals for the two gauges.
 */
public class ManaPylonMenu extends AbstractContainerMenu {
	@Nullable
	private final ManaPylonTileEntity pylon;

	/** 0=mana, 1=capacity, 2/3=absorb progress, 4/5=network mana lo/hi, 6/7=network capacity lo/hi. */
	private final ContainerData data;

	private int stationSlots;

	public ManaPylonMenu(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf buf) {
		// The pylon block writes its lower position, where the entity is.
		this(containerId, playerInventory,
				playerInventory.player.level().getBlockEntity(buf.readBlockPos()) instanceof ManaPylonTileEntity found ? found : null,
				new SimpleContainerData(8));
	}

	public ManaPylonMenu(int containerId, Inventory playerInventory, @Nullable ManaPylonTileEntity pylon, ContainerData data) {
		super(TalteMexModMenus.MANA_PYLON.get(), containerId);
		this.pylon = pylon;
		this.data = data;
		addDataSlots(data);
		if (pylon != null) {
			addSlot(new SlotItemHandler(pylon.getItemHandler(null), ManaPylonTileEntity.INPUT_SLOT, StationLayout.INPUT_X, StationLayout.ROW_Y));
			stationSlots = 1;
		}
		for (int row = 0; row < 3; row++)
			for (int col = 0; col < 9; col++)
				addSlot(new Slot(playerInventory, 9 + row * 9 + col, StationLayout.PLAYER_X + col * 18, StationLayout.PLAYER_Y + row * 18));
		for (int col = 0; col < 9; col++)
			addSlot(new Slot(playerInventory, col, StationLayout.PLAYER_X + col * 18, StationLayout.HOTBAR_Y));
	}

	public int stationSlotCount() {
		return stationSlots;
	}

	// Each value is masked, because the client receives them as signed shorts.
	public int mana() {
		return data.get(0) & 0xFFFF;
	}

	public int manaCapacity() {
		return data.get(1) & 0xFFFF;
	}

	public int networkMana() {
		return (data.get(5) & 0xFFFF) << 16 | data.get(4) & 0xFFFF;
	}

	public int networkCapacity() {
		return (data.get(7) & 0xFFFF) << 16 | data.get(6) & 0xFFFF;
	}

	/** Own gauge fill, 0 to 42 px. */
	public int manaPixels() {
		return manaCapacity() == 0 ? 0 : mana() * 42 / manaCapacity();
	}

	/** Network gauge fill, 0 to 42 px. */
	public int networkPixels() {
		return networkCapacity() == 0 ? 0 : networkMana() * 42 / networkCapacity();
	}

	@Override
	public ItemStack quickMoveStack(Player player, int index) {
		Slot slot = slots.get(index);
		if (!slot.hasItem())
			return ItemStack.EMPTY;
		ItemStack stack = slot.getItem();
		ItemStack moved = stack.copy();
		// The crystal slot goes to the inventory, inventory slots into the crystal slot.
		boolean done = index < stationSlots
				? moveItemStackTo(stack, stationSlots, slots.size(), true)
				: moveItemStackTo(stack, 0, stationSlots, false);
		if (!done)
			return ItemStack.EMPTY;
		if (stack.isEmpty())
			slot.setByPlayer(ItemStack.EMPTY);
		else
			slot.setChanged();
		return moved;
	}

	@Override
	public boolean stillValid(Player player) {
		return pylon != null && !pylon.isRemoved() && player.canInteractWithBlock(pylon.getBlockPos(), 4.0);
	}
}
