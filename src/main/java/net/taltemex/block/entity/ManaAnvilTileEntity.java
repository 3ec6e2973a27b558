/*
 * Runs two recipe families from one block: the current Mode picks the recipe type and which slots
 * accept items. The mode is saved in NBT under its ordinal and exposed to the menu as an extra
 * container-data index. That index is provided by a wrapper around the base's data, with every
 * other index forwarded.
 */
package net.taltemex.block.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.state.BlockState;
import net.taltemex.init.TalteMexModBlockEntities;
import net.taltemex.init.TalteMexModRecipes;
import net.taltemex.recipe.StationRecipe;
import net.taltemex.world.inventory.ManaAnvilMenu;

/**
 * The Mana Anvil · switches between SHAPING and ASSEMBLY recipes from the menu. Switching
 * resets the progress and is only allowed while every slot is empty, which
 * {@link #cycleMode()} checks.
 */
public class ManaAnvilTileEntity extends AbstractStationTileEntity {
	/**
	 * Shaping fills only slot 0 while assembly uses both inputs (see isItemValid).
	 */
	public static final int INPUT_SLOTS = 2;
	/**
	 * The last of the eight indices anvilData reports; every other index is forwarded to the base
	 * data.
	 */
	public static final int MODE_INDEX = 7;

	public enum Mode {
		SHAPING,
		ASSEMBLY;

		public Mode next() {
			// With two values, calling next twice returns to the starting mode.
			return this == SHAPING ? ASSEMBLY : SHAPING;
		}
	}

	private Mode mode = Mode.SHAPING;

	private final ContainerData anvilData = new ContainerData() {
		@Override
		public int get(int index) {
			return index == MODE_INDEX ? mode.ordinal() : data.get(index);
		}

		@Override
		public void set(int index, int value) {
			if (index == MODE_INDEX)
				mode = Mode.values()[Math.floorMod(value, Mode.values().length)];
			else
				data.set(index, value);
		}

		@Override
		public int getCount() {
			return 8;
		}
	};

	public ManaAnvilTileEntity(BlockPos pos, BlockState state) {
		super(TalteMexModBlockEntities.MANA_ANVIL.get(), pos, state);
	}

	public Mode mode() {
		return mode;
	}

	/** Mode can only change while every slot is empty. */
	public boolean canSwitchMode() {
		// Checks every slot the inventory reports, not just the inputs.
		for (int i = 0; i < inventory.getSlots(); i++)
			if (!inventory.getStackInSlot(i).isEmpty())
				return false;
		return true;
	}

	public boolean cycleMode() {
		if (!canSwitchMode())
			return false;
		mode = mode.next();
		// Progress toward a recipe of the old type is dropped because the recipe type changes with
		// the mode.
		progress = 0;
		setChanged();
		return true;
	}

	@Override
	public ContainerData containerData() {
		// The wrapper is returned instead of the base data so index 7 carries the mode.
		return anvilData;
	}

	@Override
	public int inputSlots() {
		return INPUT_SLOTS;
	}

	@Override
	public boolean usesPattern() {
		return true;
	}

	@Override
	protected boolean isItemValid(int slot, ItemStack stack) {
		// Pattern and second-input rules depend on the current mode, so the accepted slots change
		// on every switch.
		if (slot == patternSlot() && mode == Mode.ASSEMBLY)
			return false; // assembly takes no pattern
		if (slot == 1 && mode == Mode.SHAPING)
			return false; // shaping uses only the first input
		return super.isItemValid(slot, stack);
	}

	@Override
	public boolean usesKnife() {
		return false;
	}

	@Override
	protected RecipeType<? extends StationRecipe> recipeType() {
		return mode == Mode.SHAPING ? TalteMexModRecipes.SHAPING.get() : TalteMexModRecipes.ASSEMBLY.get();
	}

	@Override
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.loadAdditional(tag, registries);
		// getInt yields 0 for a missing key, so a tag without Mode loads as SHAPING.
		int ordinal = tag.getInt("Mode");
		mode = Mode.values()[Math.floorMod(ordinal, Mode.values().length)];
	}

	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.saveAdditional(tag, registries);
		// Stored by ordinal, so reordering the enum constants would change what saved anvils load
		// as.
		tag.putInt("Mode", mode.ordinal());
	}

	@Override
	public Component getDisplayName() {
		return getBlockState().getBlock().getName();
	}

	@Nullable
	@Override
	public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
		// The menu gets the wrapper, not the base data, so it can read the mode.
		return new ManaAnvilMenu(containerId, playerInventory, this, anvilData);
	}
}
