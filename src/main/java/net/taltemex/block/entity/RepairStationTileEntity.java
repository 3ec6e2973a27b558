package net.taltemex.block.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.taltemex.init.TalteMexModBlockEntities;
import net.taltemex.recipe.StationRecipe;
import net.taltemex.util.ManaNetwork;
import net.taltemex.world.inventory.RepairStationMenu;

/**
 * The Repair Station · mends gear using mana, in three independent slots. Every tick each
 * held damaged item accrues {@link #RATE_PER_SECOND} of its max durability per second, and
 * whole points are paid from the mana network at {@link #MANA_PER_POINT} mana each. No
 * recipes and no output slot. Out of mana, every slot stalls.
 */
public class RepairStationTileEntity extends AbstractStationTileEntity {
	public static final int SLOTS = 3;
	/** Fraction of max durability restored per second. */
	public static final double RATE_PER_SECOND = 0.01;
	public static final int MANA_PER_POINT = 1;
	/** Left-to-right horizontal offsets of the three slots. */
	public static final double[] SLOT_X = {-1.125, -0.5, 0.125};
	/** Height of the slot tips. */
	public static final double TIP_Y = 1.375;

	/**
	 * Index 7 of the menu data is replaced by the working mask, and writes to it are ignored.
	 */
	private static final int DATA_WORKING = 7;

	private final double[] owed = new double[SLOTS];
	private int sentSignature;
	private int workingMask;

	/** data slot 7 = bitmask of slots working this tick; the rest come from the station data */
	private final ContainerData repairData = new ContainerData() {
		@Override
		public int get(int index) {
			return index == DATA_WORKING ? workingMask : data.get(index);
		}

		@Override
		public void set(int index, int value) {
			if (index != DATA_WORKING) data.set(index, value);
		}

		@Override
		public int getCount() {
			return 8;
		}
	};

	public RepairStationTileEntity(BlockPos pos, BlockState state) {
		super(TalteMexModBlockEntities.REPAIR_STATION.get(), pos, state);
	}

	@Override
	public int inputSlots() {
		return SLOTS;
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
	public int slotCount() {
		return SLOTS;
	}

	@Override
	public int outputSlot() {
		return -1; // no output; items are repaired in place
	}

	@Override
	protected RecipeType<? extends StationRecipe> recipeType() {
		// Repairs run in tick below, which never looks up a recipe type.
		return null;
	}

	@Override
	protected boolean isItemValid(int slot, ItemStack stack) {
		return slot >= 0 && slot < SLOTS && accepts(stack);
	}

	/** Damageable items from this mod or sololeveling. */
	public static boolean accepts(ItemStack stack) {
		if (stack.isEmpty() || !stack.isDamageableItem()) return false;
		ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
		// Only the namespace is compared, so any damageable item from either namespace qualifies.
		return "taltemex".equals(id.getNamespace()) || "sololeveling".equals(id.getNamespace());
	}

	@Override
	protected void tick(Level level) {
		int mask = 0;
		boolean changed = false;
		for (int i = 0; i < SLOTS; i++) {
			ItemStack stack = inventory.getStackInSlot(i);
			// Empty, foreign or undamaged items drop any carried balance, so the next item starts
			// owing nothing.
			if (!accepts(stack) || !stack.isDamaged()) {
				owed[i] = 0;
				continue;
			}
			// Out of mana: accrue nothing and cap the carried balance at one point.
			if (ManaNetwork.available(level, worldPosition) < MANA_PER_POINT) {
				owed[i] = Math.min(owed[i], 1.0);
				continue;
			}
			// One twentieth of the per-second rate per tick. A 1,000-durability item gains 0.5
			// points a tick and repairs one point every two ticks.
			owed[i] += stack.getMaxDamage() * RATE_PER_SECOND / 20.0;
			mask |= 1 << i; // accruing this tick (it may yet not repair on mana shortfall)
			// Whole points only, never more than the remaining damage. The fraction stays owed for
			// later ticks.
			int points = Math.min((int) owed[i], stack.getDamageValue());
			if (points <= 0) continue;
			// The draw may return less than requested, and only the points actually paid are
			// repaired and deducted.
			int paid = ManaNetwork.draw(level, worldPosition, points * MANA_PER_POINT) / MANA_PER_POINT;
			if (paid <= 0) {
				// network couldn't pay: not working this tick, cap the balance
				mask &= ~(1 << i);
				owed[i] = Math.min(owed[i], 1.0);
				continue;
			}
			stack.setDamageValue(stack.getDamageValue() - paid);
			owed[i] -= paid;
			changed = true;
		}
		workingMask = mask;
		if (changed) setChanged();
		// Push a block update to clients whenever the held items or the working set change.
		int signature = displaySignature();
		if (signature != sentSignature) {
			sentSignature = signature;
			setChanged();
			// UPDATE_CLIENTS sends the change to clients without notifying neighbours.
			level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_CLIENTS);
		}
	}

	/** Cheap hash of the held items + working mask. */
	private int displaySignature() {
		// Damage value is not part of the signature. Repair progress alone sends no block update;
		// only a change of item, count or working mask does.
		int signature = workingMask;
		for (int i = 0; i < SLOTS; i++) {
			ItemStack s = inventory.getStackInSlot(i);
			signature = signature * 31 + (s.isEmpty() ? 0 : BuiltInRegistries.ITEM.getId(s.getItem()) * 64 + s.getCount());
		}
		return signature;
	}

	/** Client visual: what slot {@code i} should render. */
	public ItemStack displayStack(int i) {
		return inventory.getStackInSlot(i);
	}

	/** Client visual: whether slot {@code i} is being repaired this tick. */
	public boolean isWorking(int i) {
		// Bits are only ever set for slots 0 to 2, so other indices read as not working.
		return (workingMask & (1 << i)) != 0;
	}

	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.saveAdditional(tag, registries);
		// Only the mask is saved beyond the base data. Owed balances are not stored, so fractional
		// progress restarts at zero after a reload.
		tag.putInt("Working", workingMask);
	}

	@Override
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.loadAdditional(tag, registries);
		workingMask = tag.getInt("Working");
	}

	@Override
	public Component getDisplayName() {
		return getBlockState().getBlock().getName();
	}

	@Nullable
	@Override
	public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
		return new RepairStationMenu(containerId, playerInventory, this, repairData);
	}
}
