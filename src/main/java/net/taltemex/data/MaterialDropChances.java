package net.taltemex.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeSet;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.taltemex.HunterRank;
import net.taltemex.TalteMexMod;

/**
 * Config: material family → chance per Gate gradient, loaded from the
 * datapack's {@code material_drops/<name>.json} files:
 *
 * <pre>{@code
 * {
 *   // optional; defaults to the file name
 *   "family": "leather",
 *
 *   // chance of the family dropping, keyed by rank suffix, clamped to [0, 1]
 *   "chances": { ... },
 *
 *   // mobs that may carry this material; bare names use the sololeveling namespace
 *   "entities": [
 *     "minecraft:zombie",
 *     "sololeveling:warg"
 *   ]
 * }
 * }</pre>
 *
 * <p>Items do not hang off the family: they follow the naming convention
 * {@code taltemex:<family>_<rank suffix>}. Missing items warn at load.
 */
@EventBusSubscriber
public class MaterialDropChances extends SimpleJsonResourceReloadListener {

    public static final String DIRECTORY = "material_drops";

    private static final Gson GSON = new GsonBuilder().create();

    /** Fallback odds for shipped families without a configured chance. */
    private static final float DEFAULT_CHANCE = 0.1F;

    /** Fallback odds for the leather family. */
    private static final float DEFAULT_LEATHER_CHANCE = 0.05F;

    /** Shipped families that get fallback odds. */
    private static final String[] DEFAULT_FAMILIES = {
            "leather", "fang", "horn", "bone", "carapace", "gem_shard"
    };

    /**
     * Replaced whole at the end of apply, never edited in place, so readers never see a
     * half-loaded table.
     */
    private static Map<String, Map<HunterRank, Float>> chances = Map.of();
    // entity type → families that may drop from it (inverted index for JER)
    private static Map<ResourceLocation, List<String>> familiesByEntity = Map.of();

    public MaterialDropChances() {
        super(GSON, DIRECTORY);
    }

    @SubscribeEvent
    public static void onAddReloadListener(AddReloadListenerEvent event) {
        event.addListener(new MaterialDropChances());
    }

    /**
     * Builds fresh maps from every file, warns about gaps, freezes the entity index, then
     * publishes both maps. A failed load leaves the previous table in place.
     */
    @Override
    protected void apply(Map<ResourceLocation, JsonElement> files,
                         ResourceManager resourceManager,
                         ProfilerFiller profiler) {
        Map<String, Map<HunterRank, Float>> parsed = new HashMap<>();
        // entity type → families that may drop from it (inverted index for JER)
        Map<ResourceLocation, List<String>> inverted = new HashMap<>();
        files.forEach((id, element) -> {
            if (!element.isJsonObject()) {
                TalteMexMod.LOGGER.warn("Ignoring {}/{}: not a JSON object", DIRECTORY, id);
                return;
            }
            JsonObject root = element.getAsJsonObject();
            // Two files naming the same family: the later file's chances replace the earlier ones,
            // while their entity lists are merged.
            String family = root.has("family") ? root.get("family").getAsString() : id.getPath();
            // A file without chances is dropped whole, including its entity list.
            if (!root.has("chances") || !root.get("chances").isJsonObject()) {
                TalteMexMod.LOGGER.warn("Ignoring {}/{}: no 'chances' object", DIRECTORY, id);
                return;
            }
            JsonObject rates = root.getAsJsonObject("chances");
            Map<HunterRank, Float> byRank = new EnumMap<>(HunterRank.class);
            for (HunterRank rank : HunterRank.values()) {
                if (!rates.has(rank.suffix())) continue; // missing rank falls back to the default chance
                float value;
                try {
                    value = rates.get(rank.suffix()).getAsFloat();
                } catch (RuntimeException e) {
                    TalteMexMod.LOGGER.warn("Ignoring chance '{}' in {}/{}: not a number", rank.suffix(), DIRECTORY, id);
                    continue;
                }
                // Clamped to [0, 1]: 1.5 becomes 1 and -0.2 becomes 0.
                byRank.put(rank, Math.max(0f, Math.min(1f, value)));
            }
            parsed.put(family, byRank);
            // Without entities the family still has chances but drops from no mob unless another
            // file lists it.
            if (!root.has("entities")) return;
            if (!root.get("entities").isJsonArray()) {
                TalteMexMod.LOGGER.warn("Ignoring 'entities' in {}/{}: not an array", DIRECTORY, id);
                return;
            }
            for (JsonElement entry : root.getAsJsonArray("entities")) {
                ResourceLocation entityId = parseEntityId(entry);
                if (entityId == null) {
                    TalteMexMod.LOGGER.warn("Ignoring entity {} in {}/{}: not a valid id", entry, DIRECTORY, id);
                    continue;
                }
                List<String> list = inverted.computeIfAbsent(entityId, k -> new ArrayList<>());
                // Keeps each family once per mob, even if listed twice or by two files.
                if (!list.contains(family)) list.add(family);
            }
        });
        warnAboutMissingItems(parsed.keySet());
        logUnknownEntities(inverted.keySet());
        // Per-mob lists and the map are made immutable, because allFamilies hands the map out as
        // is.
        Map<ResourceLocation, List<String>> frozen = new HashMap<>();
        inverted.forEach((k, v) -> frozen.put(k, List.copyOf(v)));
        chances = parsed;
        familiesByEntity = Map.copyOf(frozen);
        TalteMexMod.LOGGER.info("Loaded drop chances for {} material families and mappings for {} mobs",
                parsed.size(), frozen.size());
        // An empty mapping means nothing can drop, so this is logged as an error rather than a
        // warning.
        if (frozen.isEmpty()) {
            TalteMexMod.LOGGER.error("No mob mappings loaded from material_drops. No monster materials will drop. " +
                    "Check for a datapack overriding these files.");
        }
    }

    /** Bare names are Solo Leveling mobs; "ns:path" names any namespace. */
    private static ResourceLocation parseEntityId(JsonElement entry) {
        // Non-string entries return null and are reported by the caller.
        if (!entry.isJsonPrimitive() || !entry.getAsJsonPrimitive().isString()) return null;
        String raw = entry.getAsString().trim();
        if (raw.isEmpty()) return null;
        // "warg" becomes sololeveling:warg, and "minecraft:zombie" is parsed as written. Malformed
        // text yields null.
        return raw.indexOf(':') >= 0
                ? ResourceLocation.tryParse(raw)
                : ResourceLocation.tryBuild("sololeveling", raw);
    }

    /** Every family needs a full ladder; ranks without an item never drop. */
    private static void warnAboutMissingItems(Iterable<String> families) {
        for (String family : families) {
            for (HunterRank rank : HunterRank.values()) {
                // Checked per rank, so a family missing one rung warns for that rank only.
                if (!BuiltInRegistries.ITEM.containsKey(itemId(family, rank))) {
                    TalteMexMod.LOGGER.warn("Material family '{}' has no item {}; it will never drop at rank {}",
                            family, itemId(family, rank), rank.name());
                }
            }
        }
    }

    /** Mappings naming mobs you don't have installed are legal (optional-mod authoring). */
    private static void logUnknownEntities(Iterable<ResourceLocation> ids) {
        int missing = 0;
        TreeSet<String> namespaces = new TreeSet<>();
        for (ResourceLocation id : ids) {
            // Unregistered types stay in the mapping; they are only counted and grouped by
            // namespace here.
            if (!BuiltInRegistries.ENTITY_TYPE.containsKey(id)) {
                missing++;
                namespaces.add(id.getNamespace());
            }
        }
        if (missing > 0) {
            TalteMexMod.LOGGER.info("{} material_drops mappings name mobs that are not registered (namespaces: {}). " +
                    "Expected if that mod is not installed; check for typos otherwise.", missing, namespaces);
        }
    }

    // ── Public accessors ─────────────────────────────────────────────────

    /** Families that may drop from this entity type; empty when the type has no mapping. */
    public static List<String> familiesFor(ResourceLocation entityId) {
        return familiesByEntity.getOrDefault(entityId, List.of());
    }

    /** The full mapping (entity type → families), for consumers like JEI/JER. */
    public static Map<ResourceLocation, List<String>> allFamilies() {
        return familiesByEntity;
    }

    /** {@code taltemex:<family>_<rank suffix>}. */
    public static ResourceLocation itemId(String family, HunterRank rank) {
        return ResourceLocation.fromNamespaceAndPath("taltemex", family + "_" + rank.suffix());
    }

    public static Optional<Item> itemFor(String family, HunterRank rank) {
        return BuiltInRegistries.ITEM.getOptional(itemId(family, rank));
    }

    /**
     * Chance that {@code family} drops from a mapped entity when it dies at
     * Gate gradient {@code rank}. Falls back to {@link #defaultChance} when
     * the family or rank has no configured value.
     */
    public static float chanceFor(String family, HunterRank rank) {
        // A configured per-rank value wins. A missing family or rank falls back to the built-in
        // odds.
        Map<HunterRank, Float> byRank = chances.get(family);
        if (byRank != null) {
            Float value = byRank.get(rank);
            if (value != null) return value;
        }
        return defaultChance(family, rank);
    }

    /**
     * Built-in odds for the shipped families: leather is thinner than the
     * others; unknown families never drop.
     */
    public static float defaultChance(String family, HunterRank rank) {
        for (String known : DEFAULT_FAMILIES) {
            if (known.equals(family)) {
                // leather gives 0.05, fang 0.1, and any family outside the list gives 0.
                return "leather".equals(family) ? DEFAULT_LEATHER_CHANCE : DEFAULT_CHANCE;
            }
        }
        return 0;
    }

    /** False until the first datapack load completes (or it shipped nothing). */
    public static boolean isLoaded() {
        // Files that all fail to parse also leave this false.
        return !chances.isEmpty();
    }
}
