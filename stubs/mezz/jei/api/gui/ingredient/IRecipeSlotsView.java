// Stand-in for the JEI 19 API's mezz.jei.api.gui.ingredient.IRecipeSlotsView; the mod only receives it.
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotsView {
}
