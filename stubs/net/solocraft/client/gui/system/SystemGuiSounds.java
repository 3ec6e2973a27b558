// Stand-in for the host mod's (SoloCraft) net.solocraft.client.gui.system.SystemGuiSounds: records the sounds asked for.
package net.solocraft.client.gui.system;

import java.util.ArrayList;
import java.util.List;

public class SystemGuiSounds {
    // Not in the host: the sounds played, and a failure a test may set to make every sound throw.
    public static final List<String> PLAYED = new ArrayList<>();
    public static RuntimeException failure;

    private static void play(String sound) {
        if (failure != null) { throw failure; }
        PLAYED.add(sound);
    }

    public static void enter() { play("enter"); }
    public static void exit() { play("exit"); }
    public static void switchInsideSystem() { play("switch"); }
    public static void notification() { play("notification"); }
    public static void negativeNotification() { play("negative_notification"); }
}
