// Stand-in for the JEI 19 API's mezz.jei.api.gui.drawable.IDrawable.
package mezz.jei.api.gui.drawable;

public interface IDrawable {
    int getWidth();

    int getHeight();
}
