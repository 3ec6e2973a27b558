// Stand-in for the JER API's jeresources.api.conditionals.LightLevel, written from the mod's calls.
package jeresources.api.conditionals;

public class LightLevel {
    public static final LightLevel any = new LightLevel();

    private LightLevel() {
    }
}
