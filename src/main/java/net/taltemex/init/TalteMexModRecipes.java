/*
 * Registers six custom recipe types and six matching serializers under the taltemex namespace,
 * using one deferred register for each built-in registry. Each type and its serializer share a
 * path, and each type's supplier passes that same path to simple, so the registry name, the type's
 * own id and a recipe file's type field all agree. The holders resolve only after their register's
 * registration event has run.
 */
package net.taltemex.init;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.taltemex.recipe.AlloyingRecipe;
import net.taltemex.recipe.AssemblyRecipe;
import net.taltemex.recipe.BonecuttingRecipe;
import net.taltemex.recipe.GemCuttingRecipe;
import net.taltemex.recipe.LeatherworkingRecipe;
import net.taltemex.recipe.ShapingRecipe;

public class TalteMexModRecipes {
    /**
     * The type suppliers below run when this register's registration event fires, not when the
     * class loads.
     */
    public static final DeferredRegister<RecipeType<?>> TYPES =
            DeferredRegister.create(BuiltInRegistries.RECIPE_TYPE, "taltemex");
    /**
     * Serializers need their own register because they belong to a different built-in registry
     * than the types.
     */
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(BuiltInRegistries.RECIPE_SERIALIZER, "taltemex");

    /**
     * The id given to RecipeType.simple becomes the type's toString text. Keep the name passed
     * here equal to the registration path, e.g. "gem_cutting" for taltemex:gem_cutting.
     */
    private static <T extends Recipe<?>> RecipeType<T> simple(String name) {
        // For example, simple("alloying") yields a type whose id is taltemex:alloying, which
        // matches the path ALLOYING is registered under.
        return RecipeType.simple(ResourceLocation.fromNamespaceAndPath("taltemex", name));
    }

    /**
     * The second type argument binds the type to AlloyingRecipe, so code that looks recipes up
     * through ALLOYING.get() gets AlloyingRecipe instances.
     */
    public static final DeferredHolder<RecipeType<?>, RecipeType<AlloyingRecipe>> ALLOYING =
            TYPES.register("alloying", () -> simple("alloying"));
    public static final DeferredHolder<RecipeType<?>, RecipeType<BonecuttingRecipe>> BONECUTTING =
            TYPES.register("bonecutting", () -> simple("bonecutting"));
    public static final DeferredHolder<RecipeType<?>, RecipeType<GemCuttingRecipe>> GEM_CUTTING =
            TYPES.register("gem_cutting", () -> simple("gem_cutting"));
    public static final DeferredHolder<RecipeType<?>, RecipeType<LeatherworkingRecipe>> LEATHERWORKING =
            TYPES.register("leatherworking", () -> simple("leatherworking"));
    public static final DeferredHolder<RecipeType<?>, RecipeType<ShapingRecipe>> SHAPING =
            TYPES.register("shaping", () -> simple("shaping"));
    public static final DeferredHolder<RecipeType<?>, RecipeType<AssemblyRecipe>> ASSEMBLY =
            TYPES.register("assembly", () -> simple("assembly"));

    /**
     * Serializer paths repeat the type paths above. A recipe file's type field names the
     * serializer, e.g. taltemex:alloying.
     */
    public static final DeferredHolder<RecipeSerializer<?>, AlloyingRecipe.Serializer> ALLOYING_SERIALIZER =
            SERIALIZERS.register("alloying", AlloyingRecipe.Serializer::new);
    /**
     * As with every serializer here, the supplier is a constructor reference, so one serializer
     * instance is made at registration.
     */
    public static final DeferredHolder<RecipeSerializer<?>, BonecuttingRecipe.Serializer> BONECUTTING_SERIALIZER =
            SERIALIZERS.register("bonecutting", BonecuttingRecipe.Serializer::new);
    public static final DeferredHolder<RecipeSerializer<?>, GemCuttingRecipe.Serializer> GEM_CUTTING_SERIALIZER =
            SERIALIZERS.register("gem_cutting", GemCuttingRecipe.Serializer::new);
    public static final DeferredHolder<RecipeSerializer<?>, LeatherworkingRecipe.Serializer> LEATHERWORKING_SERIALIZER =
            SERIALIZERS.register("leatherworking", LeatherworkingRecipe.Serializer::new);
    public static final DeferredHolder<RecipeSerializer<?>, ShapingRecipe.Serializer> SHAPING_SERIALIZER =
            SERIALIZERS.register("shaping", ShapingRecipe.Serializer::new);
    public static final DeferredHolder<RecipeSerializer<?>, AssemblyRecipe.Serializer> ASSEMBLY_SERIALIZER =
            SERIALIZERS.register("assembly", AssemblyRecipe.Serializer::new);

    /**
     * The class only holds static registers and holders, and it cannot be instantiated.
     */
    private TalteMexModRecipes() {}
}
