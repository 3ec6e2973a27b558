// Stand-in for the JEI 19 API's mezz.jei.api.recipe.IFocusGroup; the mod only receives it.
package mezz.jei.api.recipe;

public interface IFocusGroup {
    boolean isEmpty();
}
