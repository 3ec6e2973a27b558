/*
 * Moves the server's material-drop table to the client during the connection's configuration
 * phase. On the server, a configuration task snapshots MaterialDropChances into a Payload and
 * sends it. The snapshot gives each family named by any entity an array of resolved per-rank
 * chances. On the client, receive stores both maps in volatile static fields, which the accessors
 * read until clear empties them. Chance arrays are indexed by rank tier minus one, so the indexing
 * needs tiers running from 1 up to the number of ranks.
 */
package net.taltemex.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.configuration.ServerConfigurationPacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.network.ConfigurationTask;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.configuration.ICustomConfigurationTask;
import net.neoforged.neoforge.network.event.RegisterConfigurationTasksEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.taltemex.HunterRank;
import net.taltemex.TalteMexMod;

/**
 * Carries the server's material-drop table to the client for JER. The
 * already-loaded table (after datapack overrides) ships to the client
 * during the configuration phase. Chances travel per rank index (tier - 1).
 */
@EventBusSubscriber(modid = "taltemex", bus = EventBusSubscriber.Bus.MOD)
public final class MaterialDropSync {

    /**
     * Version string handed to the payload registrar for this channel.
     */
    private static final String PROTOCOL = "1";

    // Client-side cache; entity → families, family → chance[rank tier - 1].
    private static volatile Map<ResourceLocation, List<String>> syncedFamilies = Map.of();
    /**
     * Volatile fields make a newly stored map visible to reads on any thread.
     */
    private static volatile Map<String, float[]> syncedChances = Map.of();

    public static Map<ResourceLocation, List<String>> families() {
        return syncedFamilies;
    }

    /** Chance of {@code family} dropping from any mapped mob at this gradient. */
    public static float chanceFor(String family, HunterRank rank) {
        float[] byRank = syncedChances.get(family);
        // An unknown family reports 0; a rank of tier 3, for example, reads index 2.
        return byRank == null ? 0 : byRank[rank.tier() - 1];
    }

    /** True once a non-empty table has been received. */
    public static boolean isSynced() {
        // A table that maps no mobs counts as not synced, so the JER plugin skips registration.
        return !syncedFamilies.isEmpty();
    }

    /**
     * Resetting to empty maps makes isSynced report false until another table arrives.
     */
    public static void clear() {
        syncedFamilies = Map.of();
        syncedChances = Map.of();
    }

    public record Payload(Map<ResourceLocation, List<String>> families,
                          Map<String, float[]> chances) implements CustomPacketPayload {
        public static final Type<Payload> TYPE = new Type<>(
                ResourceLocation.fromNamespaceAndPath("taltemex", "material_drops"));

        public static final StreamCodec<FriendlyByteBuf, Payload> STREAM_CODEC =
                StreamCodec.of((buf, payload) -> write(buf, payload), buf -> read(buf));

        /** Snapshot of the post-datapack-override table, as the client should see it. */
        static Payload fromServer() {
            Map<ResourceLocation, List<String>> families = MaterialDropChances.allFamilies();
            // Only families referenced by at least one entity are shipped; the set drops
            // duplicates across mobs and keeps first-seen order.
            Set<String> named = new LinkedHashSet<>();
            families.values().forEach(named::addAll);
            Map<String, float[]> chances = new HashMap<>();
            for (String family : named) {
                float[] byRank = new float[HunterRank.values().length];
                for (HunterRank rank : HunterRank.values()) {
                    // Ranks missing from a file get MaterialDropChances' fallback here, so the
                    // client receives the resolved value, for example 0.05 for leather.
                    byRank[rank.tier() - 1] = MaterialDropChances.chanceFor(family, rank);
                }
                chances.put(family, byRank);
            }
            return new Payload(families, chances);
        }

        private static void write(FriendlyByteBuf buf, Payload payload) {
            // The layout is the mob count, then each mob's id, family count and names. It
            // continues with the family count, then each family's name followed by one float per
            // rank, with no array length written.
            buf.writeVarInt(payload.families.size());
            payload.families.forEach((id, list) -> {
                buf.writeResourceLocation(id);
                buf.writeVarInt(list.size());
                list.forEach(buf::writeUtf);
            });
            buf.writeVarInt(payload.chances.size());
            payload.chances.forEach((family, byRank) -> {
                buf.writeUtf(family);
                // The sender's arrays always have one slot per rank, which the reader relies on
                // since no length is sent.
                for (float chance : byRank) buf.writeFloat(chance);
            });
        }

        private static Payload read(FriendlyByteBuf buf) {
            int mobs = buf.readVarInt();
            Map<ResourceLocation, List<String>> families = new HashMap<>();
            for (int i = 0; i < mobs; i++) {
                ResourceLocation id = buf.readResourceLocation();
                int count = buf.readVarInt();
                List<String> list = new ArrayList<>(count);
                for (int j = 0; j < count; j++) list.add(buf.readUtf());
                families.put(id, List.copyOf(list));
            }
            int count = buf.readVarInt();
            Map<String, float[]> chances = new HashMap<>();
            for (int i = 0; i < count; i++) {
                String family = buf.readUtf();
                float[] byRank = new float[HunterRank.values().length];
                // Reads exactly one float per rank; a different rank count on either side would
                // misalign every later field.
                for (int r = 0; r < byRank.length; r++) byRank[r] = buf.readFloat();
                chances.put(family, byRank);
            }
            // Immutable copies keep callers of families() from changing the cached maps.
            return new Payload(Map.copyOf(families), Map.copyOf(chances));
        }

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    @SubscribeEvent
    public static void onRegisterPayloads(RegisterPayloadHandlersEvent event) {
        // optional() lets clients without this channel still connect; they simply receive no
        // table.
        event.registrar(PROTOCOL).optional()
                .configurationToClient(Payload.TYPE, Payload.STREAM_CODEC, MaterialDropSync::receive);
    }

    @SubscribeEvent
    public static void onRegisterTasks(RegisterConfigurationTasksEvent event) {
        // A client without the channel gets no table rather than a payload it can't read.
        if (event.getListener().hasChannel(Payload.TYPE))
            event.register(new Task(event.getListener()));
    }

    private static void receive(Payload payload, IPayloadContext context) {
        // The received maps replace any earlier table whole.
        syncedFamilies = payload.families();
        syncedChances = payload.chances();
        TalteMexMod.LOGGER.info("Received material drop table from server: {} mobs, {} families",
                payload.families().size(), payload.chances().size());
    }

    private record Task(ServerConfigurationPacketListener listener) implements ICustomConfigurationTask {
        /**
         * The task type uses the same id string as the payload type.
         */
        static final ConfigurationTask.Type TYPE = new ConfigurationTask.Type(
                ResourceLocation.fromNamespaceAndPath("taltemex", "material_drops").toString());

        @Override
        public void run(Consumer<CustomPacketPayload> sender) {
            // Sends the snapshot, then marks the task done so the configuration phase can move
            // past it.
            sender.accept(Payload.fromServer());
            listener.finishCurrentTask(TYPE);
        }

        @Override
        public ConfigurationTask.Type type() {
            return TYPE;
        }
    }

    /**
     * Only static members are used, so no instances are made.
     */
    private MaterialDropSync() {}
}
