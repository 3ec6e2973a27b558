package net.taltemex.compat.jer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import jeresources.api.IJERAPI;
import jeresources.api.IJERPlugin;
import jeresources.api.JERPlugin;
import jeresources.api.conditionals.Conditional;
import jeresources.api.conditionals.LightLevel;
import jeresources.api.drop.LootDrop;
import jeresources.compatibility.api.JERAPI;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.taltemex.HunterRank;
import net.taltemex.TalteMexMod;
import net.taltemex.data.MaterialDropChances;
import net.taltemex.data.MaterialDropSync;

/**
 * Registers Forgeworks' monster material drops with Just Enough Resources,
 * from the table the server syncs over the network
 * ({@link MaterialDropSync}).
 *
 * <p>Besides JER's own plugin callback, {@link #registerDirectly} is invoked
 * from {@link JerBootstrap} on login. Per family and rank it registers a
 * {@code LootDrop} with the synced chance.
 */
@JERPlugin
public class TalteMexJerPlugin implements IJERPlugin {

    /**
     * Both receive and registerDirectly end in register. This flag keeps the table from being
     * registered twice. It is set only once at least one mob was registered.
     */
    private static boolean registered;

    @Override
    public void receive(IJERAPI api) {
        register(api);
    }

    /** Registers through JER's API instance; no-op once registration has happened. */
    public static void registerDirectly() {
        register(JERAPI.getInstance());
    }

    public static synchronized void reset() {
        registered = false;
    }

    /**
     * Synchronized with reset, so checking and setting registered cannot interleave.
     */
    private static synchronized void register(IJERAPI api) {
        if (registered) return;
        // Nothing is marked registered here, so a call after the table arrives can still register.
        if (!MaterialDropSync.isSynced()) {
            TalteMexMod.LOGGER.warn("No material drop table from the server; JER will show no Forgeworks drops");
            return;
        }
        // Without a level no mob instance can be made. The flag stays false so a later call
        // retries.
        Level level = api.getLevel();
        if (level == null) {
            TalteMexMod.LOGGER.warn("JER supplied no level; deferring material drop registration");
            return;
        }

        int mobs = 0, entries = 0, failed = 0;
        for (var entry : MaterialDropSync.families().entrySet()) {
            ResourceLocation id = entry.getKey();
            try {
                LivingEntity mob = spawnForDisplay(level, id);
                // Unknown entity ids and non-living types count as skipped.
                if (mob == null) {
                    failed++;
                    continue;
                }
                LootDrop[] drops = dropsFor(entry.getValue());
                // A mob whose families all have zero chance or no item is left out, and is not
                // counted as skipped.
                if (drops.length == 0) continue;
                api.getMobRegistry().register(mob, LightLevel.any, drops);
                mobs++;
                entries += drops.length;
            } catch (Throwable t) {
                failed++;
                TalteMexMod.LOGGER.warn("Skipping {} in JER registration: {}", id, t.toString());
            }
        }
        // If no mob was registered, the flag stays false and a later call tries again.
        registered = mobs > 0;
        TalteMexMod.LOGGER.info("JER material drops: {} mobs, {} entries, {} skipped", mobs, entries, failed);
    }

    /** One JER drop per family and rank with a positive chance and a registered item. */
    private static LootDrop[] dropsFor(List<String> families) {
        List<LootDrop> drops = new ArrayList<>();
        for (String family : families) {
            for (HunterRank rank : HunterRank.values()) {
                float chance = MaterialDropSync.chanceFor(family, rank);
                // Families absent from the synced table read as 0 and are dropped here.
                if (chance <= 0f) continue;
                Optional<Item> item = MaterialDropChances.itemFor(family, rank);
                if (item.isEmpty()) continue; // warned once by MaterialDropChances
                // Always exactly one item, at the synced chance, with no conditions.
                drops.add(new LootDrop(item.get(), 1, 1, chance, new Conditional[0]));
            }
        }
        return drops.toArray(new LootDrop[0]);
    }

    private static LivingEntity spawnForDisplay(Level level, ResourceLocation id) {
        Optional<EntityType<?>> type = BuiltInRegistries.ENTITY_TYPE.getOptional(id);
        if (type.isEmpty()) return null;
        Entity entity = type.get().create(level);
        // create may return null; instanceof turns that into null as well.
        return entity instanceof LivingEntity living ? living : null;
    }
}
