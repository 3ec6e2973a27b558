/*
 * Holds up to CAPACITY mana and turns items from its single input slot into mana. Each server tick
 * advances a timer while the held item is on the crystal tag, has a positive rank value and fits
 * in the remaining room; after ABSORB_TICKS such ticks one item is consumed and its value added.
 * Other code takes mana through drain or sets it through setMana. The menu reads the pylon's own
 * values and the network totals through an eight-index data object, where each network total is
 * split into 16-bit halves. Mana, timer and item persist in NBT.
 */
package net.taltemex.block.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.taltemex.HunterRank;
import net.taltemex.init.TalteMexModBlockEntities;
import net.taltemex.util.ManaNetwork;
import net.taltemex.world.inventory.ManaPylonMenu;

/**
 * A Mana Pylon · a 10,000-mana buffer that stocks itself from fed items. Items on the
 * mana-crystal tag are absorbed over time, their Hunter-rank mana value (see
 * {@link HunterRank}) added to the reserves.
 */
public class ManaPylonTileEntity extends BlockEntity implements MenuProvider {
	public static final int CAPACITY = 10000;
	public static final int ABSORB_TICKS = 20; // one crystal absorbed per second
	public static final int INPUT_SLOT = 0;

	// data slots: 0=mana, 1=capacity, 2=abs.prog, 3=abs.max, 4/5=netMana lo/hi, 6/7=netCap lo/hi

	private static int low(int value) {
		// Keeps the lower 16 bits; 70000 gives 70000 - 65536 = 4464.
		return value & 0xFFFF;
	}

	private static int high(int value) {
		// The shift runs before the mask, so 70000 gives 1; container data is synced as 16-bit
		// values, so totals above that range travel as two halves.
		return value >>> 16 & 0xFFFF;
	}

	private int mana;
	private int absorbTimer;

	/** Stored mana across the connected network, or this pylon's own without a level. */
	private int networkMana() {
		// Before a level is set, the pylon reports only its own stored mana.
		return level == null ? mana : ManaNetwork.available(level, worldPosition);
	}

	private int networkCapacity() {
		// Likewise falls back to this pylon's own CAPACITY when there is no level.
		return level == null ? CAPACITY : ManaNetwork.capacity(level, worldPosition);
	}

	/**
	 * The tag lives in the sololeveling namespace, not this mod's.
	 */
	private static final TagKey<Item> MANA_CRYSTALS = TagKey.create(Registries.ITEM,
			ResourceLocation.fromNamespaceAndPath("sololeveling", "mana_crystals"));

	private final ItemStackHandler inventory = new ItemStackHandler(1) {
		@Override
		protected void onContentsChanged(int slot) {
			// Marks the entity dirty so a changed item is saved.
			setChanged();
		}

		@Override
		public boolean isItemValid(int slot, ItemStack stack) {
			// Only items on the crystal tag can be inserted through this handler.
			return stack.is(MANA_CRYSTALS);
		}
	};

	private final ContainerData data = new ContainerData() {
		@Override
		public int get(int index) {
			return switch (index) {
				case 0 -> mana;
				// Always the fixed per-pylon capacity, unlike the network total at indices 6 and
				// 7.
				case 1 -> CAPACITY;
				case 2 -> absorbTimer;
				case 3 -> ABSORB_TICKS;
				// combined network mana / capacity, each split lo/hi across two slots
				case 4 -> low(networkMana());
				case 5 -> high(networkMana());
				case 6 -> low(networkCapacity());
				case 7 -> high(networkCapacity());
				default -> 0;
			};
		}

		@Override
		public void set(int index, int value) {
			// Only indices 0 and 2 are writable; all the others are computed, so writes to them
			// are ignored.
			if (index == 0)
				mana = value;
			else if (index == 2)
				absorbTimer = value;
		}

		@Override
		public int getCount() {
			return 8;
		}
	};

	public ManaPylonTileEntity(BlockPos pos, BlockState state) {
		super(TalteMexModBlockEntities.MANA_PYLON.get(), pos, state);
	}

	public int storedMana() {
		return mana;
	}

	public void setMana(int value) {
		// Clamps into 0..CAPACITY; 12000 becomes 10000 and -5 becomes 0.
		mana = Math.max(0, Math.min(CAPACITY, value));
		setChanged();
	}

	public ContainerData containerData() {
		return data;
	}

	public IItemHandler getItemHandler(@Nullable Direction side) {
		return inventory;
	}

	/** Draw up to {@code amount} stored mana, returning what was actually drained. */
	public int drain(int amount) {
		// Never takes more than is stored: asking for 500 with 120 stored returns 120 and leaves
		// 0; a result of zero or less leaves mana untouched.
		int taken = Math.min(amount, mana);
		if (taken > 0) {
			mana -= taken;
			setChanged();
		}
		return taken;
	}

	public static void serverTick(Level level, BlockPos pos, BlockState state, ManaPylonTileEntity pylon) {
		// Static adapter for the block's ticker, forwarding to the instance tick.
		pylon.tick();
	}

	private void tick() {
		ItemStack crystal = inventory.getStackInSlot(INPUT_SLOT);
		// The crystal's whole value must fit, so at 9,950 mana a crystal worth 100 stalls until
		// the stock falls to 9,900 or below; any stall resets the timer so progress doesn't carry
		// over.
		if (crystal.isEmpty() || !crystal.is(MANA_CRYSTALS) || valueOf(crystal) <= 0 || mana + valueOf(crystal) > CAPACITY) {
			if (absorbTimer != 0) {
				absorbTimer = 0;
				setChanged();
			}
			return;
		}
		// Pre-increment counts 1 through 20, so a crystal is absorbed on the 20th qualifying tick
		// in a row.
		if (++absorbTimer >= ABSORB_TICKS) {
			absorbTimer = 0;
			mana += valueOf(crystal);
			// Shrinks the handler's own stack directly; onContentsChanged is not triggered, so
			// setChanged below marks the change.
			crystal.shrink(1);
		}
		// Runs on every absorbing tick, so the timer is saved as well.
		setChanged();
	}

	private static int valueOf(ItemStack stack) {
		// The item's registry path is what decides its rank.
		ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
		if (id == null)
			return 0;
		HunterRank rank = HunterRank.fromPath(id.getPath());
		// An item whose path matches no rank is worth 0 and is never absorbed.
		return rank == null ? 0 : rank.manaValue();
	}

	@Override
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.loadAdditional(tag, registries);
		// Keys match the ones saveAdditional writes.
		inventory.deserializeNBT(registries, tag.getCompound("Inventory"));
		mana = tag.getInt("Mana");
		absorbTimer = tag.getInt("AbsorbTimer");
	}

	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.saveAdditional(tag, registries);
		tag.put("Inventory", inventory.serializeNBT(registries));
		tag.putInt("Mana", mana);
		tag.putInt("AbsorbTimer", absorbTimer);
	}

	/** Drops the fed item at {@code pos}. */
	public void dropContents(Level level, BlockPos pos) {
		// Containers.dropContents takes a Container, so the slot's stack is placed in a one-slot
		// SimpleContainer first.
		SimpleContainer cont = new SimpleContainer(1);
		cont.setItem(0, inventory.getStackInSlot(INPUT_SLOT));
		Containers.dropContents(level, pos, cont);
	}

	@Override
	public Component getDisplayName() {
		// The title is the block's name.
		return getBlockState().getBlock().getName();
	}

	@Nullable
	@Override
	public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
		// The menu gets the pylon and the eight-index data object, including the split network
		// totals.
		return new ManaPylonMenu(containerId, playerInventory, this, data);
	}
}
