// Stand-in for Minecraft 1.21.1's net.minecraft.world.entity.HumanoidArm, written from the mod's calls.
package net.minecraft.world.entity;

public enum HumanoidArm {
    LEFT,
    RIGHT;

    public HumanoidArm getOpposite() { return this == LEFT ? RIGHT : LEFT; }
}
