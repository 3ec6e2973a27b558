// Stand-in for the JER API's jeresources.api.conditionals.Conditional; the mod passes none.
package jeresources.api.conditionals;

public class Conditional {
}
