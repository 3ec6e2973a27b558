// Stand-in for the JEI 19 API's mezz.jei.api.recipe.RecipeType: a category id, equal by id.
package mezz.jei.api.recipe;

import net.minecraft.resources.ResourceLocation;

public final class RecipeType<T> {
    private final ResourceLocation uid;

    public RecipeType(ResourceLocation uid, Class<? extends T> recipeClass) {
        // The recipe class is dropped; JEI's RecipeType keeps it for getRecipeClass.
        this.uid = uid;
    }

    public static <T> RecipeType<T> create(String nameSpace, String path, Class<? extends T> recipeClass) {
        return new RecipeType<>(ResourceLocation.fromNamespaceAndPath(nameSpace, path), recipeClass);
    }

    public ResourceLocation getUid() { return uid; }

    @Override
    public boolean equals(Object o) { return o instanceof RecipeType<?> other && uid.equals(other.uid); }

    @Override
    public int hashCode() { return uid.hashCode(); }

    @Override
    public String toString() { return "RecipeType[" + uid + "]"; }
}
