/*
 * Tests the mod's JEI and JER plugins and its Epic Fight bone bow weapon type against the shared
 * launcher game. Helpers find a JEI category by its UID path, fetch the recipes registered for it,
 * draw a category into a GuiGraphics to capture its text, and reduce stacks to "count path"
 * strings so expectations compare as plain lists. The JER tests post client login and logout
 * events on the NeoForge bus and read the mob registry's entry list directly. Several tests change
 * shared state (the client level, the JER entries, the loaded mod list, the preset map) and put it
 * back in finally blocks or by reopening the level.
 */
package net.taltemex.compat;

import static org.junit.jupiter.api.Assertions.*;
import static net.minecraft.core.registries.BuiltInRegistries.*;
import static yesman.epicfight.gameasset.Animations.*;

import java.util.*;

import jeresources.compatibility.api.*;
import launcher.Launcher;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.library.JeiHost;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModList;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.taltemex.*;
import net.taltemex.compat.jei.*;
import net.taltemex.data.MaterialDropSync;
import net.taltemex.recipe.*;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.junit.jupiter.api.Test;
import yesman.epicfight.api.animation.LivingMotions;
import yesman.epicfight.api.ex_cap.data.Moveset;
import yesman.epicfight.registry.deferred.ItemPresetRegister;
import yesman.epicfight.registry.entries.EpicFightSkills;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem.Styles;
import yesman.epicfight.world.capabilities.item.WeaponCapability;

@SuppressWarnings({"unchecked", "rawtypes"})
class PluginJobsTest {
    static final Launcher GAME = Launcher.get();
    // The order is asserted exactly by the first test; repair stays last so the first six entries
    // are the stations backed by loaded recipe types.
    static final List<String> STATIONS = List.of("alloying", "bonecutting", "gem_cutting", "leatherworking", "shaping", "assembly", "repair");
    // Key of the bone bow's entry in Epic Fight's preset map, removed and restored by the
    // absent-mod test.
    static final ResourceLocation BONE_BOW = ResourceLocation.parse("taltemex:bone_bow");
    static final Minecraft MC = Minecraft.getInstance();

    // Takes the first category whose UID path matches and throws if none does, so a mistyped path
    // fails the test instead of yielding null.
    static IRecipeCategory cat(String path) {
        return GAME.jei.categories.stream().filter(c -> c.getRecipeType().getUid().getPath().equals(path)).findFirst().orElseThrow();
    }

    // Raw list because its elements depend on the category, StationRecipe for stations and
    // RepairDisplay for repair.
    static List page(String path) {
        return GAME.jei.recipes.get(cat(path).getRecipeType());
    }

    // Drops the namespace and prefixes the count, so a stack of two fang_e becomes "2 fang_e".
    static List<String> ids(List<ItemStack> stacks) {
        return stacks.stream().map(s -> s.getCount() + " " + ITEM.getKey(s.getItem()).getPath()).toList();
    }

    static List<String> results(List<StationRecipe> recipes) {
        return ids(recipes.stream().map(r -> r.getResultItem(GAME.registryAccess)).toList());
    }

    // Draws at the origin with no slot view; the captured GuiGraphics records every string the
    // category renders.
    static List<String> lines(IRecipeCategory c, Object recipe) {
        GuiGraphics g = new GuiGraphics(MC, null);
        c.draw(recipe, null, g, 0, 0);
        // Cuts each text after its first closing brace, keeping only the "translation{key=...,
        // args=[...]}" part that line() builds.
        return g.strings.stream().map(t -> t.text().toString().replaceFirst("}.*", "}")).toList();
    }

    static String line(String key, Object... args) {
        // Builds the expected text of a drawn line, e.g. line("jei_rank", "E") gives
        // "translation{key='gui.taltemex.jei_rank', args=[E]}".
        return "translation{key='gui.taltemex." + key + "', args=" + Arrays.toString(args) + "}";
    }

    // The plugin reads Minecraft's current level, so the given one is swapped in only for the load
    // and the previous one restored in finally, even if loading throws.
    static JeiHost loadJei(ClientLevel level) {
        ClientLevel before = MC.level;
        MC.level = level;
        try {
            return JeiHost.load(List.of(new TalteMexJeiPlugin()));
        } finally {
            MC.level = before;
        }
    }

    @Test
    void jeiRegistersSevenTitledCategories() {
        assertEquals(STATIONS, GAME.jei.categories.stream().map(c -> c.getRecipeType().getUid().getPath()).toList());
        for (String path : STATIONS) assertEquals("gui.taltemex.jei_category." + path, cat(path).getTitle().getString());
    }

    @Test
    void jeiShowsEveryLoadedStationRecipeAsAPage() {
        // Repair is excluded because it has no recipe type in the registry.
        for (String path : STATIONS.subList(0, 6)) {
            RecipeType type = RECIPE_TYPE.get(ResourceLocation.parse("taltemex:" + path));
            List loaded = GAME.recipes.getAllRecipesFor(type).stream().map(h -> ((RecipeHolder) h).value()).toList();
            // Guards against two empty lists comparing equal and passing the next check vacuously.
            assertFalse(loaded.isEmpty(), path);
            assertEquals(results(loaded), results(page(path)), path);
        }
        // First bonecutting page: slot 0 is the input, 1 the pattern, 2 holds six alternative
        // stacks and 3 the output.
        var slots = GAME.jei.layout(cat("bonecutting"), page("bonecutting").get(0)).slots;
        assertEquals(List.of("1 bone_e"), ids(slots.get(0).stacks()));
        assertEquals(List.of("1 sword_blade_pattern"), ids(slots.get(1).stacks()));
        assertEquals(6, slots.get(2).stacks().size());
        assertEquals(List.of("1 bone_sword_blade_e"), ids(slots.get(3).stacks()));
        // Time is formatted with the default locale here, matching how the expected string would
        // look in a locale that uses a comma.
        assertEquals(List.of(line("jei_rank", "E"), line("jei_mana", 40), line("jei_time", String.format("%.1f", 5f))),
                lines(cat("alloying"), page("alloying").get(0)));
    }

    @Test
    void jeiGroupsRepeatedIngredientsAndListsKnivesFromTheRecipesTier() {
        // The same Ingredient appears twice so the layout can merge it into one slot.
        Ingredient fang = Ingredient.of(Play.item("fang_e"));
        var recipe = new LeatherworkingRecipe(List.of(fang, Ingredient.of(Play.item("leather_e")), fang), Optional.empty(),
                Play.stack("armor_lining_e", 1), 3, 30, 40);
        var slots = GAME.jei.layout(cat("leatherworking"), recipe).slots;
        // The two fang ingredients show as one slot with count 2.
        assertEquals(List.of("2 fang_e"), ids(slots.get(0).stacks()));
        assertEquals(List.of("1 leather_e"), ids(slots.get(1).stacks()));
        // Knives listed start at the recipe's rank C and run up through S; lower-tier knives are
        // left out.
        assertEquals(List.of("1 processing_knife_c", "1 processing_knife_b", "1 processing_knife_a", "1 processing_knife_s"),
                ids(slots.get(2).stacks()));
        // Only rank and time lines are expected here; no mana line is drawn for this recipe.
        assertEquals(List.of(line("jei_rank", "C"), line("jei_time", String.format("%.1f", 2f))), lines(cat("leatherworking"), recipe));
    }

    @Test
    void jeiShowsARepairPagePerDamageableModItem() {
        List<RepairDisplay> pages = page("repair");
        // The mod's own items first, then the host's.
        List expected = List.of("taltemex", "sololeveling").stream().flatMap(ns -> ITEM.stream().filter(i -> new ItemStack(i).isDamageableItem()
                && ITEM.getKey(i).getNamespace().equals(ns))).toList();
        assertEquals(expected, pages.stream().map(p -> p.item().getItem()).toList());
        // Host items with durability get pages too, not only the mod's own.
        assertTrue(expected.contains(Play.item("sololeveling:hunter_dagger")));
        RepairDisplay page = pages.get(0);
        int max = page.item().getMaxDamage();
        var slots = GAME.jei.layout(cat("repair"), page).slots;
        // The input is shown one point from breaking and the output fully repaired.
        assertEquals(max - 1, slots.get(0).stacks().get(0).getDamageValue());
        assertEquals(0, slots.get(1).stacks().get(0).getDamageValue());
        // Worked case: max 250 gives rate "2.5" and total 249, which needs 249 / 2.5 = 99.6,
        // printed "100"; Locale.ROOT keeps the decimal point a dot.
        assertEquals(List.of(line("jei_repair.rate", String.format(Locale.ROOT, "%.1f", max / 100.0)),
                line("jei_repair.total", max - 1, String.format(Locale.ROOT, "%.0f", (max - 1) / (max / 100.0)))), lines(cat("repair"), page));
    }

    @Test
    void jeiCatalystsAreStationsWithRecipesPlusThePylonForManaStations() {
        var catalysts = GAME.jei.catalysts;
        // Mana stations list the pylon after the station; bonecutting has no pylon.
        assertEquals(List.of("1 forge", "1 mana_pylon"), ids(catalysts.get(TalteMexJeiPlugin.ALLOYING)));
        assertEquals(List.of("1 bonecutting_station"), ids(catalysts.get(TalteMexJeiPlugin.BONECUTTING)));
        assertEquals(List.of("1 repair_station", "1 mana_pylon"), ids(catalysts.get(TalteMexJeiPlugin.REPAIR)));
        // No recipes: no station catalysts.
        var empty = new ServerLevel(Level.OVERWORLD, GAME.registryAccess, new RecipeManager(GAME.registryAccess));
        // With an empty recipe manager only the repair catalysts remain, since repair pages come
        // from items rather than recipes.
        assertEquals(Set.of(TalteMexJeiPlugin.REPAIR), loadJei(new ClientLevel(empty)).catalysts.keySet());
    }

    @Test
    void jeiRegistersNothingWithoutAClientLevel() {
        // A null level makes the plugin register neither recipes nor catalysts.
        JeiHost jei = loadJei(null);
        assertTrue(jei.recipes.isEmpty() && jei.catalysts.isEmpty());
    }

    static List<MobRegistryImpl.Entry> jer() {
        // Casts to the implementation to read and clear its entries list directly.
        return ((MobRegistryImpl) JERAPI.getInstance().getMobRegistry()).entries;
    }

    static List<String> drops(MobRegistryImpl.Entry mob) {
        // Renders each drop as "path chance", e.g. "bone_e 0.5".
        return mob.drops().stream().map(d -> ITEM.getKey(d.item.getItem()).getPath() + " " + d.chance).toList();
    }

    static void log(boolean in) {
        NeoForge.EVENT_BUS.post(in ? new ClientPlayerNetworkEvent.LoggingIn(MC.gameMode, MC.player)
                : new ClientPlayerNetworkEvent.LoggingOut(MC.gameMode, MC.player));
    }

    @Test
    void jerRegistersTheSyncedDropsOncePerLogin() {
        // Logging out first drops any synced table, so the registration below comes only from the
        // next login.
        log(false);
        assertFalse(MaterialDropSync.isSynced());
        jer().clear();
        GAME.openLevel();
        // Snapshot to compare against after the second login.
        var mobs = List.copyOf(jer());
        Set<Object> ids = new HashSet<>();
        for (var mob : mobs) {
            var id = ENTITY_TYPE.getKey(mob.entity().getType());
            // add returns false on a repeat, so each mob type must be registered once.
            assertTrue(ids.add(id));
            List<String> expected = new ArrayList<>();
            // Expected drops run family by family in table order, then rank by rank in enum order,
            // skipping zero chances.
            for (String f : MaterialDropSync.families().get(id))
                for (HunterRank r : HunterRank.values())
                    if (MaterialDropSync.chanceFor(f, r) > 0) expected.add(f + "_" + r.suffix() + " " + MaterialDropSync.chanceFor(f, r));
            assertEquals(expected, drops(mob));
        }
        // Table mobs missing from the entity registry are not expected to be registered.
        assertEquals(new HashSet<>(MaterialDropSync.families().keySet().stream().filter(ENTITY_TYPE::containsKey).toList()), ids);
        // A second login with the table already synced must leave the entries unchanged.
        log(true);
        assertEquals(mobs, jer());
    }

    @Test
    void jerWarnsWithoutATableAndSkipsZeroChances() {
        List<String> warnings = new ArrayList<>();
        // Records each event as "LEVEL message" so the warning can be matched by prefix.
        var appender = new AbstractAppender("i9", null, null, true, null) {
            public void append(LogEvent e) {
                warnings.add(e.getLevel() + " " + e.getMessage().getFormattedMessage());
            }
        };
        // Log4j only delivers events to a started appender.
        appender.start();
        var logger = (org.apache.logging.log4j.core.Logger) TalteMexMod.LOGGER;
        logger.addAppender(appender);
        try {
            log(false);
            jer().clear();
            log(true);
        } finally {
            // Removed in finally so later tests' log output is not captured into this list.
            logger.removeAppender(appender);
        }
        assertTrue(jer().isEmpty());
        assertTrue(warnings.stream().anyMatch(w -> w.startsWith("WARN No material drop table")), warnings.toString());
        // One chance per rank in a six-slot array; only the first is non-zero, so the single
        // expected drop is bone_e at 0.5.
        GAME.sendToClient(new MaterialDropSync.Payload(Map.of(ResourceLocation.parse("zombie"), List.of("bone")),
                Map.of("bone", new float[] {0.5f, 0, 0, 0, 0, 0})));
        log(true);
        assertEquals(List.of("bone_e 0.5"), drops(jer().get(0)));
        // Logs out and reopens the level so later tests start with the real synced table.
        log(false);
        GAME.openLevel();
    }

    @Test
    void epicFightRegistersTheBoneBowWeaponType() {
        WeaponCapability bow = ItemPresetRegister.PRESETS.get(BONE_BOW).get();
        // Epic Fight gives each bone bow its weapon type through a capability file.
        var files = GAME.json("capabilities/weapons");
        // Exactly one capability file per rank's bone bow, with no extras.
        assertEquals(Set.copyOf(Arrays.stream(HunterRank.values()).map(r -> ResourceLocation.parse("taltemex:bone_bow_" + r.suffix())).toList()), files.keySet());
        // Each file must name a registered item and a weapon type present in the preset map.
        files.forEach((item, file) -> assertTrue(ITEM.containsKey(item)
                && ItemPresetRegister.PRESETS.containsKey(ResourceLocation.parse(file.getAsJsonObject().get("type").getAsString())), item.toString()));
        Moveset one = bow.getMovesets().get(Styles.ONE_HAND), dual = bow.getMovesets().get(Styles.TWO_HAND);
        assertEquals(List.of(DAGGER_AUTO1, DAGGER_AUTO2, DAGGER_AUTO3, DAGGER_DASH, DAGGER_AIR_SLASH), one.comboAttacks());
        assertEquals(EpicFightSkills.EVISCERATE.get(), one.innateSkill().apply(null, null));
        assertEquals(EpicFightSkills.BLADE_RUSH.get(), dual.innateSkill().apply(null, null));
        Play play = new Play();
        // Anonymous patch bound to the test player so motion predicates can read its item use.
        LivingEntityPatch patch = new LivingEntityPatch() { };
        patch.onConstructed(play.player);
        play.player.setItemInHand(InteractionHand.MAIN_HAND, Play.stack("bone_bow_e", 1));
        // While the bow is only held, neither moveset overrides the motion.
        for (Moveset m : List.of(one, dual)) assertNull(m.motionPredicate().apply(patch, null));
        play.player.startUsingItem(InteractionHand.MAIN_HAND);
        // Once the player starts using the bow, both movesets switch to the aim motion.
        for (Moveset m : List.of(one, dual)) assertEquals(LivingMotions.AIM, m.motionPredicate().apply(patch, null));
    }

    @Test
    void epicFightAbsentRegistersNoWeaponType() {
        List<String> mods = ModList.get().getModIds();
        // Removed so the loop can see whether construction registers it again; put back in
        // finally.
        var bow = ItemPresetRegister.PRESETS.remove(BONE_BOW);
        try {
            for (boolean present : new boolean[] {false, true}) {
                ModList.get().setLoadedMods(mods.stream().filter(m -> present || !m.equals("epicfight")).toList());
                // A fresh bus per pass, so common setup reaches only the listeners this
                // construction registers.
                IEventBus bus = BusBuilder.builder().build();
                new TalteMexMod(bus);
                bus.post(new FMLCommonSetupEvent());
                assertEquals(present, ItemPresetRegister.PRESETS.containsKey(BONE_BOW));
            }
        } finally {
            ModList.get().setLoadedMods(mods);
            ItemPresetRegister.PRESETS.put(BONE_BOW, bow);
        }
    }
}
