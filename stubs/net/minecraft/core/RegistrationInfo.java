// Stand-in for Minecraft 1.21.1's net.minecraft.core.RegistrationInfo (known-pack and lifecycle data left out), written from the callers.
package net.minecraft.core;

public record RegistrationInfo() {
    public static final RegistrationInfo BUILT_IN = new RegistrationInfo();
}
