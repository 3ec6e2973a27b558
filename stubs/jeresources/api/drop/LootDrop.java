// Stand-in for the JER API's jeresources.api.drop.LootDrop: one drop with its count range and chance.
package jeresources.api.drop;

import java.util.List;

import jeresources.api.conditionals.Conditional;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class LootDrop {
    public final ItemStack item;
    public final int minDrop;
    public final int maxDrop;
    public final float chance;
    public final List<Conditional> conditionals;

    public LootDrop(Item item, int minDrop, int maxDrop, float chance, Conditional... conditionals) {
        this.item = new ItemStack(item);
        this.minDrop = minDrop;
        this.maxDrop = maxDrop;
        this.chance = chance;
        this.conditionals = List.of(conditionals);
    }
}
