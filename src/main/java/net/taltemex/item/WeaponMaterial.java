package net.taltemex.item;

import net.taltemex.HunterRank;

/**
 * The forging material of a weapon: a scaling modifier on top of the weapon's rank. The material
 * decides how hard the weapon hits and what it inflicts -- armor-pierce, bleed, stagger, lifesteal
 * -- through the per-rank vectors below.
 *
 * <p>Every per-rank vector is indexed by tier - 1.
 */
public enum WeaponMaterial {
    /** Full damage scale, no traits. */
    CRYSTAL_ALLOY(1.0,
            new float[]{0, 0, 0, 0, 0, 0},
            null, null, null),
    /** Armor-pierce rising with rank. */
    FANG(0.95,
            new float[]{0.10F, 0.13F, 0.16F, 0.19F, 0.22F, 0.25F},
            null, null, null),
    /** Bleeds: per-rank chance, share of the hit's damage and duration in seconds. */
    GEM(0.95,
            new float[]{0, 0, 0, 0, 0, 0},
            new float[]{0.15F, 0.22F, 0.29F, 0.36F, 0.43F, 0.50F},
            new float[]{0.15F, 0.20F, 0.25F, 0.30F, 0.35F, 0.40F},
            new int[]{4, 5, 6, 6, 7, 8}),
    /** Staggers: per-rank slowness duration in ticks and amplifier. */
    HORN(0.95,
            new float[]{0, 0, 0, 0, 0, 0},
            null, null, null,
            new int[]{20, 24, 28, 32, 36, 40},
            new int[]{0, 0, 0, 0, 1, 2}),
    /** Steals life: per-rank fraction of a landed hit healed to the wielder. */
    BONE(0.95,
            new float[]{0, 0, 0, 0, 0, 0},
            null, null, null,
            null, null,
            new float[]{0.05F, 0.07F, 0.09F, 0.11F, 0.13F, 0.15F});

    private final double damageScale;
    /**
     * Every constant passes a six-entry array here, and armorPierce(rank) has no null guard, so
     * this array must never be null.
     */
    private final float[] armorPierce;
    /** Per-rank bleed chance; null materials never bleed. */
    private final float[] bleedChance;
    /** Per-rank bleed share of the hit's damage. */
    private final float[] bleedShare;
    /** Per-rank bleed duration in seconds. */
    private final int[] bleedSeconds;
    /** Per-rank stagger duration in ticks; null materials never stagger. */
    private final int[] staggerTicks;
    /** Per-rank slowness amplifier of the stagger. */
    private final int[] staggerAmplifier;
    /** Per-rank fraction of a landed hit healed to the wielder; null materials never heal. */
    private final float[] lifesteal;

    /**
     * The shorter constructors leave stagger and then lifesteal null, which marks those traits as
     * absent.
     */
    WeaponMaterial(double damageScale, float[] armorPierce, float[] bleedChance, float[] bleedShare, int[] bleedSeconds) {
        this(damageScale, armorPierce, bleedChance, bleedShare, bleedSeconds, null, null);
    }

    WeaponMaterial(double damageScale, float[] armorPierce, float[] bleedChance, float[] bleedShare, int[] bleedSeconds,
            int[] staggerTicks, int[] staggerAmplifier) {
        this(damageScale, armorPierce, bleedChance, bleedShare, bleedSeconds, staggerTicks, staggerAmplifier, null);
    }

    WeaponMaterial(double damageScale, float[] armorPierce, float[] bleedChance, float[] bleedShare, int[] bleedSeconds,
            int[] staggerTicks, int[] staggerAmplifier, float[] lifesteal) {
        // The arrays are stored as given. Every non-null per-rank array must have six entries.
        this.damageScale = damageScale;
        this.armorPierce = armorPierce;
        this.bleedChance = bleedChance;
        this.bleedShare = bleedShare;
        this.bleedSeconds = bleedSeconds;
        this.staggerTicks = staggerTicks;
        this.staggerAmplifier = staggerAmplifier;
        this.lifesteal = lifesteal;
    }

    /** Multiplier on the weapon's base damage. */
    public double damageScale() {
        // Fang's 0.95 turns a tier 1 bow's 2.0 arrow damage into 1.9.
        return damageScale;
    }

    public float armorPierce(HunterRank rank) {
        return armorPierce[rank.tier() - 1];
    }

    /** Whether this material inflicts bleed at all. */
    public boolean bleeds() {
        // Only bleedChance decides this. bleedShare and bleedSeconds must be non-null whenever it
        // is, or their getters throw.
        return bleedChance != null;
    }

    public float bleedChance(HunterRank rank) {
        // Gem at rank 3 gives a 0.29 chance, a 0.25 share and 6 seconds.
        return bleeds() ? bleedChance[rank.tier() - 1] : 0F;
    }

    public float bleedShare(HunterRank rank) {
        return bleeds() ? bleedShare[rank.tier() - 1] : 0F;
    }

    public int bleedSeconds(HunterRank rank) {
        return bleeds() ? bleedSeconds[rank.tier() - 1] : 0;
    }

    /** Whether this material staggers its hit victim. */
    public boolean staggers() {
        // Only staggerTicks decides this, so staggerAmplifier must be present whenever it is.
        return staggerTicks != null;
    }

    public int staggerTicks(HunterRank rank) {
        // Horn at rank 5 gives 36 ticks (1.8 s) at amplifier 1, which is Slowness II.
        return staggers() ? staggerTicks[rank.tier() - 1] : 0;
    }

    public int staggerAmplifier(HunterRank rank) {
        return staggers() ? staggerAmplifier[rank.tier() - 1] : 0;
    }

    /** Whether this material heals the wielder on a landed hit. */
    public boolean stealsLife() {
        return lifesteal != null;
    }

    public float lifesteal(HunterRank rank) {
        // Materials without lifesteal return 0. Marrow treats a share of 0 or less as no heal.
        return stealsLife() ? lifesteal[rank.tier() - 1] : 0F;
    }
}
