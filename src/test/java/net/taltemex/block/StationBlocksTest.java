/*
 * Tests, each on a fresh Play level, that the multi-cell station blocks place all their cells,
 * refuse placement when any cell is taken or above the build limit, and break as one unit from any
 * of their cells. put places through the player's hand, fill loads a station's or pylon's slot 0
 * with forge items, and dropped totals the dropped item entities of one item. Together they let
 * each test check that a break clears every cell and drops both the block's item and its contents.
 * The pylon test also checks that the dropped pylon item carries the pylon's stored mana.
 */
package net.taltemex.block;

import static net.minecraft.core.Direction.NORTH;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.neoforged.neoforge.items.IItemHandlerModifiable;
import net.taltemex.Play;
import net.taltemex.block.entity.AbstractStationTileEntity;
import net.taltemex.block.entity.ManaPylonTileEntity;
import net.taltemex.init.TalteMexModDataComponents;
import org.junit.jupiter.api.Test;

class StationBlocksTest {
    static final BlockPos AT = new BlockPos(0, 64, 0);

    // The hit cell is air, so replaceable: the block goes into it, as into tall grass.
    static InteractionResult put(Play p, String path, BlockPos cell) {
        return p.place(path, cell.above(), NORTH);
    }

    /**
     * Sums the counts of every matching item entity in the level, so a drop split into several
     * entities still counts in full; gives 0 when nothing dropped.
     */
    static int dropped(Play p, String path) {
        int n = 0;
        for (Entity e : p.level.getAllEntities())
            if (e instanceof ItemEntity i && i.getItem().is(Play.item(path))) n += i.getItem().getCount();
        return n;
    }

    /**
     * The pylon is tested first, since its entity is not cast to AbstractStationTileEntity. Forge
     * items serve only as countable contents, set straight into slot 0.
     */
    static void fill(Play p, BlockPos pos, int n) {
        IItemHandlerModifiable h = (IItemHandlerModifiable) (p.level.getBlockEntity(pos) instanceof ManaPylonTileEntity t
                ? t.getItemHandler(null) : ((AbstractStationTileEntity) p.level.getBlockEntity(pos)).getItemHandler(null));
        h.setStackInSlot(0, Play.stack("forge", n));
    }

    @Test
    void benchPlacesBothHalvesAndBreaksAsOne() {
        // Facing north the player's right is east; breaking either half, survival or creative.
        Object[][] cases = {{"leatherworking_station", 1, false}, {"bonecutting_station", 0, false}, {"bonecutting_station", 1, true}};
        for (Object[] c : cases) {
            Play p = new Play();
            String bench = (String) c[0];
            p.player.getAbilities().instabuild = (Boolean) c[2];
            assertEquals(InteractionResult.CONSUME, put(p, bench, AT));
            BlockState left = p.level.getBlockState(AT), right = p.level.getBlockState(AT.offset(1, 0, 0));
            assertEquals(BenchPart.LEFT, left.getValue(AbstractBenchBlock.PART));
            // The player faces north, yet the asserted facing is south.
            assertEquals(Direction.SOUTH, left.getValue(AbstractStationBlock.FACING));
            assertEquals(BenchPart.RIGHT, right.getValue(AbstractBenchBlock.PART));
            // Only the left half holds the entity, which is why fill targets AT.
            assertNull(p.level.getBlockEntity(AT.offset(1, 0, 0)));
            // A bench at AT minus one in x would need AT for its right half, which is taken, so
            // placement fails and leaves that cell air.
            assertEquals(InteractionResult.FAIL, put(p, bench, AT.offset(-1, 0, 0)));
            assertTrue(p.level.getBlockState(AT.offset(-1, 0, 0)).isAir());
            fill(p, AT, 5);
            p.breakBlock(AT.offset((Integer) c[1], 0, 0));
            assertTrue(p.level.getBlockState(AT).isAir() && p.level.getBlockState(AT.offset(1, 0, 0)).isAir());
            // One bench item drops in survival and none in creative, while the contents drop in
            // both.
            assertEquals((Boolean) c[2] ? 0 : 1, dropped(p, bench), bench);
            assertEquals(5, dropped(p, "forge"));
        }
    }

    @Test
    void repairStationPlacesFourCellsWithArmsAndBreaksAsOne() {
        Play p = new Play();
        // The pylon sits north of AT and the forge south of the lower right cell, so the arms
        // asserted below face each neighbour.
        put(p, "mana_pylon", AT.offset(0, 0, -1));
        assertEquals(InteractionResult.CONSUME, put(p, "repair_station", AT));
        put(p, "forge", AT.offset(1, 0, 1));
        BlockPos[] cells = {AT, AT.offset(1, 0, 0), AT.above(), AT.offset(1, 1, 0)};
        for (BlockPos c : cells) assertTrue(p.level.getBlockState(c).is(p.level.getBlockState(AT).getBlock()), c.toString());
        assertTrue(p.level.getBlockState(AT).getValue(ManaPylonBlock.NORTH));
        assertFalse(p.level.getBlockState(AT).getValue(ManaPylonBlock.SOUTH));
        assertTrue(p.level.getBlockState(AT.offset(1, 0, 0)).getValue(ManaPylonBlock.SOUTH));
        // The upper left cell shows no north arm, even though the pylon's upper block lies north
        // of it.
        assertFalse(p.level.getBlockState(AT.above()).getValue(ManaPylonBlock.NORTH));
        // Refused at the build limit and when a cell is taken.
        BlockPos top = new BlockPos(10, p.level.getMaxBuildHeight() - 1, 0), low = new BlockPos(10, 64, 0);
        // This forge takes the upper right cell of a station placed at low, and at top the upper
        // row would lie above the build limit.
        put(p, "forge", low.offset(1, 1, 0));
        assertEquals(InteractionResult.FAIL, put(p, "repair_station", top));
        assertEquals(InteractionResult.FAIL, put(p, "repair_station", low));
        assertTrue(p.level.getBlockState(top).isAir() && p.level.getBlockState(low).isAir());
        fill(p, AT, 2);
        // The upper right cell has no entity, yet breaking it clears all four cells and drops the
        // contents held at AT.
        p.breakBlock(AT.offset(1, 1, 0));
        for (BlockPos c : cells) assertTrue(p.level.getBlockState(c).isAir(), c.toString());
        assertEquals(1, dropped(p, "repair_station"));
        assertEquals(2, dropped(p, "forge"));
    }

    @Test
    void manaPylonPlacesTwoBlocksAndBreaksIntoItemWithMana() {
        Play p = new Play();
        put(p, "forge", AT.offset(1, 0, 0));
        assertEquals(InteractionResult.CONSUME, put(p, "mana_pylon", AT));
        BlockState lower = p.level.getBlockState(AT), upper = p.level.getBlockState(AT.above());
        assertEquals(DoubleBlockHalf.LOWER, lower.getValue(ManaPylonBlock.HALF));
        assertEquals(DoubleBlockHalf.UPPER, upper.getValue(ManaPylonBlock.HALF));
        // The forge placed east of AT gives the lower block an east arm and no west arm.
        assertTrue(lower.getValue(ManaPylonBlock.EAST) && !lower.getValue(ManaPylonBlock.WEST));
        assertNull(p.level.getBlockEntity(AT.above()));
        put(p, "forge", AT.offset(-1, 1, 0));
        // The forge at (-1, 1, 0) takes the upper cell this pylon would need.
        assertEquals(InteractionResult.FAIL, put(p, "mana_pylon", AT.offset(-1, 0, 0)));
        ((ManaPylonTileEntity) p.level.getBlockEntity(AT)).setMana(500);
        fill(p, AT, 3);
        // Breaking the upper block drops one pylon item carrying the 500 mana as STORED_MANA.
        p.breakBlock(AT.above());
        assertTrue(p.level.getBlockState(AT).isAir() && p.level.getBlockState(AT.above()).isAir());
        assertEquals(1, dropped(p, "mana_pylon"));
        assertEquals(3, dropped(p, "forge"));
        for (Entity e : p.level.getAllEntities())
            if (e instanceof ItemEntity i && i.getItem().is(Play.item("mana_pylon")))
                assertEquals(500, i.getItem().get(TalteMexModDataComponents.STORED_MANA.get()));
        // Breaking the lower block in creative: both go, no pylon item.
        Play q = new Play();
        q.player.getAbilities().instabuild = true;
        put(q, "mana_pylon", AT);
        q.breakBlock(AT);
        assertTrue(q.level.getBlockState(AT.above()).isAir());
        assertEquals(0, dropped(q, "mana_pylon"));
    }
}
