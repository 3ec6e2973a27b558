/*
 * Checks the client side of the station mod against the Play harness, whose GuiGraphics,
 * ItemRenderer, BufferUploader and buffer builders record their draw calls instead of drawing. A
 * test places blocks, opens them to get MC.screen, ticks the world, then renders a screen or block
 * entity renderer and checks the recorded blits, fills, gradients, strings, tooltips, vertices and
 * item poses by exact pixel and number. Block entity renderers, model layers, armour models and
 * item decorators are reached by posting their registration events on the game's mod bus and
 * reading what the mod registered. The last tests call into item properties and a mixin handler
 * directly, with the client player set up to draw a bow.
 */
package net.taltemex.client;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Method;
import java.nio.FloatBuffer;
import java.util.*;

import com.mojang.blaze3d.shaders.Uniform;
import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ClasspathResourceManager;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.IItemDecorator;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.solocraft.client.renderer.*;
import net.solocraft.util.RangerClientState;
import net.taltemex.Play;
import net.taltemex.TalteMexMod;
import net.taltemex.block.entity.*;
import net.taltemex.client.gui.*;
import net.taltemex.client.renderer.shader.StationBackgroundShader;
import net.taltemex.init.*;
import net.taltemex.item.HunterBowItem;
import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

class ClientJobsTest {
    static final Minecraft MC = Minecraft.getInstance();
    /**
     * The top-left corner of the 216 by 196 station panel centred in the GUI, rounded down by
     * integer division; every pixel check adds its offset to these.
     */
    static final int LEFT = (Minecraft.GUI_WIDTH - 216) / 2, TOP = (Minecraft.GUI_HEIGHT - 196) / 2;
    final Play p = new Play();
    final BlockPos at = new BlockPos(0, 0, 0);

    private void put(String block, BlockPos pos) {
        p.place(block, pos.above(), Direction.NORTH);
    }

    private ManaPylonTileEntity pylon(BlockPos pos, int mana) {
        put("mana_pylon", pos);
        ManaPylonTileEntity pylon = (ManaPylonTileEntity) p.level.getBlockEntity(pos);
        pylon.setMana(mana);
        return pylon;
    }

    @SuppressWarnings("unchecked")
    private <S extends Screen> S open(String block) {
        put(block, at);
        p.use(at);
        return (S) MC.screen;
    }

    private void set(int slot, ItemStack stack) {
        p.player.containerMenu.getSlot(slot).set(stack);
    }

    private static GuiGraphics draw(Screen screen, int x, int y) {
        // The null buffer source is not used by the checks, which only read what GuiGraphics
        // recorded.
        GuiGraphics g = new GuiGraphics(MC, null);
        screen.render(g, x, y, 0);
        return g;
    }

    private static String text(String key, Object... args) {
        // The expected text is built the same way the recorded strings are, as a component's
        // toString, so the two compare equal.
        return Component.translatable(key, args).toString();
    }

    private static List<String> strings(GuiGraphics g) {
        return g.strings.stream().map(t -> t.text().toString()).toList();
    }

    private static ItemStack worn(String item, int left) {
        ItemStack stack = Play.stack(item, 1);
        // The second argument is the durability left, so worn(item, 0) gives a fully used item.
        stack.setDamageValue(stack.getMaxDamage() - left);
        return stack;
    }

    @SuppressWarnings("unchecked")
    private BlockEntityRenderer<AbstractStationTileEntity> renderer(Object type) {
        var event = new EntityRenderersEvent.RegisterRenderers();
        // The renderer providers are collected from a fresh registration event, and the one for
        // the given block entity type is created.
        p.game.modBus.post(event);
        return (BlockEntityRenderer<AbstractStationTileEntity>) event.getBlockEntityRenderers().get(type).create(new BlockEntityRendererProvider.Context(MC.getEntityModels()));
    }

    private AbstractStationTileEntity station() {
        return (AbstractStationTileEntity) p.level.getBlockEntity(at);
    }

    private static MultiBufferSource.BufferSource buffers() {
        // The immediate buffer source exposes its builders, whose recorded vertices the renderer
        // tests read.
        return MultiBufferSource.immediate(new ByteBufferBuilder(256));
    }

    @Test
    void screensOpen() {
        String[] stations = {"Forge", "BonecuttingStation", "GemCuttingStation", "LeatherworkingStation", "ManaAnvil", "ManaPylon", "RepairStation"};
        for (int i = 0; i < 7; i++) {
            BlockPos pos = new BlockPos(i * 4, 0, 0);
            // The regex puts an underscore before each capital that follows another character, so
            // "GemCuttingStation" becomes "gem_cutting_station"; the stations stand four cells
            // apart.
            put(stations[i].replaceAll("(.)([A-Z])", "$1_$2").toLowerCase(), pos);
            p.use(pos);
            assertEquals(stations[i] + "Screen", MC.screen.getClass().getSimpleName());
        }
    }

    @Test
    void forgeScreenDrawsProgressManaAndManaTooltip() {
        pylon(at.relative(Direction.EAST), 5000);
        ForgeScreen screen = open("forge");
        set(0, Play.stack("gem_shard_e", 1));
        set(1, Play.stack("carapace_e", 1));
        p.tick(30);
        var menu = screen.getMenu();
        // After 30 ticks of alloying both the arrow and the mana gauge have a non-zero size.
        int arrow = menu.progressPixels(), mana = menu.manaPixels();
        assertTrue(arrow > 0 && mana > 0);
        GuiGraphics g = draw(screen, LEFT + 14, TOP + 32);
        // The arrow is drawn from u 200 at LEFT + 130, with a width equal to the progress pixels.
        assertTrue(g.blits.stream().anyMatch(b -> b.u() == 200 && b.width() == arrow && b.x() == LEFT + 130));
        // The gauge fills from the bottom: y = TOP + 74 − mana and v = 59 − mana keep the bottom
        // edge fixed as the fill grows.
        assertTrue(g.blits.stream().anyMatch(b -> b.u() == 176 && b.height() == mana && b.y() == TOP + 74 - mana && b.v() == 59 - mana));
        // Hovering at (LEFT + 14, TOP + 32) gives one tooltip of one line, the mana against a
        // capacity of 10000.
        assertEquals(List.of(List.of(text("gui.taltemex.mana", menu.mana(), 10000))), g.tooltips.stream().map(t -> t.stream().map(Object::toString).toList()).toList());
        // Six pixels to the right the mouse is past the gauge, and there is no tooltip.
        assertTrue(draw(screen, LEFT + 20, TOP + 32).tooltips.isEmpty());
    }

    @Test
    void benchCraftButtonFollowsCanCraftAndCrafts() {
        String[][] benches = {{"leatherworking_station", "leather_e", "armor_lining_pattern", "armor_lining_e"},
                {"bonecutting_station", "bone_e", "sword_blade_pattern", "bone_sword_blade_e"}};
        for (String[] bench : benches) {
            Screen screen = open(bench[0]);
            Button craft = (Button) screen.children().get(0);
            // Each check on the button comes after a draw.
            draw(screen, 0, 0);
            assertFalse(craft.active);
            set(0, Play.stack(bench[1], 1));
            set(1, Play.stack(bench[2], 1));
            set(2, Play.stack("processing_knife_e", 1));
            p.tick(2);
            draw(screen, 0, 0);
            assertTrue(craft.active, bench[0]);
            // The click lands one pixel inside the button, and the craft puts the expected item in
            // output slot 3.
            assertTrue(screen.mouseClicked(craft.getX() + 1, craft.getY() + 1, 0));
            assertEquals(Play.item(bench[3]), p.player.containerMenu.getSlot(3).getItem().getItem());
            // Breaking the bench frees the cell for the next one.
            p.breakBlock(at);
        }
    }

    @Test
    void anvilModeButtonNamesModeSwitchesAndLocksWhileLoaded() {
        ManaAnvilScreen screen = open("mana_anvil");
        Button mode = (Button) screen.children().get(0);
        draw(screen, 0, 0);
        // The harness has no language files, so the button label is the translation key itself.
        assertEquals("gui.taltemex.mode_shaping", mode.getMessage().getString());
        assertTrue(screen.mouseClicked(mode.getX() + 1, mode.getY() + 1, 0));
        // Pressing the button opens a new screen for the new mode, which is read again from
        // MC.screen.
        ManaAnvilScreen reopened = (ManaAnvilScreen) MC.screen;

        mode = (Button) reopened.children().get(0);
        draw(reopened, 0, 0);
        assertEquals("gui.taltemex.mode_assembly", mode.getMessage().getString());
        set(0, Play.stack("crystal_alloy_e", 1));
        draw(reopened, 0, 0);
        assertFalse(mode.active);
        // With a slot loaded, the button is inactive, the click is not handled and the same screen
        // stays open.
        assertFalse(reopened.mouseClicked(mode.getX() + 1, mode.getY() + 1, 0));
        assertSame(reopened, MC.screen);
    }

    @Test
    void repairScreenShowsBarsAndStatus() {
        ManaPylonTileEntity pylon = pylon(at.relative(Direction.NORTH), 1000);
        RepairStationScreen screen = open("repair_station");
        ItemStack sword = worn("crystal_alloy_sword_e", 0), dagger = worn("crystal_alloy_dagger_e", 1);
        int max = sword.getMaxDamage();
        // The sword is half worn, and the dagger from worn(..., 1) has one point left.
        sword.setDamageValue(max / 2);
        set(0, sword);
        set(1, dagger);
        p.tick(2);
        GuiGraphics g = draw(screen, 0, 0);
        // The rate line is 0.01 times the sum of the two items' maximum durability, printed with
        // one decimal in the ROOT locale.
        String rate = String.format(java.util.Locale.ROOT, "%.1f", (max + dagger.getMaxDamage()) * 0.01);
        assertTrue(strings(g).contains(text("gui.taltemex.repair.rate", rate)));
        // A slot's bar width is 18 pixels times the fraction of durability left, rounded.
        int width = Math.round(18 * (1 - (float) sword.getDamageValue() / max));
        // The bars for the three slots start at x 62, 98 and 134; the empty third slot shows a
        // full-width bar of its own colour.
        assertTrue(bar(g, 62, 0xFF52D46E, width) && bar(g, 98, 0xFF52D46E, 1) && bar(g, 134, 0xFF1C2030, 18));
        pylon.setMana(0);
        p.tick(2);
        g = draw(screen, 0, 0);
        assertTrue(strings(g).contains(text("gui.taltemex.repair.no_mana")));
        // Without mana, the status line and the colours of both bars change while the widths stay
        // the same.
        assertTrue(bar(g, 62, 0xFF868C9A, width) && bar(g, 98, 0xFFD43C3C, 1));
        set(0, ItemStack.EMPTY);
        set(1, Play.stack("crystal_alloy_dagger_e", 1));
        // An undamaged dagger and an empty slot give the idle line, with no tick needed.
        assertTrue(strings(draw(screen, 0, 0)).contains(text("gui.taltemex.repair.idle")));
    }

    private static boolean bar(GuiGraphics g, int x, int colour, int width) {
        // A bar is a fill 3 pixels high at TOP + 64, matched by its exact x, colour and width.
        return g.fills.stream().anyMatch(f -> f.minX() == LEFT + x && f.minY() == TOP + 64 && f.height() == 3 && f.colour() == colour && f.width() == width);
    }

    @Test
    void pylonScreenShowsOwnAndNetworkReadouts() {
        pylon(at.relative(Direction.EAST), 1000);
        pylon(at, 5000);
        p.use(at);
        ManaPylonScreen screen = (ManaPylonScreen) MC.screen;
        p.tick(1);
        GuiGraphics g = draw(screen, LEFT + 172, TOP + 32);
        // The pylon's own line is 5000 of 10000; the network line adds the neighbour's 1000 and a
        // second 10000 of capacity.
        String own = text("gui.taltemex.pylon_own", 5000, 10000), network = text("gui.taltemex.pylon_network", 6000, 20000);
        assertTrue(strings(g).containsAll(List.of(own, network)));
        assertTrue(g.blits.stream().anyMatch(b -> b.x() == LEFT + 150 && b.height() == 21 && b.width() == 14));
        assertTrue(g.blits.stream().anyMatch(b -> b.x() == LEFT + 172 && b.height() == 12));
        // With the mouse at (LEFT + 172, TOP + 32), the first tooltip is the network line.
        assertEquals(network, g.tooltips.get(0).get(0).toString());
    }

    @Test
    void backdropUsesTheShaderElseFallsBackAndWarnsOnce() {
        List<LogEvent> warnings = new ArrayList<>();
        var log = (org.apache.logging.log4j.core.Logger) TalteMexMod.LOGGER;
        // The appender keeps only WARN events from the mod's logger, to count how often the
        // missing shader is reported.
        var appender = new AbstractAppender("i6", null, null, true, Property.EMPTY_ARRAY) {
            public void append(LogEvent event) {
                if (event.getLevel() == Level.WARN) warnings.add(event);
            }
        };
        appender.start();
        log.addAppender(appender);
        try {
            // The shipped shader, loaded at start, takes the four values and draws one quad.
            ForgeScreen screen = open("forge");
            // Draws recorded before rendering are counted, so the checks below see only this
            // frame's draws.
            int drawn = BufferUploader.DRAWN.size();
            assertTrue(draw(screen, LEFT + 108, TOP + 49).gradients.stream().noneMatch(d -> d.minX() == LEFT));
            // The shader path uploads one draw of four vertices, one quad.
            assertEquals(drawn + 1, BufferUploader.DRAWN.size());
            assertEquals(4, BufferUploader.DRAWN.get(drawn).vertices().size());
            ShaderInstance shader = StationBackgroundShader.get();
            FloatBuffer colour = ((Uniform) shader.safeGetUniform("StationColor")).getFloatBuffer();
            // The mouse at (LEFT + 108, TOP + 49) gives MousePos 108/216 = 0.5 and 49/196 = 0.25.
            assertEquals(List.of(0.92F, 0.46F, 0.18F, 0.5F, 0.25F), List.of(colour.get(0), colour.get(1), colour.get(2),
                    uniform(shader, "MousePos", 0), uniform(shader, "MousePos", 1)));
            assertTrue(uniform(shader, "Reveal", 0) <= 1F);
            assertEquals(0, ((Uniform) shader.safeGetUniform("StationStyle")).getIntBuffer().get(0));
            // Without it, each screen's frame draws the dim, the gradient backdrop and the panel, each once, in that order.
            p.game.modBus.post(new RegisterShadersEvent(id -> Optional.empty()));
            assertNull(StationBackgroundShader.get());
            p.breakBlock(at);
            for (String block : List.of("forge", "mana_pylon")) {
                GuiGraphics g = draw(open(block), 0, 0);
                assertEquals(new GuiGraphics.Gradient(0, 0, Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT, 0xC0101010, 0xD0101010), g.drawn.get(0));
                GuiGraphics.Gradient backdrop = (GuiGraphics.Gradient) g.drawn.get(1);
                assertEquals(List.of(LEFT, TOP, LEFT + 216, TOP + 196), List.of(backdrop.minX(), backdrop.minY(), backdrop.maxX(), backdrop.maxY()));
                // The dim is the first draw, the backdrop gradient over the panel the second, and
                // the panel fill the third.
                assertEquals(new GuiGraphics.Fill(LEFT, TOP, LEFT + 216, TOP + 196, 0x6E0A0C12, 0, 0), g.drawn.get(2));
                assertEquals(2, g.gradients.size());
                assertEquals(1, g.fills.stream().filter(f -> f.colour() == 0x6E0A0C12).count());
                p.breakBlock(at);
            }
            // The fallback frames upload no shader draws, and the two screens produce a single
            // warning between them.
            assertEquals(drawn + 1, BufferUploader.DRAWN.size());
            assertEquals(1, warnings.size());
        } finally {
            log.removeAppender(appender);
            // The shaders are loaded again from the classpath assets, so later tests find the
            // shader in place.
            p.game.modBus.post(new RegisterShadersEvent(new ClasspathResourceManager("assets")));
        }
    }

    private static float uniform(ShaderInstance shader, String name, int index) {
        return ((Uniform) shader.safeGetUniform(name)).getFloatBuffer().get(index);
    }

    @Test
    void gemBladeStrokesOnlyWhileLit() {
        var renderer = renderer(TalteMexModBlockEntities.GEM_CUTTING_STATION.get());
        pylon(at.relative(Direction.EAST), 1000);
        put("gem_cutting_station", at);
        AbstractStationTileEntity station = station();
        float rest = bladeTop(renderer, station, 0);
        // While unlit, a partial tick of 1.75 leaves the blade at its rest height.
        assertEquals(rest, bladeTop(renderer, station, 1.75F));
        // Lit just before game time 100000, the stroke follows one 7-tick sine across it.
        p.tick((int) (99998 - p.level.getGameTime()));
        var items = station.getItemHandler(null);
        items.insertItem(0, Play.stack("gem_shard_e", 1), false);
        items.insertItem(1, Play.stack("sword_blade_pattern", 1), false);
        for (int i = 0; i < 2; i++) {
            p.tick(1);
            long t = p.level.getGameTime();
            // Each lit tick the blade's top is offset from rest by 0.09 × sin((t + partial) / 7 ×
            // 2π), to within 1e-4.
            assertEquals(Math.sin((t + 1.75) / 7 * Math.PI * 2) * 0.09, bladeTop(renderer, station, 1.75F) - rest, 1e-4, "at " + t);
        }
        // The blade is drawn at full brightness whatever light the renderer is given.
        assertEquals(LightTexture.FULL_BRIGHT, lastVertices.get(0).light);
    }

    private List<BufferBuilder.Vertex> lastVertices;

    private float bladeTop(BlockEntityRenderer<AbstractStationTileEntity> renderer, AbstractStationTileEntity station, float partial) {
        var buffers = buffers();
        renderer.render(station, partial, new PoseStack(), buffers, 0, 0);
        lastVertices = buffers.builders.values().iterator().next().vertices;
        // The blade draw holds 72 vertices, three groups of 24, and the highest y among them is
        // its top.
        assertEquals(3 * 24, lastVertices.size());
        return (float) lastVertices.stream().mapToDouble(v -> v.y).max().orElseThrow();
    }

    @Test
    void benchShowsItsKnifeWithTheStrokeFor14TicksAfterACraft() {
        var renderer = renderer(TalteMexModBlockEntities.LEATHERWORKING_STATION.get());
        open("leatherworking_station");
        AbstractStationTileEntity bench = station();
        set(0, Play.stack("leather_e", 2));
        set(1, Play.stack("armor_lining_pattern", 1));
        set(2, Play.stack("processing_knife_e", 1));
        Matrix4f rest = knifePose(renderer, bench, 0);
        assertTrue(p.player.containerMenu.clickMenuButton(p.player, 1));
        // The craft stores the game time of the click as the last craft tick.
        assertEquals(p.level.getGameTime(), bench.lastCraftTick());
        assertNotEquals(rest, knifePose(renderer, bench, 3.5F));
        p.tick(13);
        // The knife still moves 13 ticks after the craft, and on the fourteenth it is back at
        // rest.
        assertNotEquals(rest, knifePose(renderer, bench, 0));
        p.tick(1);
        assertEquals(rest, knifePose(renderer, bench, 0));
    }

    private static Matrix4f knifePose(BlockEntityRenderer<AbstractStationTileEntity> renderer, AbstractStationTileEntity bench, float partial) {
        ItemRenderer items = MC.getItemRenderer();
        int before = items.rendered.size();
        renderer.render(bench, partial, new PoseStack(), buffers(), 0, 0);
        // Each render draws exactly one item, the knife, in the FIXED context.
        assertEquals(before + 1, items.rendered.size());
        ItemRenderer.Rendered knife = items.rendered.get(before);
        assertTrue(knife.context() == ItemDisplayContext.FIXED && knife.stack().is(Play.item("processing_knife_e")));
        return knife.pose();
    }

    @Test
    void repairStationFloatsEachItemAndBoltsWorkingSlots() {
        var renderer = renderer(TalteMexModBlockEntities.REPAIR_STATION.get());
        pylon(at.relative(Direction.NORTH), 1000);
        open("repair_station");
        set(0, worn("crystal_alloy_sword_e", 100));
        set(2, Play.stack("crystal_alloy_dagger_e", 1));
        p.tick(1);
        ItemRenderer items = MC.getItemRenderer();
        int before = items.rendered.size();
        var buffers = buffers();
        renderer.render(station(), 0, new PoseStack(), buffers, 0, 0);
        assertEquals(List.of(Play.item("crystal_alloy_sword_e"), Play.item("crystal_alloy_dagger_e")),
                items.rendered.subList(before, items.rendered.size()).stream().map(r -> r.stack().getItem()).toList());
        // m31 is the pose's y translation; each item floats near 1.125, within 0.016.
        items.rendered.subList(before, items.rendered.size()).forEach(r -> assertEquals(1.125, r.pose().m31(), 0.016));
        assertEquals(1, buffers.builders.size());
        // All the bolt vertices go to one buffer.
        assertEquals(5 * 2 * 2 * 8, buffers.builders.values().iterator().next().vertices.size());
    }

    @Test
    void modelLayersBakeAndArmourPiecesGetTheirSetsModel() {
        EntityRenderersEvent.RegisterLayerDefinitions layers = new EntityRenderersEvent.RegisterLayerDefinitions();
        p.game.modBus.post(layers);
        // All thirteen registered layers must bake.
        assertEquals(13, layers.getLayerDefinitions().size());
        layers.getLayerDefinitions().keySet().forEach(layer -> assertNotNull(MC.getEntityModels().bakeLayer(layer)));
        RegisterClientExtensionsEvent extensions = new RegisterClientExtensionsEvent();
        p.game.modBus.post(extensions);
        String[] sets = {"crystal_alloy", "carapace", "bone"};
        for (int i = 0; i < 3; i++) {
            var chest = model(extensions, sets[i] + "_chestplate_e", EquipmentSlot.CHEST);
            var legs = model(extensions, sets[i] + "_leggings_e", EquipmentSlot.LEGS);
            // A second request returns the same model instance.
            assertSame(chest, model(extensions, sets[i] + "_chestplate_e", EquipmentSlot.CHEST));
            // The expected pivots are x, y, z triples for the chest model's body and arms, then
            // the leg model's body and legs.
            float[] pivots = {0, 0, 0, -5, 2, 0, 5, 2, 0, 0, 0, 0, -1.9F, 12, 0, 1.9F, 12, 0}, found = new float[18];
            ModelPart[] parts = {chest.body, chest.rightArm, chest.leftArm, legs.body, legs.rightLeg, legs.leftLeg};
            for (int j = 0; j < 6; j++) System.arraycopy(new float[] {parts[j].x, parts[j].y, parts[j].z}, 0, found, j * 3, 3);
            assertArrayEquals(pivots, found, sets[i]);
            // Each set builds its chest model from different child parts, told apart here by the
            // names cube_c1 and c0.
            assertTrue(chest.body.hasChild("cube_c1") == (i == 0) && chest.body.hasChild("c0") == (i == 1), sets[i]);
            assertNotNull(model(extensions, sets[i] + "_helmet_e", EquipmentSlot.HEAD).head);
            assertNotNull(model(extensions, sets[i] + "_boots_e", EquipmentSlot.FEET).rightLeg);
            // Asking for a hand slot gives no armour model.
            assertNull(model(extensions, sets[i] + "_boots_e", EquipmentSlot.MAINHAND));
        }
        // Each armour piece's layer texture ships.
        var assets = new ClasspathResourceManager("assets");
        List<ArmorItem> pieces = TalteMexModItems.REGISTRY.getEntries().stream().map(h -> h.get()).filter(i -> i instanceof ArmorItem).map(i -> (ArmorItem) i).toList();
        // All 72 armour items in the registry must have a texture that exists in the classpath
        // assets.
        assertEquals(72, pieces.size());
        for (ArmorItem piece : pieces)
            assertTrue(assets.getResource(piece.getArmorTexture(new ItemStack(piece), null, piece.getEquipmentSlot(), null, false)).isPresent(), piece.toString());
    }

    private static HumanoidModel<?> model(RegisterClientExtensionsEvent extensions, String item, EquipmentSlot slot) {
        return extensions.getItemExtensions(Play.item(item)).getHumanoidArmorModel(MC.player, Play.stack(item, 1), slot, null);
    }

    private static float property(String name, ItemStack stack) {
        // The property is read under the default namespace for this stack, with the client world
        // and player.
        return ItemProperties.getProperty(stack, ResourceLocation.withDefaultNamespace(name)).call(stack, MC.level, MC.player, 0);
    }

    @Test
    void bowPropertiesFollowTheDrawOfThatStack() {
        for (var holder : TalteMexModItems.REGISTRY.getEntries())
            if (holder.get() instanceof HunterBowItem bow)
                assertEquals(0F, property("pull", new ItemStack(bow)) + property("pulling", new ItemStack(bow)));
        ItemStack stack = Play.stack("crystal_alloy_bow_e", 1);
        MC.player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        MC.player.startUsingItem(InteractionHand.MAIN_HAND);
        for (int i = 0; i < 10; i++) MC.player.tick();
        // After ten ticks of use, pull equals the bow's own powerForTicks(10).
        assertEquals(((HunterBowItem) stack.getItem()).powerForTicks(10), property("pull", stack));
        assertEquals(1F, property("pulling", stack));
        // A copy of the stack reads 0, so the draw follows the stack in use and not its item.
        assertEquals(0F, property("pull", stack.copy()) + property("pulling", stack.copy()));
        MC.player.stopUsingItem();
        assertEquals(0F, property("pulling", stack));
    }

    @Test
    void brokenOverlayWashesOnlyBrokenHunterGear() {
        RegisterItemDecorationsEvent event = new RegisterItemDecorationsEvent();
        p.game.modBus.post(event);
        for (String item : List.of("crystal_alloy_bow_e", "crystal_alloy_sword_e", "crystal_alloy_chestplate_e"))
            assertEquals(1, event.getDecorators(Play.item(item)).size(), item);
        assertTrue(event.getDecorators(Play.item("processing_knife_e")).isEmpty());
        IItemDecorator decorator = event.getDecorators(Play.item("crystal_alloy_bow_e")).get(0);
        GuiGraphics g = new GuiGraphics(MC, null);
        // The decorator never takes over the rest of the decoration, returning false in both
        // cases.
        assertFalse(decorator.render(g, MC.font, worn("crystal_alloy_bow_e", 2), 4, 8));
        // An item with two points left gets no wash; with one point left, a 16 by 16 fill covers
        // the slot at (4, 8).
        assertTrue(g.fills.isEmpty());
        assertFalse(decorator.render(g, MC.font, worn("crystal_alloy_bow_e", 1), 4, 8));
        assertEquals(List.of(new GuiGraphics.Fill(4, 8, 20, 24, 0x70C01818, 0, 0)), g.fills);
        // The pose's z translation is back at 0 afterwards, so the decorator leaves the pose stack
        // as it found it.
        assertEquals(0, g.pose().last().pose().m32());
    }

    private static boolean nock(ItemStack stack, ItemDisplayContext context, PoseStack pose) throws Exception {
        Method handler = Class.forName("net.taltemex.mixin.ManaArrowNockMixin").getDeclaredMethod("taltemex$nockOnHunterBows",
                ItemStack.class, ItemDisplayContext.class, boolean.class, PoseStack.class, MultiBufferSource.class, CallbackInfo.class);
        handler.setAccessible(true);
        CallbackInfo ci = new CallbackInfo("renderNockedArrow", true);
        // The left-hand flag is derived from the display context, and the return value tells
        // whether the handler cancelled the vanilla nocked arrow.
        handler.invoke(null, stack, context, context == ItemDisplayContext.FIRST_PERSON_LEFT_HAND, pose, buffers(), ci);
        return ci.isCancelled();
    }

    @Test
    void nockedArrowDrawsOnlyForTheDrawnHunterBowAtItsNock() throws Exception {
        ItemStack stack = Play.stack("crystal_alloy_bow_e", 1);
        HunterBowItem bow = (HunterBowItem) stack.getItem();
        // Both recording lists are cleared, so only this test's draws are counted.
        ManaArrowVisual.DRAWN.clear();
        RangerManaQuiverHandRenderer.DRAWN.clear();
        PoseStack pose = new PoseStack();
        ItemDisplayContext right = ItemDisplayContext.FIRST_PERSON_RIGHT_HAND;
        assertFalse(nock(Play.stack("processing_knife_e", 1), right, pose));
        // A knife is left alone, but a hunter bow cancels the vanilla arrow even before it is
        // drawn back.
        assertTrue(nock(stack, right, pose));
        MC.player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        MC.player.startUsingItem(InteractionHand.MAIN_HAND);
        for (int i = 0; i < 20; i++) MC.player.tick();
        assertTrue(nock(stack, ItemDisplayContext.FIRST_PERSON_LEFT_HAND, pose));
        // In the left-hand view the arrow is cancelled, yet nothing is drawn.
        assertTrue(ManaArrowVisual.DRAWN.isEmpty() && RangerManaQuiverHandRenderer.DRAWN.isEmpty());
        assertTrue(nock(stack, right, pose));
        Vec3 at = bow.nockPoint(bow.pullProgress(stack, MC.player));
        ManaArrowVisual.Nocked drawn = ManaArrowVisual.DRAWN.get(0);
        // The arrow starts at the bow's nock point for its current pull, its tip is 17/16 further
        // along −x, and its three sizes are scaled by 6.6.
        assertEquals(List.of(at.x, at.y, at.z, at.x - 17 / 16.0, at.y, at.z, 0.0027 * 6.6F, 0.016 * 6.6F, 0.0065 * 6.6F), List.of(drawn.nock().x, drawn.nock().y,
                drawn.nock().z, drawn.tip().x, drawn.tip().y, drawn.tip().z, drawn.shaftRadius(), drawn.headLength(), drawn.headRadius()));
        RangerClientState.quiverActive = true;
        try {
            // With the quiver active the arrow is still cancelled, and the quiver renderer draws
            // instead of a second arrow.
            assertTrue(nock(stack, right, pose));
        } finally {
            RangerClientState.quiverActive = false;
            MC.player.stopUsingItem();
        }
        assertEquals(1, ManaArrowVisual.DRAWN.size());
        Vector3f moved = RangerManaQuiverHandRenderer.DRAWN.get(0).transformPosition(new Vector3f(0.5F, 0.5F, 0.5F));
        // The quiver's matrix carries the point (0.5, 0.5, 0.5) onto the nock point, to within
        // 1e-5.
        assertEquals(new Vector3f((float) at.x, (float) at.y, (float) at.z).distance(moved), 0, 1e-5);
        // The pose stack is left unchanged.
        assertEquals(new Matrix4f(), pose.last().pose());
    }
}
