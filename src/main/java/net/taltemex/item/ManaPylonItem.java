package net.taltemex.item;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.taltemex.block.entity.ManaPylonTileEntity;
import net.taltemex.init.TalteMexModDataComponents;

/**
 * The mana pylon's item. A broken pylon's mana rides on the stack as
 * {@link TalteMexModDataComponents#STORED_MANA} and goes back into the pylon it is placed as.
 */
public class ManaPylonItem extends BlockItem {

    public ManaPylonItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    /**
     * Runs while placing, before the stack is used up, with the new pylon's entity already in
     * place at {@code pos}.
     */
    @Override
    protected boolean updateCustomBlockEntityTag(BlockPos pos, Level level, @Nullable Player player, ItemStack stack, BlockState state) {
        boolean changed = super.updateCustomBlockEntityTag(pos, level, player, stack, state);
        // A stack without the component places an empty pylon.
        Integer mana = stack.get(TalteMexModDataComponents.STORED_MANA.get());
        if (mana != null && level.getBlockEntity(pos) instanceof ManaPylonTileEntity pylon) {
            pylon.setMana(mana);
            return true;
        }
        return changed;
    }
}
