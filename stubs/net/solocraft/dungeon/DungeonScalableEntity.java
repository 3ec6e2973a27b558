// Stand-in for the host mod's (SoloCraft) net.solocraft.dungeon.DungeonScalableEntity: marks the host's scalable dungeon mobs.
package net.solocraft.dungeon;

public interface DungeonScalableEntity {
}
