package net.taltemex.client.renderer.shader;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterShadersEvent;
import net.taltemex.TalteMexMod;

/**
 * Owner of the glass station screens' shader background.
 */
@EventBusSubscriber(modid = "taltemex", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class StationBackgroundShader {

    /**
     * The shader is built for position and texture vertices only, so anything drawn with it must
     * use POSITION_TEX.
     */
    private static final ResourceLocation ID = ResourceLocation.fromNamespaceAndPath("taltemex", "station_background");

    /**
     * {@code null} until the shader compiles, and after a failed compile.
     */
    @Nullable
    private static ShaderInstance instance;

    private StationBackgroundShader() {}

    /**
     * The compiled shader, or {@code null} if {@code station_background} is not loaded right now.
     */
    @Nullable
    public static ShaderInstance get() {
        return instance;
    }

    @SubscribeEvent
    public static void onRegisterShaders(RegisterShadersEvent event) {
        try {
            // The constructor compiles now and can throw. The instance is published only through
            // the callback, so get() stays null until the reload hands it over.
            event.registerShader(new ShaderInstance(event.getResourceProvider(), ID, DefaultVertexFormat.POSITION_TEX),
                    loaded -> instance = loaded);
        } catch (Exception e) {
            // A broken shader must not abort the reload; the station screens fall back to a plain background.
            instance = null;
            TalteMexMod.LOGGER.warn("Could not load the station background shader; station screens will use the plain fallback background.", e);
        }
    }
}
