// Stand-in for NeoForge's PayloadRegistrar: registers payloads into the event that made it.
package net.neoforged.neoforge.network.registration;

import java.util.Map;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    private final Map<CustomPacketPayload.Type<?>, IPayloadHandler<CustomPacketPayload>> toServer;

    public PayloadRegistrar(Map<CustomPacketPayload.Type<?>, IPayloadHandler<CustomPacketPayload>> toServer) {
        this.toServer = toServer;
    }

    /**
     * A payload sent to the server is written with the codec, read back and handed to the handler.
     */
    @SuppressWarnings("unchecked")
    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(
            CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        toServer.put(type, (payload, context) -> {
            RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
            codec.encode(buffer, (T) payload);
            handler.handle(codec.decode(buffer), context);
        });
        return this;
    }
}
