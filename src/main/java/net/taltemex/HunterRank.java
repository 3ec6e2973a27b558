package net.taltemex;

import java.util.Locale;

/**
 * Hunter ranks, ordered weakest to strongest, each with its tier number and mana value.
 * {@link #fromPath} reads the rank from the suffix after the last underscore of a path.
 */
public enum HunterRank {
    E(1, 10), D(2, 20), C(3, 40), B(4, 80), A(5, 160), S(6, 320);

    private final int tier;
    private final int manaValue;

    HunterRank(int tier, int manaValue) {
        this.tier = tier;
        this.manaValue = manaValue;
    }

    public int tier() {
        return tier;
    }

    public int manaValue() {
        return manaValue;
    }

    /** Lowercase rank name, e.g. {@code c}. */
    public String suffix() {
        return name().toLowerCase(Locale.ROOT);
    }

    public static HunterRank ofTier(int tier) {
        // Clamps out-of-range tiers before indexing, so 0 gives E and 9 gives S. This relies on
        // the declaration order matching tiers 1 to 6.
        return values()[Math.max(1, Math.min(6, tier)) - 1];
    }

    /**
     * Returns null when there is no underscore, nothing follows it, or the suffix names no rank.
     * For example "blade_c" gives C and "blade_" gives null.
     */
    public static HunterRank fromPath(String path) {
        int split = path.lastIndexOf('_');
        if (split < 0 || split + 1 >= path.length()) {
            return null;
        }
        String tail = path.substring(split + 1).toUpperCase(Locale.ROOT);
        for (HunterRank rank : values()) {
            if (rank.name().equals(tail)) {
                return rank;
            }
        }
        return null;
    }
}
