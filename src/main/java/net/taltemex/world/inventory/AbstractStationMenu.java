package net.taltemex.world.inventory;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.SlotItemHandler;
import net.taltemex.block.entity.AbstractStationTileEntity;

/**
 * Shared menu of the stations: the station's slots first, then the player inventory and hotbar,
 * and the synced values the screen draws.
 */
public abstract class AbstractStationMenu extends AbstractContainerMenu {
	/** progress, max progress, mana lo/hi, capacity lo/hi, can-craft; subclasses may add more. */
	protected final ContainerData data;

	private final Inventory playerInventory;

	@Nullable
	private final AbstractStationTileEntity tile;

	private int stationSlots;

	// 1 once the result slot, always the last station slot, is added.
	private int outputs;

	protected AbstractStationMenu(MenuType<?> type, int containerId, Inventory playerInventory,
			@Nullable AbstractStationTileEntity tile, ContainerData data) {
		super(type, containerId);
		this.playerInventory = playerInventory;
		this.tile = tile;
		this.data = data;
		// Item slots wait for layout(), so subclasses can set their fields first.
		addDataSlots(data);
	}

	/** The station entity at {@code pos} on the player's side, or null when there is none. */
	@Nullable
	protected static AbstractStationTileEntity resolve(Inventory playerInventory, BlockPos pos) {
		return playerInventory.player.level().getBlockEntity(pos) instanceof AbstractStationTileEntity station ? station : null;
	}

	/** Adds the station's slots, then the player's 3x9 inventory and hotbar at 18 px pitch. */
	protected void layout() {
		if (tile != null)
			addStationSlots(tile);
		for (int row = 0; row < 3; row++)
			for (int col = 0; col < 9; col++)
				addSlot(new Slot(playerInventory, 9 + row * 9 + col, StationLayout.PLAYER_X + col * 18, StationLayout.PLAYER_Y + row * 18));
		for (int col = 0; col < 9; col++)
			addSlot(new Slot(playerInventory, col, StationLayout.PLAYER_X + col * 18, StationLayout.HOTBAR_Y));
	}

	protected abstract void addStationSlots(AbstractStationTileEntity tile);

	protected void addStationSlot(AbstractStationTileEntity tile, int handlerIndex, int x, int y) {
		addSlot(new SlotItemHandler(tile.getItemHandler(null), handlerIndex, x, y));
		stationSlots++;
	}

	/** The result slot. The handler refuses every item there, so nothing can be placed into it. */
	protected void addOutput(AbstractStationTileEntity tile, int x, int y) {
		addStationSlot(tile, tile.outputSlot(), x, y);
		outputs = 1;
	}

	/** Station slots actually added; they take menu indices 0 to this minus 1. */
	public int stationSlotCount() {
		return stationSlots;
	}

	public boolean canCraft() {
		return data.get(6) != 0;
	}

	/** Arrow fill, 0 to 24 px. */
	public int progressPixels() {
		int max = data.get(1);
		return max == 0 ? 0 : data.get(0) * 24 / max;
	}

	// The halves arrive as signed shorts, so each is masked before they are joined.
	public int mana() {
		return (data.get(3) & 0xFFFF) << 16 | data.get(2) & 0xFFFF;
	}

	public int manaCapacity() {
		return (data.get(5) & 0xFFFF) << 16 | data.get(4) & 0xFFFF;
	}

	/** Mana gauge fill, 0 to 42 px. */
	public int manaPixels() {
		int capacity = manaCapacity();
		return capacity == 0 ? 0 : mana() * 42 / capacity;
	}

	@Override
	public boolean clickMenuButton(Player player, int id) {
		// Id 1 is the screen's craft button. Only player-driven stations craft on a click; automatic
		// ones craft by ticking with mana.
		return id == 1 && tile != null && tile.isManual() && tile.craftOnce(player.level());
	}

	@Override
	public ItemStack quickMoveStack(Player player, int index) {
		Slot slot = slots.get(index);
		if (!slot.hasItem())
			return ItemStack.EMPTY;
		ItemStack stack = slot.getItem();
		ItemStack moved = stack.copy();
		// Station slots go to the inventory, inventory slots into the station's slots before the
		// output, since merging into a matching stack does not ask the slot.
		boolean done = index < stationSlots
				? moveItemStackTo(stack, stationSlots, slots.size(), true)
				: moveItemStackTo(stack, 0, stationSlots - outputs, false);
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
		return tile != null && !tile.isRemoved() && player.canInteractWithBlock(tile.getBlockPos(), 4.0);
	}
}
