/*
 * Sets up the shared station base for gem cutting: one input, a pattern slot, no knife, and the
 * base default for isManual. Whenever setWorking gets a value that differs from the block's LIT
 * property, the property is rewritten so the block can show activity. The menu receives this
 * entity and the inherited data object, so screen and station share the same values.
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
import net.taltemex.block.GemCuttingStationBlock;
import net.taltemex.init.TalteMexModBlockEntities;
import net.taltemex.init.TalteMexModRecipes;
import net.taltemex.recipe.StationRecipe;
import net.taltemex.world.inventory.GemCuttingStationMenu;

public class GemCuttingStationTileEntity extends AbstractStationTileEntity {
	public GemCuttingStationTileEntity(BlockPos pos, BlockState state) {
		super(TalteMexModBlockEntities.GEM_CUTTING_STATION.get(), pos, state);
	}

	@Override
	public int inputSlots() {
		// A single input slot, the same as the bonecutting and leatherworking stations.
		return 1;
	}

	@Override
	public boolean usesPattern() {
		// Pattern without knife; the bonecutting and leatherworking stations use both.
		return true;
	}

	@Override
	public boolean usesKnife() {
		return false;
	}

	@Override
	protected RecipeType<? extends StationRecipe> recipeType() {
		// Only gem cutting recipes are matched here.
		return TalteMexModRecipes.GEM_CUTTING.get();
	}

	@Override
	protected void setWorking(Level level, boolean working) {
		BlockState state = getBlockState();
		// Skips the write when the state lacks LIT or already holds the requested value, so
		// repeated calls with the same value cost nothing. UPDATE_ALL notifies neighbours and sends
		// the change to clients.
		if (state.hasProperty(GemCuttingStationBlock.LIT) && state.getValue(GemCuttingStationBlock.LIT) != working)
			level.setBlock(worldPosition, state.setValue(GemCuttingStationBlock.LIT, working), Block.UPDATE_ALL);
	}

	@Override
	public Component getDisplayName() {
		// The title is the block's own name.
		return getBlockState().getBlock().getName();
	}

	@Nullable
	@Override
	public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
		// The inherited data is handed over so the menu shows the station's live values.
		return new GemCuttingStationMenu(containerId, playerInventory, this, this.data);
	}
}
