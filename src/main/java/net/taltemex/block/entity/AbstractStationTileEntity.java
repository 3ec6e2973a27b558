package net.taltemex.block.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.taltemex.item.ProcessingKnifeItem;
import net.taltemex.recipe.StationRecipe;
import net.taltemex.recipe.StationRecipeInput;
import net.taltemex.util.ManaNetwork;
import net.taltemex.util.StationRecipes;

/**
 * Common machinery for the station tile-entities.
 *
 * <p>One {@link ItemStackHandler} holds {@code inputSlots()} ingredient slots
 * followed by an optional pattern slot, an optional knife slot and a single
 * result slot. The machine matches the slot contents against a
 * {@link StationRecipe} for its own {@link #recipeType()}.
 *
 * <p>There are two operating modes, picked by {@link #isManual()}:
 * <ul>
 *   <li><b>Automatic</b>: progress advances each tick; stations without a knife
 *       draw mana from {@link ManaNetwork} every working tick and stall when
 *       the network runs short, stations with a knife need a knife of
 *       sufficient tier instead.</li>
 *   <li><b>Manual</b>: nothing advances on its own; each craft is triggered
 *       through {@link #craftOnce}.</li>
 * </ul>
 *
 * <p>Recipe matching uses {@link RecipeManager.CachedCheck}, kept per machine
 * and rebuilt only when the {@link RecipeType} changes.
 *
 * <p>The sync container exposes seven ints to the menu ({@link #data}):
 * progress, max-progress, network mana (low/high 16-bit halves), network
 * capacity (low/high), and a can-craft flag.
 */
public abstract class AbstractStationTileEntity extends BlockEntity implements MenuProvider {

    protected final ItemStackHandler inventory;

    protected int progress;

    protected int maxProgress = 40;

    // Last working state handed to setWorking, so only start/stop edges are reported.
    private boolean wasWorking;

    /** Whether the current recipe has room in the output and, if needed, a fitting knife; synced to the menu. */
    private boolean canCraft;

    private RecipeManager.CachedCheck<StationRecipeInput, StationRecipe> quickCheck;

    @Nullable
    private RecipeType<? extends StationRecipe> quickCheckType;

    /** Game-tick of the most recent craft, {@code Long.MIN_VALUE} before the first one. */
    private long lastCraftTick = Long.MIN_VALUE;

    /** Values synced to the menu: progress, max progress, network mana and capacity in 16-bit halves, can-craft flag. */
    protected final ContainerData data = new ContainerData() {
        @Override
        public int get(int index) {
            return switch (index) {
                case 0 -> progress;
                case 1 -> maxProgress;
                case 2 -> low(networkMana());
                case 3 -> high(networkMana());
                case 4 -> low(networkCapacity());
                case 5 -> high(networkCapacity());
                case 6 -> canCraft ? 1 : 0;
                default -> 0;
            };
        }

        @Override
        public void set(int index, int value) {
            // Only progress and max progress can be written; the mana, capacity and can-craft
            // entries are recomputed on each get, so writes to them are ignored.
            switch (index) {
                case 0 -> progress = value;
                case 1 -> maxProgress = value;
                default -> {
                }
            }
        }

        @Override
        public int getCount() {
            // Must equal the number of indexed cases in get, 0 through 6.
            return 7;
        }
    };

    /** Low 16 bits of {@code value}; used to split the {@code int} into two halves for {@link ContainerData}'s {@code 16}-bit slots. */
    protected static int low(int value) {
        // For 70000 (0x11170), low gives 4464 and high gives 1; the receiver rebuilds the value as
        // high << 16 | low.
        return value & 0xFFFF;
    }

    /** High 16 bits of {@code value}, same deal as {@link #low}. */
    protected static int high(int value) {
        return (value >>> 16) & 0xFFFF;
    }

    // Mana available in, and capacity of, the network this block is joined to; 0 without a level.
    private int networkMana() {
        // Queried again on every get, so the menu tracks the live network values rather than a
        // stored copy.
        return level == null ? 0 : ManaNetwork.available(level, worldPosition);
    }

    private int networkCapacity() {
        return level == null ? 0 : ManaNetwork.capacity(level, worldPosition);
    }

    protected AbstractStationTileEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        // A reloaded station starts from the working state its block shows, so an idle tick clears a saved LIT.
        wasWorking = state.hasProperty(BlockStateProperties.LIT) && state.getValue(BlockStateProperties.LIT);
        // slotCount() and the abstract methods behind it run while the superclass constructor
        // chain is still finishing, so inputSlots(), usesPattern() and usesKnife() must not read
        // subclass instance fields, which are not yet assigned here.
        inventory = new ItemStackHandler(slotCount()) {
            @Override
            protected void onContentsChanged(int slot) {
                setChanged();
                // Changing any non-output slot restarts the craft; taking from the output does not.
                if (slot != outputSlot()) progress = 0;
            }

            @Override
            public boolean isItemValid(int slot, ItemStack stack) {
                return AbstractStationTileEntity.this.isItemValid(slot, stack);
            }
        };
    }

    /**
     * Number of leading slots reserved for ingredients. Everything past this
     * (and before the result slot) is optional, e.g. the pattern or knife slot.
     */
    public abstract int inputSlots();

    /** {@code true} when this station has a processing knife slot (the knife gates the work and wears per craft). */
    public abstract boolean usesKnife();

    /**
     * {@code true} when this station is player-driven: the recipe completes on
     * a single explicit {@link #craftOnce} call and does not auto-advance —
     * so it draws no mana and has no work progress.
     * {@code false} (default) keeps the automatic loop.
     */
    public boolean isManual() {
        return false;
    }

    /**
     * {@code true} when this station conducts mana in the network. Every
     * station without a knife slot conducts; knife stations don't.
     */
    public boolean conductsMana() {
        return !usesKnife();
    }

    /** The {@link RecipeType} this machine processes. */
    protected abstract RecipeType<? extends StationRecipe> recipeType();

    /** Slot index of the catalyst pattern, {@code -1} when this station has none. */
    public int patternSlot() {
        return usesPattern() ? inputSlots() : -1;
    }

    /** {@code true} when this station exposes a dedicated pattern slot. */
    public abstract boolean usesPattern();

    /** Slot index of the processing knife, {@code -1} when this station has none. */
    public int knifeSlot() {
        // With 3 ingredient slots, a pattern and a knife, the pattern is slot 3, the knife slot 4
        // and the output slot 5, for 6 slots in total.
        return usesKnife() ? inputSlots() + (usesPattern() ? 1 : 0) : -1;
    }

    /** Slot index of the result slot (always the last). */
    public int outputSlot() {
        return slotCount() - 1;
    }

    /** Total slots: ingredients + optional pattern + optional knife + result. */
    public int slotCount() {
        return inputSlots() + (usesPattern() ? 1 : 0) + (usesKnife() ? 1 : 0) + 1;
    }

    /**
     * Slot gating so pipes / hoppers stay correct.
     *
     * <p>The output slot rejects everything (machine fills it). The knife slot only
     * accepts a processing knife (any). The pattern slot only accepts items that match
     * a catalyst ingredient of some recipe for this machine.
     *
     * <p>The ingredient slots accept <i>any</i> item that is an ingredient of <i>some</i>
     * recipe for this machine (union, not intersection) — strict recipe-by-recipe gating
     * would make an empty station reject everything, since nothing is in the inputs yet to
     * "match". The per-tick recipe match later resolves what actually gets crafted; the
     * gate only rejects items that can't be part of <i>any</i> recipe.
     */
    protected boolean isItemValid(int slot, ItemStack stack) {
        // The output slot is checked first. A station without a knife or pattern slot reports -1
        // for it, which never equals a real slot, so those checks fall through to the ingredient
        // check.
        if (slot == outputSlot()) return false;
        if (slot == knifeSlot()) return stack.getItem() instanceof ProcessingKnifeItem;
        if (slot == patternSlot()) return acceptsAsPattern(stack);
        return acceptsAsIngredient(stack);
    }

    /**
     * {@code true} when {@code stack} is an {@link StationRecipe#getIngredients /
     * ingredient} of at least one of this machine's recipes.
     *
     * <p>No per-slot ingredient-type match is enforced here; the per-tick
     * recipe match resolves correctness at craft time.
     */
    protected boolean acceptsAsIngredient(ItemStack stack) {
        // Empty stacks are always accepted, and so is anything before a level exists, because the
        // recipe list cannot be queried without one.
        if (level == null || stack.isEmpty()) return true; // no level yet → trust the caller
        for (StationRecipe recipe : stationRecipes()) {
            for (Ingredient ingredient : recipe.getIngredients()) {
                if (ingredient.test(stack)) return true;
            }
        }
        return false;
    }

    /**
     * {@code true} when {@code stack} matches the catalyst {@code pattern}
     * ingredient of some recipe for this machine. Used to gate the pattern
     * slot so hoppers / pipes don't feed it junk.
     */
    protected boolean acceptsAsPattern(ItemStack stack) {
        if (level == null || stack.isEmpty()) return true;
        for (StationRecipe recipe : stationRecipes()) {
            if (recipe.patternIngredient().filter(p -> p.test(stack)).isPresent()) return true;
        }
        return false;
    }

    private List<StationRecipe> stationRecipes() {
        return StationRecipes.of(level, recipeType());
    }

    public IItemHandler getItemHandler(@Nullable Direction side) {
        return inventory;
    }

    public ContainerData containerData() {
        return data;
    }

    // region Server tick

    public static void serverTick(Level level, BlockPos pos, BlockState state, AbstractStationTileEntity station) {
        station.tick(level);
    }

    /**
     * Fires when this station's working state changes (the work loop
     * started or stopped). One call per transition; subclasses may override.
     */
    protected void setWorking(Level level, boolean working) {
    }

    /** Forwards a working state to {@link #setWorking} only when it differs from the last one. */
    private void reportWorking(Level level, boolean working) {
        if (working != wasWorking) {
            wasWorking = working;
            setWorking(level, working);
        }
    }

    protected void tick(Level level) {
        StationRecipeInput input = buildInput();
        Optional<? extends RecipeHolder<? extends StationRecipe>> match = currentRecipe(level, input);

        if (match.isEmpty()) {
            reportWorking(level, false);
            canCraft = false;
            // Only resets and marks the block changed when there is progress to clear, so an idle
            // station does not dirty itself every tick.
            if (progress != 0) {
                progress = 0;
                setChanged();
            }
            return;
        }

        StationRecipe recipe = match.get().value();
        // A recipe time of 0 or less becomes 1, so the craft finishes on the first working tick
        // and nothing divides by zero.
        maxProgress = Math.max(1, recipe.time());
        // Computed before the manual early return so that manual stations still show the can-craft
        // flag in the menu.
        canCraft = canInsertResult(recipe) && (!usesKnife() || knifeCanWork(recipe));

        if (isManual()) {
            // Player-driven: the player crafts explicitly via craftOnce, nothing
            // advances here — no progress, no mana, not working.
            reportWorking(level, false);
            // Manual stations return before the output, knife and mana checks, so they never draw
            // mana and never gain progress.
            return;
        }

        // The output is checked again on its own because canCraft merges it with the knife check;
        // a full output stalls the craft but keeps its progress.
        if (!canInsertResult(recipe)) {
            reportWorking(level, false);
            return;
        }

        if (usesKnife()) {
            if (!knifeCanWork(recipe)) {
                reportWorking(level, false);
                return;
            }
        } else {
            int perTick = manaPerTick(recipe);
            // Checked before drawing, so a short network stalls the tick without drawing anything
            // and progress is kept.
            if (ManaNetwork.available(level, worldPosition) < perTick) {
                reportWorking(level, false); // no mana this tick — stall, keep progress
                return;
            }
            ManaNetwork.draw(level, worldPosition, perTick);
        }

        // Read before reportWorking updates wasWorking, so the block is marked changed on the
        // idle-to-working edge and on completion, not on every working tick.
        boolean wasIdle = !wasWorking;
        reportWorking(level, true);
        progress++;
        // Uses >= so that a progress already above a lowered maxProgress still completes on the
        // next working tick.
        boolean finished = progress >= maxProgress;
        if (finished) {
            craft(recipe, input);
            // Progress is reset explicitly here because consuming ingredients in craft does not by
            // itself reset it.
            progress = 0;
        }
        if (finished || wasIdle) {
            setChanged();
        }
    }

    /** Builds the per-tick recipe input from the ingredient slots and the optional pattern slot. */
    protected StationRecipeInput buildInput() {
        List<ItemStack> inputs = new ArrayList<>(inputSlots());
        for (int slot = 0; slot < inputSlots(); slot++) {
            inputs.add(inventory.getStackInSlot(slot));
        }
        ItemStack pattern = usesPattern() ? inventory.getStackInSlot(patternSlot()) : ItemStack.EMPTY;
        return new StationRecipeInput(inputs, pattern);
    }

    /**
     * The {@link RecipeManager.CachedCheck} for this machine. Rebuilt only when
     * the {@link RecipeType} returned by {@link #recipeType()} changes.
     */
    private RecipeManager.CachedCheck<StationRecipeInput, StationRecipe> quickCheck() {
        RecipeType<? extends StationRecipe> type = recipeType();
        // Compares by identity, so the check is rebuilt only when recipeType() returns a different
        // type object.
        if (quickCheck == null || quickCheckType != type) {
            quickCheck = RecipeManager.createCheck((RecipeType<StationRecipe>) type);
            quickCheckType = type;
        }
        return quickCheck;
    }

    /** The recipe matching the given input, if any. */
    protected Optional<? extends RecipeHolder<? extends StationRecipe>> currentRecipe(Level level, StationRecipeInput input) {
        return quickCheck().getRecipeFor(input, level);
    }

    /** {@code true} when the knife in the knife slot meets the recipe's tier requirement. */
    protected boolean knifeCanWork(StationRecipe recipe) {
        ItemStack knife = inventory.getStackInSlot(knifeSlot());
        if (knife.getItem() instanceof ProcessingKnifeItem item) {
            return item.tier() >= recipe.tier();
        }
        return false;
    }

    /**
     * Mana drawn from the network each tick of an automatic craft: the recipe's mana
     * cost spread over its time, at least 1 per tick. A zero-mana recipe draws nothing
     * (always runs while it has inputs).
     */
    protected int manaPerTick(StationRecipe recipe) {
        if (recipe.mana() <= 0) return 0;
        // Integer division, at least 1 per tick. Mana 100 over time 40 gives 2 per tick, so 80 is
        // drawn in total; mana 10 over time 40 gives 0, raised to 1, so 40 is drawn.
        return Math.max(1, recipe.mana() / Math.max(1, recipe.time()));
    }

    /** Returns {@code true} when {@code recipe}'s result fits in the output slot — either empty or matching with room for the full result. */
    protected boolean canInsertResult(StationRecipe recipe) {
        if (level == null) return false;
        ItemStack result = recipe.getResultItem(level.registryAccess());
        ItemStack output = inventory.getStackInSlot(outputSlot());
        if (output.isEmpty()) return true;
        if (!ItemStack.isSameItemSameComponents(output, result)) return false;
        // An output of 60 plus a result of 4 gives 64, which fits a stack of 64; 61 plus 4 does
        // not fit, so the station stalls.
        return output.getCount() + result.getCount() <= output.getMaxStackSize();
    }

    /**
     * Performs exactly <em>one</em> craft cycle in-place, regardless of mana
     * and regardless of progress state. Used by player-driven stations.
     *
     * @return {@code true} if a craft was performed, {@code false} otherwise
     *     (no matching recipe, output full, or required knife missing /
     *     under-tier).
     */
    public boolean craftOnce(Level level) {
        StationRecipeInput input = buildInput();
        Optional<? extends RecipeHolder<? extends StationRecipe>> match = currentRecipe(level, input);
        // Ignores progress and mana; only the recipe, output room and knife tier can refuse a
        // craft.
        if (match.isEmpty()) return false;
        StationRecipe recipe = match.get().value();
        if (!canInsertResult(recipe)) return false;
        if (usesKnife() && !knifeCanWork(recipe)) return false;
        craft(recipe, input);
        // Only player-driven crafts record the game time; automatic crafts in tick leave
        // lastCraftTick unchanged.
        lastCraftTick = level.getGameTime();
        setChanged();
        // Push the new result-slot stack to all tracking clients now — the menu's
        // container-data only carries 16-bit ints, so the full ItemStack needs this
        // explicit standard block-entity sync.
        level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_CLIENTS);
        return true;
    }

    /** The item currently held in the station's knife slot, {@link net.minecraft.world.item.ItemStack#EMPTY} when the station has none. */
    public ItemStack knifeStack() {
        int slot = knifeSlot();
        // Guards the -1 index that stations without a knife report.
        return slot < 0 ? ItemStack.EMPTY : inventory.getStackInSlot(slot);
    }

    /** Game-time stamp of the most recent {@link #craftOnce} craft — {@code Long.MIN_VALUE} when nothing has been crafted yet. */
    public long lastCraftTick() {
        return lastCraftTick;
    }

    // endregion

    // region Crafting

    protected void craft(StationRecipe recipe, StationRecipeInput input) {
        int[] taken = recipe.resolve(input);
        for (int slot = 0; slot < inputSlots(); slot++) {
            // A null result from resolve means one item is taken from every ingredient slot;
            // otherwise each slot loses its own count, and counts of zero or less leave that slot
            // alone.
            int count = (taken == null) ? 1 : taken[slot];
            if (count <= 0) continue;
            ItemStack stack = inventory.getStackInSlot(slot);
            // Empty slots are skipped even when resolve asks for a count from them.
            if (!stack.isEmpty()) stack.shrink(count);
        }
        // The knife takes one point of wear per craft and is removed once fully damaged.
        if (usesKnife()) {
            ItemStack knife = inventory.getStackInSlot(knifeSlot());
            // Non-damageable knives never wear out, and no wear is applied while there is no
            // level.
            if (knife.isDamageableItem() && level != null) {
                knife.setDamageValue(knife.getDamageValue() + 1);
                // Once the damage reaches the maximum, the knife is removed. setStackInSlot also
                // fires onContentsChanged, which resets progress, and progress is zeroed after the
                // craft anyway.
                if (knife.getDamageValue() >= knife.getMaxDamage()) {
                    inventory.setStackInSlot(knifeSlot(), ItemStack.EMPTY);
                }
            }
        }
        ItemStack result = recipe.assemble(input, level.registryAccess());
        ItemStack output = inventory.getStackInSlot(outputSlot());
        if (output.isEmpty()) {
            inventory.setStackInSlot(outputSlot(), result);
        } else {
            // Relies on canInsertResult having already confirmed the same item with enough room,
            // so grow never passes the max stack size here.
            output.grow(result.getCount());
        }
    }

    // endregion

    // region NBT

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        inventory.deserializeNBT(registries, tag.getCompound("Inventory"));
        progress = tag.getInt("Progress");
        // A missing or zero MaxProgress falls back to 1.
        maxProgress = Math.max(1, tag.getInt("MaxProgress"));
        // Since save always writes LastCraft, a missing key means the data was saved without it
        // and is read as "never crafted".
        lastCraftTick = tag.contains("LastCraft") ? tag.getLong("LastCraft") : Long.MIN_VALUE;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.put("Inventory", inventory.serializeNBT(registries));
        tag.putInt("Progress", progress);
        tag.putInt("MaxProgress", maxProgress);
        tag.putLong("LastCraft", lastCraftTick);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // The update tag carries the full saved data, inventory included, and onDataPacket loads
        // it back, so clients see the slot contents.
        return saveWithoutMetadata(registries);
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket packet, HolderLookup.Provider registries) {
        loadWithComponents(packet.getTag(), registries);
    }

    // endregion

    /** Drops every inventory slot at {@code pos}. */
    public void dropContents(Level level, BlockPos pos) {
        // The stacks are copied into a temporary container only so that Containers.dropContents
        // can scatter them; the handler itself is not cleared here.
        SimpleContainer container = new SimpleContainer(inventory.getSlots());
        for (int slot = 0; slot < inventory.getSlots(); slot++) {
            container.setItem(slot, inventory.getStackInSlot(slot));
        }
        Containers.dropContents(level, pos, container);
    }
}
