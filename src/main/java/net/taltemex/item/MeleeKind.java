package net.taltemex.item;

import net.taltemex.HunterRank;

/**
 * Melee blade archetypes. Each kind owns an attack-damage ladder across the six ranks and an
 * attack-speed modifier.
 */
public enum MeleeKind {
    // Per-rank attack damage, and the attack-speed modifier.
    SWORD(new double[]{7.0, 8.0, 9.0, 10.0, 11.0, 13.0}, -2.4F),
    /**
     * Each damage ladder must have six entries, indexed by rank.tier() - 1.
     */
    DAGGER(new double[]{6.5, 7.0, 8.0, 8.5, 9.5, 12.5}, -2.0F);

    private final double[] attackDamage;
    private final float attackSpeedModifier;

    MeleeKind(double[] attackDamage, float attackSpeedModifier) {
        this.attackDamage = attackDamage;
        this.attackSpeedModifier = attackSpeedModifier;
    }

    public double attackDamage(HunterRank rank) {
        return attackDamage[rank.tier() - 1];
    }

    public float attackSpeedModifier() {
        return attackSpeedModifier;
    }

    public int durability(HunterRank rank) {
        // Durability is linear in tier: 384 at tier 1 up to 2304 at tier 6. At 2304 the per-hit
        // wear cap is 46.
        return 384 * rank.tier();
    }
}
