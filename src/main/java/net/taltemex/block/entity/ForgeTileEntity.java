/*
 * Sets up the shared station base as a two-input alloying station with no pattern or knife, and
 * uses isManual's base default. It also mirrors activity onto the block's LIT property whenever
 * setWorking is called with a value that differs from the current one. The menu is built over this
 * entity and the inherited data object, so screen and station read the same values.
 */
package net.taltemex.block.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.taltemex.block.ForgeBlock;
import net.taltemex.init.TalteMexModBlockEntities;
import net.taltemex.init.TalteMexModRecipes;
import net.taltemex.recipe.StationRecipe;
import net.taltemex.world.inventory.ForgeMenu;

public class ForgeTileEntity extends AbstractStationTileEntity {
	public ForgeTileEntity(BlockPos pos, BlockState state) {
		super(TalteMexModBlockEntities.FORGE.get(), pos, state);
	}

	@Override
	public int inputSlots() {
		// Both inputs are offered to alloying recipes together.
		return 2;
	}

	@Override
	public boolean usesPattern() {
		return false;
	}

	@Override
	public boolean usesKnife() {
		return false;
	}

	@Override
	protected RecipeType<? extends StationRecipe> recipeType() {
		return TalteMexModRecipes.ALLOYING.get();
	}

	@Override
	protected void setWorking(Level level, boolean working) {
		BlockState state = getBlockState();
		// Writes only when the block has LIT and its value differs, so a steady state sends no
		// block update each tick. UPDATE_ALL notifies neighbours and sends the change to clients.
		if (state.hasProperty(ForgeBlock.LIT) && state.getValue(ForgeBlock.LIT) != working)
			level.setBlock(worldPosition, state.setValue(ForgeBlock.LIT, working), Block.UPDATE_ALL);
	}

	@Override
	public Component getDisplayName() {
		// The name comes from the block, so the screen title matches the placed block.
		return getBlockState().getBlock().getName();
	}

	@Nullable
	@Override
	public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
		// The menu gets this entity for its slots and the inherited data for its synced values.
		return new ForgeMenu(containerId, playerInventory, this, this.data);
	}
}
