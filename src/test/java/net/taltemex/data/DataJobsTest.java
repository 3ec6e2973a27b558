/*
 * Tests data loading, material drop tables and their client sync, death drops, the host bridge's
 * rank and boss checks, station screen sounds, and two mixin handlers. table() feeds JSON straight
 * into the MaterialDropChances reload listener, replacing the live table. After each test,
 * restore() resets the bridge's availability flags and the host stubs and reloads data, so no
 * table or flag leaks into the next test. The mixin tests run handlers outside Mixin: one copies a
 * handler's bytecode into a new class with its target as an explicit first parameter, the other
 * calls a handler reflectively with the vanilla value computed in the test.
 */
package net.taltemex.data;

import static net.taltemex.HunterRank.*;
import static net.solocraft.HostContent.WARG;
import static net.taltemex.compat.HostBridge.EXPANSION_RANK_TAG;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import launcher.Launcher;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.solocraft.HostContent.Warg;
import net.solocraft.client.gui.system.SystemGuiSounds;
import net.solocraft.util.CombatRankHelper;
import net.taltemex.Play;
import net.taltemex.compat.HostBridge;
import net.taltemex.init.TalteMexModRecipes;
import net.taltemex.mixin.CombatRulesMixin;
import net.taltemex.mixin.RangedAttributeMixin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;

class DataJobsTest {
    static final ResourceLocation ZOMBIE = ResourceLocation.withDefaultNamespace("zombie");

    @AfterEach
    void restore() throws Exception {
        // Tests can turn these private static flags off, for example after the host rank helper
        // throws, so reflection sets them back to true.
        for (String flag : List.of("rankAvailable", "soundsAvailable")) {
            Field f = HostBridge.class.getDeclaredField(flag);
            f.setAccessible(true);
            f.set(null, true);
        }
        CombatRankHelper.answer = e -> 1;
        SystemGuiSounds.failure = null;
        // Reloading brings back the shipped drop tables after a test replaced them with table().
        Launcher.get().reloadData();
    }

    /**
     * Arguments come in path and JSON pairs under namespace "t"; the LinkedHashMap keeps file
     * order, e.g. table("fang", "{...}") loads t:fang.
     */
    static void table(String... files) {
        Map<ResourceLocation, JsonElement> map = new java.util.LinkedHashMap<>();
        for (int i = 0; i < files.length; i += 2) map.put(ResourceLocation.fromNamespaceAndPath("t", files[i]), JsonParser.parseString(files[i + 1]));
        new MaterialDropChances().apply(map, null, null);
    }

    static Item item(String path) { return Play.item(path); }

    @Test
    void loadingReadsRecipesDamageTypeAndDropFiles() {
        Play play = new Play();
        // Each shipped recipe JSON must be loaded under its own id.
        play.game.json("recipe").keySet().forEach(id -> assertTrue(play.game.recipes.byKey(id).isPresent(), id.toString()));
        for (var type : TalteMexModRecipes.TYPES.getEntries()) assertFalse(play.game.recipes.getAllRecipesFor((RecipeType) type.get()).isEmpty());
        assertEquals("taltemex.bleed", play.level.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE)
                .getHolderOrThrow(ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.parse("taltemex:bleed"))).value().msgId());
        List<String> families = MaterialDropChances.familiesFor(ZOMBIE);
        assertEquals(Set.of("leather", "fang", "horn", "bone", "carapace", "gem_shard"), Set.copyOf(families));
        // Each family needs a material item for every rank.
        for (String f : families) for (var rank : values()) assertTrue(MaterialDropChances.itemFor(f, rank).isPresent(), f + rank);
        // Every mob the shipped files name is registered, the host's warg among them.
        assertTrue(MaterialDropChances.allFamilies().containsKey(ResourceLocation.parse("sololeveling:warg")));
        // Each mob the tables name must exist in the entity registry.
        MaterialDropChances.allFamilies().keySet().forEach(id -> assertTrue(BuiltInRegistries.ENTITY_TYPE.containsKey(id), id.toString()));
    }

    @Test
    void dropTableReadsChancesEntitiesAndDefaults() {
        // Cases: 1.5 clamps to 1, -0.2 to 0, ranks without a value fall back to defaults, and a
        // file without a family key maps no mobs.
        table("a", "{family:'fang',chances:{e:1.5,c:-0.2,d:0.3},entities:['warg','minecraft:zombie']}",
                "horn", "{entities:['minecraft:skeleton']}");
        assertEquals(1f, MaterialDropChances.chanceFor("fang", E));
        assertEquals(0f, MaterialDropChances.chanceFor("fang", C));
        assertEquals(0.3f, MaterialDropChances.chanceFor("fang", D));
        assertEquals(0.1f, MaterialDropChances.chanceFor("fang", B));
        // A bare "warg" resolves under the host's namespace.
        assertEquals(List.of("fang"), MaterialDropChances.familiesFor(ResourceLocation.parse("sololeveling:warg")));
        assertEquals(List.of(), MaterialDropChances.familiesFor(ResourceLocation.parse("minecraft:skeleton")));
        assertEquals(0.1f, MaterialDropChances.chanceFor("horn", E));
        // Leather has no file here yet still has a non-zero S chance, while an unknown family like
        // scale gets 0.
        assertEquals(0.05f, MaterialDropChances.chanceFor("leather", S));
        assertEquals(0f, MaterialDropChances.chanceFor("scale", E));
    }

    @Test
    void dropTableSyncsToTheClientAndClearsOnLogout() {
        table("fang", "{chances:{e:0.25},entities:['minecraft:zombie']}");
        MaterialDropSync.clear();
        // Creating the Play logs in, which syncs the table loaded just above.
        Play play = new Play();
        assertEquals(Map.of(ZOMBIE, List.of("fang")), MaterialDropSync.families());
        assertEquals(0.25f, MaterialDropSync.chanceFor("fang", E));
        // The unset A chance reaches the client as its default.
        assertEquals(0.1f, MaterialDropSync.chanceFor("fang", A));
        assertTrue(MaterialDropSync.isSynced());
        Minecraft mc = Minecraft.getInstance();
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(mc.gameMode, mc.player));
        assertFalse(MaterialDropSync.isSynced());
        assertEquals(0f, MaterialDropSync.chanceFor("fang", E));
        // A client without the mod lacks the channel: it connects and gets no table.
        play.game.openLevel(false);
        assertFalse(MaterialDropSync.isSynced());
    }

    /**
     * Spawns the mob, kills it with a player attack far above its health, then posts the drops
     * event itself and returns the items added to the list.
     */
    static List<Item> die(Play play, LivingEntity mob) {
        play.level.addFreshEntity(mob);
        DamageSource source = new DamageSource(play.level.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE)
                .getHolderOrThrow(DamageTypes.PLAYER_ATTACK), play.player);
        mob.hurt(source, 1000);
        List<ItemEntity> drops = new ArrayList<>();
        NeoForge.EVENT_BUS.post(new LivingDropsEvent(mob, source, drops, true));
        return drops.stream().map(e -> e.getItem().getItem()).toList();
    }

    @Test
    void mappedMobDropsItsRanksMaterialsOnDeath() {
        Play play = new Play();
        // Chances of 1 and 0 make the drops predictable: fang always drops at E and C, and nothing
        // has a chance at A.
        table("fang", "{chances:{e:1,c:1,a:0},entities:['minecraft:zombie']}", "leather", "{chances:{e:0,c:0,a:0},entities:['minecraft:zombie']}");
        assertEquals(List.of(item("fang_e")), die(play, new Zombie(play.level)));
        Zombie ranked = new Zombie(play.level);
        ranked.getPersistentData().putString(EXPANSION_RANK_TAG, "C");
        assertEquals(List.of(item("fang_c")), die(play, ranked));
        Zombie boss = new Zombie(play.level);
        boss.getPersistentData().putString(EXPANSION_RANK_TAG, "A");
        // A boss still drops exactly one of its families' A materials although both A chances are
        // 0.
        boss.getPersistentData().putString("slr_dungeon_role", "boss");
        List<Item> drops = die(play, boss);
        assertEquals(1, drops.size());
        assertTrue(Set.of(item("fang_a"), item("leather_a")).contains(drops.get(0)));
        // The warg is not in this table, so it drops nothing until the table below maps it.
        assertEquals(List.of(), die(play, new Warg(WARG, play.level)));
        table("fang", "{chances:{e:1},entities:['warg']}");
        assertEquals(List.of(item("fang_e")), die(play, new Warg(WARG, play.level)));
    }

    @Test
    void hostBridgeRanksByTagThenHostThenHealth() {
        Zombie mob = new Zombie(new Play().level);
        // With no tag, the host's answer 4 gives rank B.
        CombatRankHelper.answer = e -> 4;
        assertEquals(B, HostBridge.rankOf(mob));
        // Case, surrounding spaces and the names "National" and "GOD" all read as S.
        for (String tag : List.of("S", " ss ", "National", "GOD")) {
            mob.getPersistentData().putString(EXPANSION_RANK_TAG, tag);
            assertEquals(S, HostBridge.rankOf(mob));
        }
        // An unknown tag falls back to the host's rank.
        mob.getPersistentData().putString(EXPANSION_RANK_TAG, "X");
        assertEquals(B, HostBridge.rankOf(mob));
        int[] calls = {0};
        // When the host throws, health decides (D for a zombie), and the helper is called once:
        // the second lookup skips it and the host rank is marked unavailable.
        CombatRankHelper.answer = e -> { calls[0]++; throw new IllegalStateException(); };
        assertEquals(D, HostBridge.rankOf(mob));
        assertEquals(D, HostBridge.rankOf(mob));
        assertEquals(1, calls[0]);
        assertFalse(HostBridge.hostRankAvailable());
    }

    @Test
    void hostBridgeFindsRunBossesAndHostMobs() {
        Level level = new Play().level;
        Warg warg = new Warg(WARG, level);
        Zombie zombie = new Zombie(level);
        assertTrue(HostBridge.isHostMob(warg));
        assertFalse(HostBridge.isHostMob(zombie));
        assertFalse(HostBridge.isRunBoss(warg));
        for (var mob : List.of(warg, zombie)) {
            // A rank tag plus a dungeon tag makes the host mob a run boss but not the zombie.
            mob.getPersistentData().putString(EXPANSION_RANK_TAG, "B");
            mob.getPersistentData().putString("dungeon_tag", "gate");
        }
        assertTrue(HostBridge.isRunBoss(warg));
        assertFalse(HostBridge.isRunBoss(zombie));
        CompoundTag data = warg.getPersistentData();
        // An instance tag or a variant scale each stop the warg counting as a run boss.
        data.putString("slr_dungeon_instance", "ours");
        assertFalse(HostBridge.isRunBoss(warg));
        data.remove("slr_dungeon_instance");
        data.putFloat("slr_dungeon_variant_scale", 1.5F);
        assertFalse(HostBridge.isRunBoss(warg));
        // The boss role is matched case-insensitively and makes even a non-host mob a run boss.
        zombie.getPersistentData().putString("slr_dungeon_role", "BOSS");
        assertTrue(HostBridge.isRunBoss(zombie));
    }

    @Test
    void stationScreenSoundsGoToTheHostAndStopAfterAFailure() {
        Play play = new Play();
        BlockPos pos = new BlockPos(0, 64, 0);
        play.place("forge", pos.above(), Direction.NORTH);
        SystemGuiSounds.PLAYED.clear();
        play.use(pos);
        Minecraft.getInstance().screen.onClose();
        assertEquals(List.of("enter", "exit"), SystemGuiSounds.PLAYED);
        // Once a sound fails, no more are played, even after the failure is cleared.
        SystemGuiSounds.failure = new IllegalStateException("gone");
        play.use(pos);
        SystemGuiSounds.failure = null;
        Minecraft.getInstance().screen.onClose();
        play.use(pos);
        assertEquals(List.of("enter", "exit"), SystemGuiSounds.PLAYED);
    }

    /** RangedAttributeMixin's handler as the mixin merges it: {@code this} is the target attribute. */
    @Test
    void armourAttributesPassTheVanillaClampUpToTheCeiling() throws Exception {
        ClassNode mixin = new ClassNode();
        new ClassReader(RangedAttributeMixin.class.getResourceAsStream("RangedAttributeMixin.class")).accept(mixin, ClassReader.SKIP_FRAMES);
        MethodNode handler = mixin.methods.stream().filter(m -> m.name.equals("taltemex$liftArmourCaps")).findFirst().orElseThrow();
        // Made public static with the target attribute prepended, so the slot that held this now
        // holds the passed attribute.
        handler.access = Opcodes.ACC_PUBLIC | Opcodes.ACC_STATIC;
        handler.desc = "(Lnet/minecraft/world/entity/ai/attributes/RangedAttribute;" + handler.desc.substring(1);
        ClassNode merged = new ClassNode();
        merged.visit(Opcodes.V17, Opcodes.ACC_PUBLIC, "net/taltemex/data/MergedRangedAttribute", null, "java/lang/Object", null);
        merged.methods.add(handler);
        // Frames were skipped on reading, so the writer has to recompute them.
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_FRAMES);
        merged.accept(writer);
        // Lookup.defineClass needs the new class in the lookup class's package, which is why it is
        // named under net/taltemex/data.
        Method lift = MethodHandles.lookup().defineClass(writer.toByteArray()).getMethods()[0];
        // Each case is attribute, raw value and expected result: armour is kept up to 1024, NaN
        // becomes 0, and knockback resistance stays clamped to 1.
        for (Object[] c : new Object[][] {{Attributes.ARMOR, 50.0, 50.0}, {Attributes.ARMOR, 2000.0, 1024.0},
                {Attributes.ARMOR_TOUGHNESS, 40.0, 40.0}, {Attributes.ARMOR, Double.NaN, 0.0},
                {Attributes.KNOCKBACK_RESISTANCE, 5.0, 1.0}}) {
            RangedAttribute target = (RangedAttribute) ((net.minecraft.core.Holder<Attribute>) c[0]).value();
            assertEquals(c[2], lift.invoke(null, target, target.sanitizeValue((double) c[1]), c[1]));
        }
    }

    @Test
    void protectionFollowsTheSoftCurvePast20() throws Exception {
        Method curve = CombatRulesMixin.class.getDeclaredMethod("taltemex$softArmourCurve", float.class, LivingEntity.class,
                float.class, DamageSource.class, float.class, float.class);
        curve.setAccessible(true);
        // Columns are damage, armour, toughness and expected result; e.g. 5 damage on 10 armour
        // gives 10 - 5 / 2 = 7.5, under 20, so the curve leaves it.
        float[][] cases = {{10, 50, 0, 25 - 100 / 45F}, {0, 40, 8, 22.5F}, {0, 20, 0, 20}, {5, 10, 0, 7.5F}};
        for (float[] c : cases) {
            // Vanilla's clamp of armour minus damage over (2 + toughness / 4), between a fifth of
            // armour and 20, fed to the handler as its input.
            float clamped = Mth.clamp(c[1] - c[0] / (2 + c[2] / 4), c[1] * 0.2F, 20);
            assertEquals(c[3], (float) curve.invoke(null, clamped, null, c[0], null, c[1], c[2]), 1e-5F);
        }
    }
}
