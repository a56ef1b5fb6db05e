package net.mcreator.semote.network;

import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class ModNetworking {
    private ModNetworking() {
    }

    /**
     * Emotes travel only from client to server; the server answers with a chat broadcast.
     */
    public static void register(final RegisterPayloadHandlersEvent event) {
        final PayloadRegistrar registrar = event.registrar("1");
        registrar.playToServer(EmotePayload.TYPE, EmotePayload.STREAM_CODEC, EmotePayload::handleServer);
    }
}
