// Stand-in for the host mod's (SoloCraft) net.solocraft.util.RangerClientState.
package net.solocraft.util;

public class RangerClientState {
    public static boolean quiverActive;
}
