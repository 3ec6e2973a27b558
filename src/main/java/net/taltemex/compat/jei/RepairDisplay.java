package net.taltemex.compat.jei;

import net.minecraft.world.item.ItemStack;
import net.taltemex.block.entity.RepairStationTileEntity;

/**
 * One displayable repair-recipe instance: a single item and the mana it takes
 * to restore it from 1 remaining durability to full.
 *
 * <p>The rate/time numbers are derived from the item's
 * {@link ItemStack#getMaxDamage()}: 1 mana per point, 1% of max durability per
 * second. Used by {@link RepairRecipeCategory} and {@link TalteMexJeiPlugin}.
 */
public record RepairDisplay(ItemStack item) {

    /** Durability points that need restoring, never negative. */
    public int points() {
        // A max durability of 0 or 1 gives 0 points. A max of 250 gives 249.
        return Math.max(0, item.getMaxDamage() - 1);
    }

    /** Rate while repairing: 1% of max durability per second, 1 mana per point. */
    public double manaPerSecond() {
        return item.getMaxDamage() * RepairStationTileEntity.RATE_PER_SECOND * RepairStationTileEntity.MANA_PER_POINT;
    }

    /** Total mana to take the item from min durability (1) to full. */
    public int totalMana() {
        return points() * RepairStationTileEntity.MANA_PER_POINT;
    }

    /** How long a full repair takes at that rate. */
    public double seconds() {
        double perSecond = item.getMaxDamage() * RepairStationTileEntity.RATE_PER_SECOND;
        // Items with no durability (max 0) get 0 instead of 0 / 0.0 = NaN. For example, max 250
        // repairs at 2.5 per second, so 249 points take 99.6 seconds.
        return perSecond <= 0 ? 0 : points() / perSecond;
    }

    /** A copy of the item at 1 durability — the displayed input (worn but usable). */
    public ItemStack damaged() {
        ItemStack copy = item.copy();
        copy.setDamageValue(points());
        return copy;
    }

    /** The same item at full durability — the displayed output. */
    public ItemStack repaired() {
        ItemStack copy = item.copy();
        copy.setDamageValue(0);
        return copy;
    }
}
