/*
 * Answers the shared station base's configuration hooks with constants and points it at the
 * leatherworking recipe type. Opening the block builds a menu over this entity and the inherited
 * data object, so the screen tracks the same values the station updates.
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
import net.taltemex.world.inventory.LeatherworkingStationMenu;

/** Manual station with one input, a pattern and a knife, running leatherworking recipes. */
public class LeatherworkingStationTileEntity extends AbstractStationTileEntity {
	public LeatherworkingStationTileEntity(BlockPos pos, BlockState state) {
		super(TalteMexModBlockEntities.LEATHERWORKING_STATION.get(), pos, state);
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
		// Overrides the base default, as the bonecutting station also does.
		return true;
	}

	@Override
	protected RecipeType<? extends StationRecipe> recipeType() {
		// Recipe lookups are limited to leatherworking recipes.
		return TalteMexModRecipes.LEATHERWORKING.get();
	}

	@Override
	public Component getDisplayName() {
		// The screen title is read from the block rather than a fixed key.
		return getBlockState().getBlock().getName();
	}

	@Nullable
	@Override
	public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
		// Shares the inherited data object with the menu.
		return new LeatherworkingStationMenu(containerId, playerInventory, this, this.data);
	}
}
