/*
 * Supplies fixed answers to the shared station base's configuration hooks and names the
 * bonecutting recipe type for it to match against. The menu it opens gets this entity and the
 * inherited data object, so the screen reads the same container data the station keeps.
 */
package net.taltemex.block.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.state.BlockState;
import net.taltemex.init.TalteMexModBlockEntities;
import net.taltemex.init.TalteMexModRecipes;
import net.taltemex.recipe.StationRecipe;
import net.taltemex.world.inventory.BonecuttingStationMenu;

/** Manual station with one input, a pattern and a knife, running bonecutting recipes. */
public class BonecuttingStationTileEntity extends AbstractStationTileEntity {
	public BonecuttingStationTileEntity(BlockPos pos, BlockState state) {
		super(TalteMexModBlockEntities.BONECUTTING_STATION.get(), pos, state);
	}

	@Override
	public int inputSlots() {
		return 1;
	}

	@Override
	public boolean usesPattern() {
		return true;
	}

	@Override
	public boolean usesKnife() {
		return true;
	}

	@Override
	public boolean isManual() {
		// Overrides the base default; the forge and gem cutting station leave isManual alone.
		return true;
	}

	@Override
	protected RecipeType<? extends StationRecipe> recipeType() {
		return TalteMexModRecipes.BONECUTTING.get();
	}

	@Override
	public Component getDisplayName() {
		// The title follows the block this entity sits in, not a fixed translation key.
		return getBlockState().getBlock().getName();
	}

	@Nullable
	@Override
	public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
		// Passes the inherited data so menu and station share one data object.
		return new BonecuttingStationMenu(containerId, playerInventory, this, this.data);
	}
}
