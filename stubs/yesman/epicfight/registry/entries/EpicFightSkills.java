// Stand-in for Epic Fight's yesman.epicfight.registry.entries.EpicFightSkills, written from the mod's calls.
package yesman.epicfight.registry.entries;

import java.util.function.Supplier;

import com.google.common.base.Suppliers;

import yesman.epicfight.skill.Skill;

public class EpicFightSkills {
    public static final Supplier<Skill> EVISCERATE = Suppliers.ofInstance(new Skill("eviscerate"));
    public static final Supplier<Skill> BLADE_RUSH = Suppliers.ofInstance(new Skill("blade_rush"));
}
