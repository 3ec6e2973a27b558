// Stand-in for Epic Fight's yesman.epicfight.api.ex_cap.data.ProviderConditional: a named style condition.
package yesman.epicfight.api.ex_cap.data;

public record ProviderConditional(String name) {
}
