// Stand-in for NeoForge's RegisterPayloadHandlersEvent; sendToServer does the network's part: the
// payload reaches the server's handler, whose queued work runs at once as the server's thread.
package net.neoforged.neoforge.network.event;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class RegisterPayloadHandlersEvent extends Event {
    private final Map<CustomPacketPayload.Type<?>, IPayloadHandler<CustomPacketPayload>> toServer = new HashMap<>();

    /**
     * The version is ignored here; NeoForge's registrar records it so client and server can check
     * they use the same protocol.
     */
    public PayloadRegistrar registrar(String version) {
        return new PayloadRegistrar(toServer);
    }

    public void sendToServer(ServerPlayer sender, CustomPacketPayload payload) {
        IPayloadHandler<CustomPacketPayload> handler = toServer.get(payload.type());
        if (handler == null) throw new IllegalStateException("Unknown payload " + payload.type().id());
        handler.handle(payload, new IPayloadContext() {
            @Override
            public CompletableFuture<Void> enqueueWork(Runnable task) {
                return CompletableFuture.runAsync(task, Runnable::run);
            }

            @Override
            public Player player() {
                return sender;
            }
        });
    }
}
