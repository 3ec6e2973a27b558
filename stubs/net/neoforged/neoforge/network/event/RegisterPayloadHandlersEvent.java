// Stand-in for NeoForge 21.1's net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent: keeps what registrars register.
package net.neoforged.neoforge.network.event;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class RegisterPayloadHandlersEvent extends Event implements IModBusEvent {
    private final List<PayloadRegistrar.Registration> registrations = new ArrayList<>();

    public PayloadRegistrar registrar(String version) { return new PayloadRegistrar(version, false, registrations); }

    // Not in NeoForge: every payload registered through this event's registrars.
    public List<PayloadRegistrar.Registration> getRegistrations() { return List.copyOf(registrations); }
}
