package net.taltemex.item;

import java.util.function.Consumer;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Durability rules shared by every tiered hunter weapon and armor piece.
 *
 * <p>Two overrides on vanilla's rules:
 * <ul>
 *   <li><b>Never actually break.</b> Wear stops one point short of max durability, so a weapon or
 *       piece of armor can be ground down but is never destroyed.</li>
 *   <li><b>Capped hit wear.</b> A piece loses at most a fixed fraction of its durability per hit
 *       ({@link #ARMOR_HIT_CAP}), with a floor of one point so sustained damage still wears it.</li>
 * </ul>
 */
public final class GearDurability {

    /** Max share of a piece's durability one hit can take. ~50 hits to exhaust it. */
    public static final double ARMOR_HIT_CAP = 0.02;

    private GearDurability() {
    }

    /** True when a damageable stack is at or past the no-break floor. */
    public static boolean isBroken(ItemStack stack) {
        // The floor is one point below max damage, so a 384-durability stack counts as broken at
        // damage 383. A stack that takes no damage is never broken.
        return stack.isDamageableItem() && stack.getDamageValue() >= stack.getMaxDamage() - 1;
    }

    /** Damage a stack can absorb before it is broken (one point short of max, so it never breaks). */
    public static int remainingBeforeBroken(ItemStack stack) {
        // Clamped at 0 so a stack already at or past the floor allows no more wear rather than a
        // negative amount. For example, max 384 at damage 380 leaves 3.
        return Math.max(0, stack.getMaxDamage() - 1 - stack.getDamageValue());
    }

    /** Most a single hit can wear a piece of this stack's durability. */
    public static int hitCap(ItemStack stack) {
        // The cast truncates, so max 384 gives 7.68, which becomes 7. Below 50 durability the
        // product truncates to 0, and the floor of 1 keeps every hit wearing the piece.
        return Math.max(1, (int) (stack.getMaxDamage() * ARMOR_HIT_CAP));
    }

    /** Limit wear so the stack never reaches 0 durability. */
    public static int neverBreak(ItemStack stack, int amount) {
        // Zero or negative amounts pass through unchanged, so only real wear is clamped.
        if (amount <= 0) return amount;
        return Math.min(amount, remainingBeforeBroken(stack));
    }

    /** Cap wear to {@link #ARMOR_HIT_CAP} of max durability (capped, and still never breaking). */
    public static int armorWear(ItemStack stack, int amount) {
        if (amount <= 0) return amount;
        // The per-hit cap applies first and the no-break clamp second. The result is the smaller
        // of the amount, the cap and the remaining headroom.
        return neverBreak(stack, Math.min(amount, hitCap(stack)));
    }

    /**
     * When this wear carries a stack that is not yet at the no-break floor down to it, invokes
     * {@code onBroken} with the item. Items already at the floor are not announced again. Returns
     * the wear unchanged.
     */
    public static int announceBreak(ItemStack stack, int wear, Consumer<Item> onBroken) {
        // This uses the stack's current damage plus this wear, so it fires only on the hit that
        // crosses onto the floor.
        if (wear > 0 && onBroken != null
                && !isBroken(stack)                                    // not already at the floor
                && stack.getDamageValue() + wear >= stack.getMaxDamage() - 1) {
            onBroken.accept(stack.getItem());                          // reaches the floor: announce it
        }
        return wear;
    }
}
