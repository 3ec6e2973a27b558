// Stand-in for Epic Fight's yesman.epicfight.skill.Skill: a named skill, never run here.
package yesman.epicfight.skill;

public record Skill(String name) {
}
