package net.taltemex;

import launcher.Launcher;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** A fresh game through the launcher, and a player's hands on it, as the game calls the mod. */
public class Play {
    public final Launcher game = Launcher.get();
    public final ServerLevel level = game.openLevel();
    public final ServerPlayer player = game.player;

    public static Item item(String path) {
        return BuiltInRegistries.ITEM.get(path.contains(":") ? ResourceLocation.parse(path) : ResourceLocation.fromNamespaceAndPath("taltemex", path));
    }

    public static ItemStack stack(String path, int count) {
        return new ItemStack(item(path), count);
    }

    /**
     * The player, facing {@code facing}, places the block item {@code path} by clicking the top of the cell below
     * {@code pos}. That cell is air, so the block goes into it, as the game places into a replaceable clicked cell.
     */
    public InteractionResult place(String path, BlockPos pos, Direction facing) {
        player.setYRot(facing.toYRot());
        ItemStack held = stack(path, 1);
        player.setItemInHand(InteractionHand.MAIN_HAND, held);
        BlockHitResult hit = new BlockHitResult(new Vec3(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5), Direction.UP, pos.below(), false);
        return ((BlockItem) held.getItem()).place(new BlockPlaceContext(player, InteractionHand.MAIN_HAND, held, hit));
    }

    /** The player uses the block at {@code pos} with an empty hand. */
    public InteractionResult use(BlockPos pos) {
        BlockHitResult hit = new BlockHitResult(new Vec3(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5), Direction.UP, pos, false);
        return level.getBlockState(pos).useWithoutItem(level, player, hit);
    }

    /** The player breaks the block at {@code pos}, as the game's survival break does. */
    public void breakBlock(BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        state.getBlock().playerWillDestroy(level, pos, state, player);
        level.removeBlock(pos, false);
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) level.tick(() -> true);
    }
}
