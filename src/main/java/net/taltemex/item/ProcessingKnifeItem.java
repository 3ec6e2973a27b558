package net.taltemex.item;

import net.minecraft.world.item.Item;
import net.taltemex.HunterRank;

/**
 * A processing knife: the stations' knife slot takes any of them, and a recipe runs only when the
 * knife's tier reaches the recipe's.
 */
public class ProcessingKnifeItem extends Item {

    private final HunterRank rank;

    public ProcessingKnifeItem(Item.Properties properties, HunterRank rank) {
        super(properties);
        this.rank = rank;
    }

    /** The rank's tier, 1 to 6, compared with {@code StationRecipe.tier()}. */
    public int tier() {
        return rank.tier();
    }
}
