package launcher;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.Lifecycle;

import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import jeresources.api.IJERPlugin;
import jeresources.api.JERPlugin;
import jeresources.compatibility.api.JERAPI;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.library.JeiHost;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.configuration.ServerConfigurationPacketListener;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ConfigurationTask;
import net.minecraft.server.packs.resources.ClasspathResourceManager;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterItemDecorationsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterShadersEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.network.configuration.ICustomConfigurationTask;
import net.neoforged.neoforge.network.event.RegisterConfigurationTasksEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.taltemex.TalteMexMod;

/**
 * The start: does NeoForge's part of loading the mod, in the stand-ins of stubs/, and no more. It builds the
 * buses, reports the mod list, constructs the mod, registers its subscribers, fires registration and setup,
 * loads the mod's data, runs the JEI and JER plug-ins and opens a server level with a player. It scripts no
 * game play: a test or a caller does that through the level and the player.
 */
public final class Launcher {
    static {
        // The game's console shows the mods' info lines; log4j's default configuration shows errors only.
        System.setProperty("org.apache.logging.log4j.level", "INFO");
    }

    private static Launcher instance;

    public final IEventBus modBus = BusBuilder.builder().build();
    public final ClasspathResourceManager data = new ClasspathResourceManager("data");
    public final RegistryAccess registryAccess;
    public final RecipeManager recipes;
    public final List<PreparableReloadListener> reloadListeners = new ArrayList<>();
    public final RegisterPayloadHandlersEvent payloads = new RegisterPayloadHandlersEvent();
    public final RegisterCapabilitiesEvent capabilities = new RegisterCapabilitiesEvent();
    public ServerLevel level;
    public ServerPlayer player;
    public JeiHost jei;
    private boolean clientHasMod = true;

    /** The game, loaded once per JVM, as the mod's registries are. */
    public static synchronized Launcher get() {
        if (instance == null) instance = new Launcher();
        return instance;
    }

    private Launcher() {
        // The mods whose stand-ins are on the classpath count as loaded.
        List<String> mods = new ArrayList<>(List.of(TalteMexMod.MODID));
        String[][] hosted = {{"jei", "mezz.jei.api.IModPlugin"}, {"jeresources", "jeresources.api.IJERPlugin"},
                {"epicfight", "yesman.epicfight.api.animation.LivingMotions"}, {"sololeveling", "net.solocraft.util.CombatRankHelper"}};
        for (String[] mod : hosted) if (present(mod[1])) mods.add(mod[0]);
        ModList.get().setLoadedMods(mods);

        // The game's bootstrap: its own content is in the registries before any mod's, then the host mod's when it is loaded.
        List<String> bootstrap = new ArrayList<>();
        for (Class<?> vanilla : new Class<?>[] {Blocks.class, Items.class, EntityType.class, Attributes.class,
                MobEffects.class, SoundEvents.class, Stats.class, DataComponents.class}) bootstrap.add(vanilla.getName());
        if (mods.contains("sololeveling")) bootstrap.add("net.solocraft.HostContent");
        for (String type : bootstrap) {
            try {
                Class.forName(type, true, Launcher.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        new TalteMexMod(modBus);
        List<Class<?>> classes = modClasses();
        // As the client dist, so both sides' subscribers load.
        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null) (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
        }

        // Registration in the game's order: blocks before items before block entities.
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) modBus.post(new RegisterEvent(registry.key(), registry));
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(capabilities);
        modBus.post(payloads);
        modBus.post(new FMLClientSetupEvent());
        modBus.post(new RegisterMenuScreensEvent());
        EntityRenderersEvent.RegisterLayerDefinitions layers = new EntityRenderersEvent.RegisterLayerDefinitions();
        modBus.post(layers);
        Map<ModelLayerLocation, LayerDefinition> baked = new LinkedHashMap<>();
        layers.getLayerDefinitions().forEach((layer, definition) -> baked.put(layer, definition.get()));
        Minecraft.getInstance().getEntityModels().load(baked);
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        modBus.post(new RegisterShadersEvent(new ClasspathResourceManager("assets")));
        modBus.post(new RegisterItemDecorationsEvent());
        modBus.post(new RegisterClientExtensionsEvent());

        // Data: tags, the datapack registries, recipes, then the reload listeners.
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) bindTags(registry);
        MappedRegistry<DamageType> damageTypes = new MappedRegistry<>(Registries.DAMAGE_TYPE, Lifecycle.stable());
        json("damage_type").forEach((id, json) -> Registry.register(damageTypes, id,
                DamageType.DIRECT_CODEC.parse(JsonOps.INSTANCE, json).getOrThrow()));
        // The game's own damage types that the mod names, as its built-in data pack gives them.
        Registry.register(damageTypes, DamageTypes.PLAYER_ATTACK.location(), new DamageType("player", 0.1F));
        Registry.register(damageTypes, DamageTypes.MOB_ATTACK.location(), new DamageType("mob", 0.1F));
        bindTags(damageTypes);
        registryAccess = new RegistryAccess.ImmutableRegistryAccess(List.of(damageTypes));
        recipes = new RecipeManager(registryAccess);
        reloadListeners.add(recipes);
        AddReloadListenerEvent reload = new AddReloadListenerEvent();
        NeoForge.EVENT_BUS.post(reload);
        reloadListeners.addAll(reload.getListeners());
        reloadData();

        openLevel();
        jei = JeiHost.load(plugins(classes, JeiPlugin.class, IModPlugin.class));
        plugins(classes, JERPlugin.class, IJERPlugin.class).forEach(p -> p.receive(JERAPI.getInstance()));
    }

    /** A datapack reload: every reload listener runs over the data on the classpath. */
    public void reloadData() {
        data.reload(reloadListeners);
    }

    /**
     * Opens a fresh server level with a player, mirrored by the client's level and player, and logs the
     * player in: the configuration tasks send their payloads to the client, then the client logs in.
     */
    public ServerLevel openLevel() {
        return openLevel(true);
    }

    /** As {@link #openLevel()}; with {@code clientHasMod} false the client lacks the mod and so its payload channels. */
    public ServerLevel openLevel(boolean clientHasMod) {
        this.clientHasMod = clientHasMod;
        level = new ServerLevel(Level.OVERWORLD, registryAccess, recipes);
        player = new ServerPlayer(level);
        level.addFreshEntity(player);
        Minecraft mc = Minecraft.getInstance();
        mc.screen = null;
        mc.level = new ClientLevel(level);
        mc.player = new LocalPlayer(mc, mc.level);
        mc.player.setUUID(player.getUUID());
        mc.gameMode = new MultiPlayerGameMode(mc);
        RegisterConfigurationTasksEvent tasks = new RegisterConfigurationTasksEvent(new ServerConfigurationPacketListener() {
            public void finishCurrentTask(ConfigurationTask.Type task) { }

            public boolean hasChannel(CustomPacketPayload.Type<?> type) {
                return clientHasChannel(type);
            }
        });
        modBus.post(tasks);
        tasks.getTasks().forEach(task -> ((ICustomConfigurationTask) task).run(this::sendToClient));
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn(mc.gameMode, mc.player));
        return level;
    }

    /** Sends a payload through its registered stream codec, as bytes, to the client handler. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void sendToClient(CustomPacketPayload payload) {
        // The network refuses a payload the client has no channel for, and the connection drops.
        if (!clientHasChannel(payload.type())) throw new UnsupportedOperationException("Client has no channel for " + payload.type().id() + ": disconnected");
        for (PayloadRegistrar.Registration r : payloads.getRegistrations()) {
            if (!r.type().equals(payload.type())) continue;
            FriendlyByteBuf buf = new FriendlyByteBuf(io.netty.buffer.Unpooled.buffer());
            ((StreamCodec) r.codec()).encode(buf, payload);
            ((IPayloadHandler) r.handler()).handle((CustomPacketPayload) ((StreamCodec) r.codec()).decode(buf), new net.neoforged.neoforge.network.handling.IPayloadContext() { });
        }
    }

    private boolean clientHasChannel(CustomPacketPayload.Type<?> type) {
        return clientHasMod && payloads.getRegistrations().stream().anyMatch(r -> r.type().equals(type));
    }

    /** The JSON files of one data folder, keyed by id (namespace and path without the folder and ".json"). */
    public Map<ResourceLocation, JsonElement> json(String folder) {
        Map<ResourceLocation, JsonElement> out = new LinkedHashMap<>();
        data.listResources(folder, id -> id.getPath().endsWith(".json")).forEach((id, resource) -> {
            try (var reader = new InputStreamReader(resource.open(), StandardCharsets.UTF_8)) {
                String path = id.getPath().substring(folder.length() + 1, id.getPath().length() - 5);
                out.put(ResourceLocation.fromNamespaceAndPath(id.getNamespace(), path), JsonParser.parseReader(reader));
            } catch (Exception e) {
                throw new IllegalStateException("Could not read " + id, e);
            }
        });
        return out;
    }

    /** Reads data/<ns>/tags/<registry path>/*.json; "#ns:tag" entries include that tag's values. */
    private <T> void bindTags(Registry<T> registry) {
        Map<ResourceLocation, JsonElement> files = json("tags/" + registry.key().location().getPath());
        Map<TagKey<T>, List<Holder<T>>> tags = new LinkedHashMap<>();
        files.keySet().forEach(id -> tags.put(TagKey.create(registry.key(), id), collect(registry, files, id)));
        registry.bindTags(tags);
    }

    private static <T> List<Holder<T>> collect(Registry<T> registry, Map<ResourceLocation, JsonElement> files, ResourceLocation id) {
        List<Holder<T>> out = new ArrayList<>();
        for (JsonElement entry : files.get(id).getAsJsonObject().getAsJsonArray("values")) {
            String value = entry.isJsonObject() ? entry.getAsJsonObject().get("id").getAsString() : entry.getAsString();
            if (value.startsWith("#")) {
                ResourceLocation inner = ResourceLocation.parse(value.substring(1));
                if (files.containsKey(inner)) out.addAll(collect(registry, files, inner));
            } else {
                registry.getHolder(ResourceKey.create(registry.key(), ResourceLocation.parse(value))).ifPresent(out::add);
            }
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> plugins(List<Class<?>> classes, Class<? extends java.lang.annotation.Annotation> marker, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Class<?> c : classes) {
            if (!c.isAnnotationPresent(marker)) continue;
            try {
                out.add((T) c.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return out;
    }

    private static boolean present(String className) {
        try {
            Class.forName(className, false, Launcher.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** The mod's classes, from the folder or jar that holds it, as FML scans a mod file. */
    private static List<Class<?>> modClasses() {
        List<String> names = new ArrayList<>();
        try {
            URL location = TalteMexMod.class.getProtectionDomain().getCodeSource().getLocation();
            Path root = Path.of(location.toURI());
            if (Files.isDirectory(root)) {
                try (Stream<Path> walk = Files.walk(root.resolve("net/taltemex"))) {
                    walk.map(p -> root.relativize(p).toString().replace(File.separatorChar, '/')).forEach(names::add);
                }
            } else {
                try (JarFile jar = new JarFile(root.toFile())) {
                    jar.stream().map(e -> e.getName()).filter(n -> n.startsWith("net/taltemex/")).forEach(names::add);
                }
            }
            List<Class<?>> classes = new ArrayList<>();
            for (String name : names) {
                // Mixins are applied by the mixin runtime, never loaded as classes.
                if (!name.endsWith(".class") || name.startsWith("net/taltemex/mixin/")) continue;
                classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, Launcher.class.getClassLoader()));
            }
            return classes;
        } catch (Exception e) {
            throw new IllegalStateException("Could not scan the mod's classes", e);
        }
    }

    /** Loads the mod and prints what was loaded: a count per registry, recipes per type, and the mod list. */
    public static void main(String[] args) {
        Launcher game = get();
        System.out.println("Mods loaded: " + ModList.get().getModIds());
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) {
            long mod = registry.keySet().stream().filter(id -> id.getNamespace().equals(TalteMexMod.MODID)).count();
            System.out.println("Registry " + registry.key().location() + ": " + registry.keySet().size() + " entries, " + mod + " of taltemex");
        }
        for (var type : BuiltInRegistries.RECIPE_TYPE.entrySet()) {
            if (!type.getKey().location().getNamespace().equals(TalteMexMod.MODID)) continue;
            System.out.println("Recipes of " + type.getKey().location() + ": " + game.recipes.getAllRecipesFor((net.minecraft.world.item.crafting.RecipeType) type.getValue()).size());
        }
        System.out.println("JEI categories: " + game.jei.categories.size() + ", server level open with player " + game.player.getUUID());
    }
}
