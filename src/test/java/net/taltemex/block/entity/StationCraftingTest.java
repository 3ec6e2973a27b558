/*
 * Runs each crafting station through whole jobs in the Play test world: one station at a fixed
 * cell, a pylon beside it where mana is needed, items put straight into menu slots, and the world
 * ticked a set number of times. Results are read from the server menu, from the block state's LIT
 * flag and from the client player's synced menu. Mana amounts are traced through every craft, so a
 * change to a recipe's cost or time breaks the exact numbers checked here. Items are placed either
 * through the slot's mayPlace check or around it, to test what the station does with inputs it
 * would refuse.
 */
package net.taltemex.block.entity;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.taltemex.Play;
import net.taltemex.block.ForgeBlock;
import net.taltemex.world.inventory.AbstractStationMenu;
import net.taltemex.world.inventory.ManaAnvilMenu;
import net.taltemex.world.inventory.RepairStationMenu;
import org.junit.jupiter.api.Test;

class StationCraftingTest {
    final Play p = new Play();
    /**
     * Blocks are placed by clicking the cell above this one, and they land here.
     */
    final BlockPos at = new BlockPos(2, 0, 0);

    private ManaPylonTileEntity pylon(BlockPos pos, int mana) {
        p.place("mana_pylon", pos.above(), Direction.NORTH);
        ManaPylonTileEntity pylon = (ManaPylonTileEntity) p.level.getBlockEntity(pos);
        pylon.setMana(mana);
        return pylon;
    }

    private AbstractStationMenu open(String station) {
        p.place(station, at.above(), Direction.NORTH);
        p.use(at);
        return (AbstractStationMenu) p.player.containerMenu;
    }

    private static AbstractStationMenu client() {
        return (AbstractStationMenu) Minecraft.getInstance().player.containerMenu;
    }

    private static boolean put(AbstractStationMenu menu, int slot, String item, int n) {
        ItemStack stack = Play.stack(item, n);
        // The slot's own check runs first, so a refused item is reported as false and never
        // placed; tests that must bypass the check call set directly.
        if (!menu.getSlot(slot).mayPlace(stack)) return false;
        menu.getSlot(slot).set(stack);
        return true;
    }

    private static ItemStack out(AbstractStationMenu menu) {
        // The output is the last of the station's slots.
        return menu.getSlot(menu.stationSlotCount() - 1).getItem();
    }

    private boolean lit() {
        // ForgeBlock.LIT is read for any station standing at this cell.
        return p.level.getBlockState(at).getValue(ForgeBlock.LIT);
    }

    @Test
    void forgeAlloysWithManaAndStallsWithout() {
        ManaPylonTileEntity pylon = pylon(at.relative(Direction.EAST), 150);
        AbstractStationMenu menu = open("forge");
        // Two of each input are enough for two alloys, which the test runs one after the other.
        assertTrue(put(menu, 0, "gem_shard_e", 2) && put(menu, 1, "carapace_e", 2));
        // The output slot refuses items put in by hand.
        assertFalse(put(menu, 2, "carapace_e", 1));
        p.tick(1);
        assertTrue(lit());
        // The saved tag and the block state are both taken while the forge is lit, for the reload
        // check at the end.
        CompoundTag saved = p.level.getBlockEntity(at).saveWithoutMetadata(p.level.registryAccess());
        BlockState litState = p.level.getBlockState(at);
        // After 100 ticks one alloy is done, one of each input is used, and 150 − 100 leaves 50
        // mana.
        p.tick(99);
        assertEquals(Play.item("crystal_alloy_e"), out(menu).getItem());
        assertEquals(1, menu.getSlot(0).getItem().getCount());
        assertEquals(1, menu.getSlot(1).getItem().getCount());
        assertEquals(50, pylon.storedMana());
        p.tick(60);
        // The last 50 mana run out partway through the second alloy, and the forge goes dark while
        // the progress stays.
        assertEquals(0, pylon.storedMana());
        assertFalse(lit());
        assertEquals(12, client().progressPixels());
        assertEquals(0, client().mana());
        // The forge has no click crafting, so button 1 is refused.
        assertFalse(menu.clickMenuButton(p.player, 1));
        assertEquals(1, out(menu).getCount());
        pylon.setMana(50);
        // 50 more mana finish the second alloy, so two alloys took 200 mana in all.
        p.tick(50);
        assertEquals(2, out(menu).getCount());
        assertTrue(menu.getSlot(0).getItem().isEmpty());
        p.tick(1);
        assertFalse(lit());
        // Saved while lit and loaded with no mana, it goes dark on its first idle tick.
        Play q = new Play();
        // The lit block state is set before loading, so the only thing that can turn it off is the
        // first tick without mana.
        q.level.setBlock(at, litState, 3);
        q.level.getBlockEntity(at).loadWithComponents(saved, q.level.registryAccess());
        q.tick(1);
        assertFalse(q.level.getBlockState(at).getValue(ForgeBlock.LIT));
    }

    @Test
    void gemCuttingKeepsPatternAndRefusesAWrongOne() {
        pylon(at.relative(Direction.EAST), 1000);
        AbstractStationMenu menu = open("gem_cutting_station");
        assertTrue(put(menu, 0, "gem_shard_e", 1));
        assertFalse(put(menu, 1, "handle_pattern", 1));
        // set skips mayPlace, forcing in the pattern that the slot refused.
        menu.getSlot(1).set(Play.stack("handle_pattern", 1));
        p.tick(100);
        // With the wrong pattern, 100 ticks make nothing and the progress stays at 0.
        assertTrue(out(menu).isEmpty());
        assertEquals(0, client().progressPixels());
        menu.getSlot(1).set(Play.stack("sword_blade_pattern", 1));
        p.tick(100);
        assertEquals(Play.item("gem_sword_blade_e"), out(menu).getItem());
        assertTrue(menu.getSlot(0).getItem().isEmpty());
        // The shard is used up, but the pattern stays in its slot.
        assertEquals(1, menu.getSlot(1).getItem().getCount());
    }

    @Test
    void manaAnvilShapesAssemblesAndSwitchesOnlyWhenEmpty() {
        ManaPylonTileEntity pylon = pylon(at.relative(Direction.EAST), 1000);
        AbstractStationMenu menu = open("mana_anvil");
        assertEquals(3, menu.stationSlotCount());
        assertTrue(put(menu, 0, "crystal_alloy_e", 1) && put(menu, 1, "helmet_plate_pattern", 1));
        p.tick(100);
        assertEquals(Play.item("crystal_alloy_helmet_plate_e"), out(menu).getItem());
        // Shaping the plate spent 100 of the pylon's 1000 mana.
        assertEquals(900, pylon.storedMana());
        assertFalse(menu.clickMenuButton(p.player, ManaAnvilMenu.BUTTON_CYCLE_MODE));
        // The mode change is refused while any slot holds items, and the same menu stays open.
        assertSame(menu, p.player.containerMenu);
        menu.getSlot(1).remove(1);
        menu.getSlot(2).remove(1);
        // With the pattern and the plate taken out, the anvil is empty and the mode change goes
        // through.
        assertTrue(menu.clickMenuButton(p.player, ManaAnvilMenu.BUTTON_CYCLE_MODE));
        ManaAnvilMenu assembly = (ManaAnvilMenu) p.player.containerMenu;
        assertNotSame(menu, assembly);
        assertEquals(ManaAnvilTileEntity.Mode.ASSEMBLY, assembly.mode());
        // The client menu already reports assembly mode, with no tick in between.
        assertEquals(ManaAnvilTileEntity.Mode.ASSEMBLY, ((ManaAnvilMenu) client()).mode());
        assertTrue(put(assembly, 0, "crystal_alloy_sword_blade_e", 1) && put(assembly, 1, "handle_e", 1));
        p.tick(100);
        assertEquals(Play.item("crystal_alloy_sword_e"), out(assembly).getItem());
        // Assembly spent another 100, leaving 800.
        assertEquals(800, pylon.storedMana());
    }

    @Test
    void leatherworkingCraftsOnClickWithAKnifeOfTier() {
        // There is no pylon: these benches craft without mana.
        AbstractStationMenu menu = open("leatherworking_station");
        assertTrue(put(menu, 0, "leather_e", 2) && put(menu, 1, "armor_lining_pattern", 1)
                && put(menu, 2, "processing_knife_e", 1));
        p.tick(60);
        // Sixty ticks make nothing, because the bench only crafts when its button is pressed.
        assertTrue(out(menu).isEmpty());
        assertTrue(client().canCraft());
        // Only button 1 crafts; button 2 is refused.
        assertFalse(menu.clickMenuButton(p.player, 2));
        assertTrue(menu.clickMenuButton(p.player, 1));
        assertEquals(Play.item("armor_lining_e"), out(menu).getItem());
        assertEquals(1, menu.getSlot(0).getItem().getCount());
        assertEquals(1, menu.getSlot(1).getItem().getCount());
        // One craft uses one leather, keeps the pattern and costs the knife one point of
        // durability.
        assertEquals(1, menu.getSlot(2).getItem().getDamageValue());
        menu.getSlot(0).remove(1);
        // Slot 3 is the output; taking it out lets the next craft's result be checked alone.
        menu.getSlot(3).remove(1);
        assertTrue(put(menu, 0, "leather_d", 1));
        p.tick(2);
        // Rank d leather can't be crafted with a rank e knife; a rank d knife allows it.
        assertFalse(client().canCraft());
        assertFalse(menu.clickMenuButton(p.player, 1));
        assertTrue(out(menu).isEmpty());
        menu.getSlot(2).set(Play.stack("processing_knife_d", 1));
        p.tick(2);
        assertTrue(client().canCraft());
        assertTrue(menu.clickMenuButton(p.player, 1));
        assertEquals(Play.item("armor_lining_d"), out(menu).getItem());
    }

    @Test
    void bonecuttingUsesItsOwnRecipesAndBreaksAWornKnife() {
        AbstractStationMenu menu = open("bonecutting_station");
        // Slot 0 refuses leather, because this bench only takes the inputs of its own recipes.
        assertFalse(put(menu, 0, "leather_e", 1));
        ItemStack knife = Play.stack("processing_knife_e", 1);
        // The knife is set one point from breaking, so the craft's cost breaks it.
        knife.setDamageValue(knife.getMaxDamage() - 1);
        assertTrue(put(menu, 0, "bone_e", 1) && put(menu, 1, "sword_blade_pattern", 1));
        menu.getSlot(2).set(knife);
        p.tick(2);
        assertTrue(client().canCraft());
        assertTrue(menu.clickMenuButton(p.player, 1));
        assertEquals(Play.item("bone_sword_blade_e"), out(menu).getItem());
        // The knife broke and was removed, and the single bone is used up.
        assertTrue(menu.getSlot(2).getItem().isEmpty());
        assertTrue(menu.getSlot(0).getItem().isEmpty());
        assertTrue(menu.stillValid(p.player));
        p.breakBlock(at);
        assertFalse(menu.stillValid(p.player));
    }

    @Test
    void fullOutputStallsKeepingProgressAndAnInputChangeRestarts() {
        ManaPylonTileEntity pylon = pylon(at.relative(Direction.EAST), 1000);
        AbstractStationMenu menu = open("forge");
        assertTrue(put(menu, 0, "gem_shard_e", 1) && put(menu, 1, "carapace_e", 1));
        // Thirty ticks of alloying come before the output is filled to 64.
        p.tick(30);
        menu.getSlot(2).set(Play.stack("crystal_alloy_e", 64));
        p.tick(20);
        assertEquals(7, menu.progressPixels());
        // Only the 30 mana of the first 30 ticks are spent: while the output is full, the forge
        // neither goes forward nor draws mana, and it goes dark.
        assertEquals(970, pylon.storedMana());
        assertFalse(lit());
        menu.getSlot(2).remove(1);
        p.tick(20);
        // Making room for one more lets the forge go on from the progress it had kept.
        assertEquals(12, menu.progressPixels());
        menu.getSlot(0).set(Play.stack("gem_shard_e", 2));
        // Changing an input resets the progress at once, without a tick.
        assertEquals(0, menu.progressPixels());
        p.tick(100);
        assertEquals(64, out(menu).getCount());
        assertEquals(1, menu.getSlot(0).getItem().getCount());
        // 970 − 20 for the ticks before the reset − 100 for the new alloy leaves 850, and the
        // output reaches 64.
        assertEquals(850, pylon.storedMana());
    }

    @Test
    void repairStationMendsTaltemexAndHostGearForMana() {
        // The pylon is on the south side here, so the link doesn't depend on the east side used by
        // the other tests.
        ManaPylonTileEntity pylon = pylon(at.relative(Direction.SOUTH), 1000);
        RepairStationMenu menu = (RepairStationMenu) open("repair_station");
        ItemStack sword = Play.stack("crystal_alloy_sword_e", 1);
        sword.setDamageValue(100);
        assertTrue(menu.getSlot(0).mayPlace(sword));
        menu.getSlot(0).set(sword);
        ItemStack foreign = new ItemStack(Items.ARROW);
        foreign.set(DataComponents.MAX_DAMAGE, 384);
        foreign.set(DataComponents.DAMAGE, 100);
        // An arrow with durability components added is still refused, since it is neither mod gear
        // nor host gear.
        assertFalse(menu.getSlot(1).mayPlace(foreign));
        p.tick(100);
        assertEquals(81, menu.getSlot(0).getItem().getDamageValue());
        // After 100 ticks the damage went from 100 to 81 and the mana from 1000 to 981: 19 points
        // mended for 19 mana.
        assertEquals(981, pylon.storedMana());
        assertTrue(((RepairStationMenu) client()).isWorking(0));
        pylon.setMana(0);
        p.tick(40);
        // With no mana, forty ticks change nothing and the slot no longer shows as working.
        assertEquals(81, menu.getSlot(0).getItem().getDamageValue());
        assertFalse(((RepairStationMenu) client()).isWorking(0));
        // The host's gear is mended too.
        pylon.setMana(1000);
        ItemStack dagger = Play.stack("sololeveling:hunter_dagger", 1);
        dagger.setDamageValue(10);
        menu.getSlot(1).set(dagger);
        p.tick(100);
        // The host dagger, at damage 10, is fully mended within 100 ticks.
        assertEquals(0, menu.getSlot(1).getItem().getDamageValue());
    }
}
