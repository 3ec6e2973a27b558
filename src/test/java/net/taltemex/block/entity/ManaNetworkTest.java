/*
 * Drives the mod's mana network, station menus, item handlers, saving and recipes inside the Play
 * test world: blocks are placed, menus opened, the world ticked, and both the server menu and the
 * client player's copy are read. Each test method gets its own Play through the instance field, so
 * placed blocks and mana never carry over; where saved data must load, a second Play supplies an
 * empty world. The helpers place a block by clicking the cell above its target, cast the resulting
 * block entity or open menu to whatever type the caller assigns, and fetch recipes by id from the
 * game's recipe manager.
 */
package net.taltemex.block.entity;

import static org.junit.jupiter.api.Assertions.*;

import io.netty.buffer.Unpooled;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.items.IItemHandler;
import net.taltemex.Play;
import net.taltemex.init.TalteMexModRecipes;
import net.taltemex.recipe.StationRecipe;
import net.taltemex.recipe.StationRecipeInput;
import net.taltemex.util.StationRecipes;
import net.taltemex.world.inventory.AbstractStationMenu;
import net.taltemex.world.inventory.ManaAnvilMenu;
import net.taltemex.world.inventory.ManaPylonMenu;
import org.junit.jupiter.api.Test;

class ManaNetworkTest {
    /**
     * JUnit's default lifecycle builds a new test instance, and so a new world, for every test
     * method.
     */
    final Play p = new Play();

    // The level has no floor: the clicked cell below is air, so the block goes into it, at y 64.
    @SuppressWarnings("unchecked")
    static <T> T put(Play p, String path, int x, int z) {
        p.place(path, new BlockPos(x, 65, z), Direction.NORTH);
        // The cast is unchecked, so a wrong block entity type only fails with a ClassCastException
        // where the caller assigns the result.
        return (T) p.level.getBlockEntity(new BlockPos(x, 64, z));
    }

    ManaPylonTileEntity pylon(int x, int z, int mana) {
        // The mana is set directly, so a test starts with a known amount without going through
        // crystal absorption.
        ManaPylonTileEntity t = put(p, "mana_pylon", x, z);
        t.setMana(mana);
        return t;
    }

    @SuppressWarnings("unchecked")
    <M> M open(int x, int z) {
        // The click targets the block's own cell at y 64, and the server-side menu it opens is
        // returned.
        p.use(new BlockPos(x, 64, z));
        return (M) p.player.containerMenu;
    }

    @SuppressWarnings("unchecked")
    static <M> M client() {
        // This is the client player's menu, whose numbers are the synced copies of the server's
        // data, unlike the server menu that open returns.
        return (M) Minecraft.getInstance().player.containerMenu;
    }

    StationRecipe recipe(String id) {
        // orElseThrow fails the test when no recipe has that id, and the cast assumes it is a
        // station recipe.
        return (StationRecipe) p.game.recipes.byKey(ResourceLocation.fromNamespaceAndPath("taltemex", id)).orElseThrow().value();
    }

    static StationRecipeInput in(String pattern, ItemStack... inputs) {
        // A null pattern becomes ItemStack.EMPTY, the input for a station with nothing in its
        // pattern slot.
        return new StationRecipeInput(List.of(inputs), pattern == null ? ItemStack.EMPTY : Play.stack(pattern, 1));
    }

    @Test
    void pylonAbsorbsTaggedCrystalsByRankAndShowsNetworkTotals() {
        ManaPylonTileEntity pylon = pylon(0, 0, 0);
        // The second pylon sits next to the first, so its 500 count toward the network totals but
        // not the opened pylon's own mana.
        pylon(1, 0, 500);
        p.use(new BlockPos(0, 65, 0));
        ManaPylonMenu menu = (ManaPylonMenu) p.player.containerMenu;
        p.player.getInventory().setItem(0, Play.stack("leather_c", 1));
        p.player.getInventory().setItem(1, Play.stack("sololeveling:mana_crystal_c", 2));
        // Player inventory slots follow the station's slots, main inventory first and hotbar last:
        // with one station slot, hotbar slot 0 is menu index 1 + 27 = 28.
        menu.quickMoveStack(p.player, 28);
        // Leather is not a crystal, so the shift-click leaves the pylon slot empty.
        assertFalse(menu.getSlot(0).hasItem());
        // Index 29 is hotbar slot 1, holding the two rank c crystals.
        menu.quickMoveStack(p.player, 29);
        p.tick(19);
        assertEquals(0, pylon.storedMana());
        // Absorption happens on the twentieth tick and not before; one rank c crystal adds 40.
        p.tick(1);
        assertEquals(40, pylon.storedMana());
        // The second crystal goes on tick 40, leaving 80 stored and the slot empty.
        p.tick(21);
        assertTrue(menu.getSlot(0).getItem().isEmpty());
        ManaPylonMenu c = client();
        // Network mana 580 is this pylon's 80 plus the neighbour's 500; capacity 20000 is two
        // pylons of 10000 each.
        assertEquals(List.of(80, 10000, 580, 20000), List.of(c.mana(), c.manaCapacity(), c.networkMana(), c.networkCapacity()));
        // A tagged item without a rank suffix is worth nothing; a crystal that would overflow waits.
        menu.getSlot(0).set(Play.stack("sololeveling:mana_crystal", 1));
        p.tick(40);
        assertEquals(80, pylon.storedMana());
        pylon.setMana(9980);
        menu.getSlot(0).set(Play.stack("sololeveling:mana_crystal_c", 1));
        p.tick(40);
        // 9980 + 40 = 10020 would pass the 10000 capacity, so the crystal is kept and the mana
        // stays unchanged.
        assertEquals(9980, pylon.storedMana());
        assertEquals(1, menu.getSlot(0).getItem().getCount());
    }

    @Test
    void stationDrawsTheNearestPylonFirstThroughConductorsNotKnifeBenches() {
        // Along the x axis the row is near pylon, forge at 0, cutting station, forge at 2, far
        // pylon, so the far pylon is reached only through the other two stations.
        ManaPylonTileEntity far = pylon(3, 0, 100), near = pylon(-1, 0, 5);
        put(p, "forge", 2, 0);
        put(p, "gem_cutting_station", 1, 0);
        put(p, "forge", 0, 0);
        AbstractStationMenu menu = open(0, 0);
        menu.getSlot(0).set(Play.stack("gem_shard_e", 1));
        menu.getSlot(1).set(Play.stack("carapace_e", 1));
        p.tick(10);
        // Ten ticks drew ten mana: the near pylon's 5 went first, then 5 came from the far pylon.
        assertEquals(List.of(0, 95), List.of(near.storedMana(), far.storedMana()));
        pylon(1, 5, 1000);
        put(p, "leatherworking_station", 1, 4);
        AbstractStationTileEntity cut = put(p, "forge", 0, 4);
        // The leatherworking station between this forge and the new pylon doesn't pass the network
        // on, so index 4 of the forge's data reads 0.
        assertEquals(0, cut.containerData().get(4));
        // Network totals above 32767 travel as masked 16-bit halves.
        for (int x = 1; x <= 4; x++) pylon(x, 8, 10000);
        put(p, "forge", 0, 8);
        open(0, 8);
        p.tick(1);
        AbstractStationMenu c = client();
        // Four pylons of 10000 give 40000 for both the stored total and the capacity, which only
        // arrive whole if the halves are joined again.
        assertEquals(List.of(40000, 40000, 42), List.of(c.mana(), c.manaCapacity(), c.manaPixels()));
    }

    @Test
    void shiftClickMovesBetweenStationAndInventoryAndTheOutputTakesNothing() {
        put(p, "forge", 0, 0);
        AbstractStationMenu menu = open(0, 0);
        Inventory inv = p.player.getInventory();
        // Inventory slot 9, the first main-inventory slot, sits at the menu index just after the
        // station slots.
        int first = menu.stationSlotCount();
        inv.setItem(9, Play.stack("gem_shard_e", 5));
        inv.setItem(10, Play.stack("handle_pattern", 1));
        inv.setItem(11, Play.stack("crystal_alloy_e", 3));
        menu.getSlot(2).set(Play.stack("crystal_alloy_e", 1));
        // The output slot, index 2 in the forge, accepts nothing by hand.
        assertFalse(menu.getSlot(2).mayPlace(Play.stack("crystal_alloy_e", 1)));
        menu.quickMoveStack(p.player, first);
        assertEquals(5, menu.getSlot(0).getItem().getCount());
        assertTrue(inv.getItem(9).isEmpty());
        // The forge has no slot for a pattern, so the shift-click moves nothing and returns an
        // empty stack.
        assertTrue(menu.quickMoveStack(p.player, first + 1).isEmpty());
        menu.quickMoveStack(p.player, first + 2);
        // Shift-clicking alloy from the inventory never puts it into the output slot, so the
        // counts stay at 1 and 3.
        assertEquals(List.of(1, 3), List.of(menu.getSlot(2).getItem().getCount(), inv.getItem(11).getCount()));
        menu.quickMoveStack(p.player, 2);
        // Taking from the output merges its one alloy into the matching stack in inventory slot
        // 11, giving 4.
        assertEquals(4, inv.getItem(11).getCount());
        menu.quickMoveStack(p.player, 0);
        assertTrue(menu.getSlot(0).getItem().isEmpty() && menu.getSlot(2).getItem().isEmpty());
        // The five shards go to inventory slot 8, not back to slot 9 where they came from, and the
        // output is empty as well.
        assertEquals(5, inv.getItem(8).getCount());
        // The player's starting position is out of reach of the forge; moving to (0.5, 64, 3.5)
        // brings it within reach, and breaking the block makes the menu invalid again.
        assertFalse(menu.stillValid(p.player));
        p.player.setPos(0.5, 64, 3.5);
        assertTrue(menu.stillValid(p.player));
        p.breakBlock(new BlockPos(0, 64, 0));
        assertFalse(menu.stillValid(p.player));
    }

    @Test
    void itemHandlerCapabilityInsertsIntoValidSlotsOnlyAndExtracts() {
        // Each row pairs a block with an item that its slot 0 accepts; the six blocks stand three
        // cells apart.
        String[][] six = {{"mana_pylon", "sololeveling:mana_crystal_s"}, {"forge", "gem_shard_e"}, {"gem_cutting_station", "gem_shard_e"},
                {"mana_anvil", "crystal_alloy_e"}, {"leatherworking_station", "leather_e"}, {"bonecutting_station", "bone_e"}};
        for (int i = 0; i < six.length; i++) {
            put(p, six[i][0], i * 3, 0);
            IItemHandler h = Capabilities.ItemHandler.BLOCK.getCapability(p.level, new BlockPos(i * 3, 64, 0), null, null, Direction.UP);
            ItemStack good = Play.stack(six[i][1], 2);
            // insertItem returns what it could not take, so getting the one leather back means
            // slot 0 refused it.
            assertEquals(1, h.insertItem(0, Play.stack("leather_s", 1), false).getCount(), six[i][0]);
            // The last slot is only tried when there is more than one, and it hands back both
            // items of the valid stack.
            if (h.getSlots() > 1) assertEquals(2, h.insertItem(h.getSlots() - 1, good, false).getCount(), six[i][0]);
            assertTrue(h.insertItem(0, good, false).isEmpty(), six[i][0]);
            assertEquals(good.getItem(), h.extractItem(0, 1, false).getItem());
            // Taking one of the two inserted items leaves one in slot 0.
            assertEquals(1, h.getStackInSlot(0).getCount());
        }
    }

    @Test
    void savedDataRestoresInventoryProgressLastCraftModeWorkingMaskAndMana() {
        ManaPylonTileEntity pylon = pylon(1, 0, 1000);
        AbstractStationTileEntity forge = put(p, "forge", 0, 0);
        // The sword with damage 100 gives the repair station work to do during the 30 ticks.
        RepairStationTileEntity repair = put(p, "repair_station", 2, 0);
        forge.getItemHandler(null).insertItem(0, Play.stack("gem_shard_e", 2), false);
        forge.getItemHandler(null).insertItem(1, Play.stack("carapace_e", 2), false);
        ItemStack sword = Play.stack("crystal_alloy_sword_e", 1);
        sword.setDamageValue(100);
        repair.getItemHandler(null).insertItem(0, sword, false);
        p.tick(30);
        put(p, "leatherworking_station", 0, 4);
        AbstractStationMenu bench = open(0, 4);
        bench.getSlot(0).set(Play.stack("leather_e", 1));
        bench.getSlot(1).set(Play.stack("armor_lining_pattern", 1));
        bench.getSlot(2).set(Play.stack("processing_knife_e", 1));
        // Button 1 crafts once on the bench, which sets its last craft tick, takes one point of
        // durability from the knife and fills its output.
        assertTrue(bench.clickMenuButton(p.player, 1));
        put(p, "mana_anvil", 4, 4);
        ManaAnvilMenu anvilMenu = open(4, 4);
        // Cycling the mode leaves the anvil in assembly mode, which the saved data must keep.
        assertTrue(anvilMenu.clickMenuButton(p.player, ManaAnvilMenu.BUTTON_CYCLE_MODE));
        // These positions line up with the block ids in paths, so entry i is saved in one world
        // and rebuilt in the other.
        int[][] at = {{1, 0}, {0, 0}, {2, 0}, {0, 4}, {4, 4}};
        String[] paths = {"mana_pylon", "forge", "repair_station", "leatherworking_station", "mana_anvil"};
        CompoundTag[] saved = new CompoundTag[5];
        for (int i = 0; i < 5; i++)
            saved[i] = p.level.getBlockEntity(new BlockPos(at[i][0], 64, at[i][1])).saveWithoutMetadata(p.level.registryAccess());
        long crafted = ((AbstractStationTileEntity) p.level.getBlockEntity(new BlockPos(0, 64, 4))).lastCraftTick();
        // The second world starts empty, so every value checked below can only come from the saved
        // tags.
        Play q = new Play();
        BlockEntity[] e = new BlockEntity[5];
        for (int i = 0; i < 5; i++) {
            e[i] = put(q, paths[i], at[i][0], at[i][1]);
            // The block is placed first, so a block entity of the right type exists, and loading
            // then replaces its default state with the saved one.
            e[i].loadWithComponents(saved[i], q.level.registryAccess());
        }
        assertEquals(pylon.storedMana(), ((ManaPylonTileEntity) e[0]).storedMana());
        AbstractStationTileEntity f = (AbstractStationTileEntity) e[1];
        // The forge's first two data values come back as 30 and 100: 30 ticks of progress on the
        // 100-tick alloy.
        assertEquals(List.of(30, 100), List.of(f.containerData().get(0), f.containerData().get(1)));
        assertEquals(2, f.getItemHandler(null).getStackInSlot(1).getCount());
        RepairStationTileEntity r = (RepairStationTileEntity) e[2];
        assertTrue(r.isWorking(0));
        // The damage is compared with the original station, not with 100, because repair already
        // went on during the 30 ticks.
        assertEquals(repair.displayStack(0).getDamageValue(), r.displayStack(0).getDamageValue());
        AbstractStationTileEntity l = (AbstractStationTileEntity) e[3];
        assertEquals(crafted, l.lastCraftTick());
        assertEquals(1, l.knifeStack().getDamageValue());
        assertEquals(Play.item("armor_lining_e"), l.getItemHandler(null).getStackInSlot(l.outputSlot()).getItem());
        assertEquals(ManaAnvilTileEntity.Mode.ASSEMBLY, ((ManaAnvilTileEntity) e[4]).mode());
    }

    @Test
    void recipeFilesDecodeWithDefaultsSurviveTheNetworkAndDriveAStation() {
        // Each recipe id is paired with the recipe type its file must decode to.
        Map<String, Object> files = Map.of("crystal_alloy_e", TalteMexModRecipes.ALLOYING.get(),
                "gem_sword_blade_e", TalteMexModRecipes.GEM_CUTTING.get(), "crystal_alloy_helmet_plate_e", TalteMexModRecipes.SHAPING.get(),
                "crystal_alloy_sword_e", TalteMexModRecipes.ASSEMBLY.get(), "armor_lining_e", TalteMexModRecipes.LEATHERWORKING.get(),
                "bone_sword_blade_e", TalteMexModRecipes.BONECUTTING.get());
        files.forEach((id, type) -> {
            StationRecipe r = recipe(id);
            assertSame(type, r.getType(), id);
            @SuppressWarnings("unchecked")
            StreamCodec<RegistryFriendlyByteBuf, StationRecipe> codec = (StreamCodec<RegistryFriendlyByteBuf, StationRecipe>) r.getSerializer().streamCodec();
            // The buffer carries the world's registry access, which the stream codec gets through
            // RegistryFriendlyByteBuf.
            RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), p.level.registryAccess());
            codec.encode(buf, r);
            StationRecipe back = codec.decode(buf);
            assertEquals(List.of(r.tier(), r.mana(), r.time(), r.getIngredients().size()), List.of(back.tier(), back.mana(), back.time(), back.getIngredients().size()), id);
            assertTrue(ItemStack.matches(r.getResultItem(null), back.getResultItem(null)), id);
            // The decoded first ingredient must accept an item that the original's first
            // ingredient lists.
            assertTrue(back.getIngredients().get(0).test(r.getIngredients().get(0).getItems()[0]), id);
            // If the decoded recipe has no pattern, filter never runs its lambda, so the
            // original's pattern is read only when the decoded side has one; the result must then
            // equal usesPattern.
            assertEquals(r.usesPattern(), back.patternIngredient().filter(i -> i.test(r.patternIngredient().get().getItems()[0])).isPresent(), id);
        });
        StationRecipe pair = recipe("test_fang_pair");
        // The test-only recipe expects tier 1, no mana and a time of 40 ticks.
        assertEquals(List.of(1, 0, 40), List.of(pair.tier(), pair.mana(), pair.time()));
        // The test's own file on an unpowered anvil: one stack of two fangs feeds both ingredients.
        put(p, "mana_anvil", 0, 0);
        ManaAnvilMenu menu = open(0, 0);
        menu.clickMenuButton(p.player, ManaAnvilMenu.BUTTON_CYCLE_MODE);
        // Cycling the mode opens a new menu, so the reference is read again from the player.
        menu = (ManaAnvilMenu) p.player.containerMenu;
        menu.getSlot(0).set(Play.stack("fang_s", 2));
        // After 39 ticks the output is still empty; the fortieth tick makes the horn and uses up
        // both fangs.
        p.tick(39);
        assertTrue(menu.getSlot(2).getItem().isEmpty());
        p.tick(1);
        assertEquals(Play.item("horn_s"), menu.getSlot(2).getItem().getItem());
        assertTrue(menu.getSlot(0).getItem().isEmpty());
    }

    @Test
    void recipesMatchAnUnorderedBagAndRefuseExtrasAndStrayPatterns() {
        StationRecipe alloy = recipe("crystal_alloy_e"), pair = recipe("test_fang_pair"), gem = recipe("gem_sword_blade_e");
        ItemStack shard = Play.stack("gem_shard_e", 1), carapace = Play.stack("carapace_e", 1);
        // The alloy matches with carapace before shard, so input order is ignored.
        assertTrue(alloy.matches(in(null, carapace, shard), p.level));
        // Both fang ingredients are taken from slot 0, so resolve returns 2 for that slot and 0
        // for the empty one; a single fang, as the next line shows, gives null.
        assertArrayEquals(new int[] {2, 0}, pair.resolve(in(null, Play.stack("fang_s", 3), ItemStack.EMPTY)));
        assertNull(pair.resolve(in(null, Play.stack("fang_s", 1), ItemStack.EMPTY)));
        // An extra item that the recipe doesn't use, or a pattern on a recipe without one, gives
        // null rather than a partial match.
        assertNull(alloy.resolve(in(null, shard, carapace, Play.stack("leather_e", 1))));
        assertNull(alloy.resolve(in("sword_blade_pattern", shard, carapace)));
        assertNull(gem.resolve(in("handle_pattern", shard)));
        // The blade recipe needs its own pattern: a different pattern or no pattern both give
        // null.
        assertNull(gem.resolve(in(null, shard)));
        assertTrue(gem.matches(in("sword_blade_pattern", shard), p.level));
    }

    @Test
    void datapackReloadClearsTheStationRecipeCache() {
        List<StationRecipe> before = StationRecipes.of(p.level, TalteMexModRecipes.ALLOYING.get());
        // Until a reload, asking again returns the very same cached list instance.
        assertSame(before, StationRecipes.of(p.level, TalteMexModRecipes.ALLOYING.get()));
        AddReloadListenerEvent reload = new AddReloadListenerEvent();
        NeoForge.EVENT_BUS.post(reload);
        // The posted event gathers the reload listeners, and the game's data reload then runs
        // them, which drops the cached list.
        p.game.data.reload(reload.getListeners());
        assertNotSame(before, StationRecipes.of(p.level, TalteMexModRecipes.ALLOYING.get()));
        // The game's reload swaps in a new recipe manager after the listeners ran; lookups then read that one.
        ServerLevel swapped = new ServerLevel(Level.OVERWORLD, p.game.registryAccess, new RecipeManager(p.game.registryAccess));
        // A world whose recipe manager is new and empty yields an empty list for the alloying
        // type.
        assertEquals(List.of(), StationRecipes.of(swapped, TalteMexModRecipes.ALLOYING.get()));
    }
}
