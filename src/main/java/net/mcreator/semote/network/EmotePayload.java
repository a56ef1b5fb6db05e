/*
 * Receives an emote id and, on the server side, turns a registered id into a chat line of the
 * sender's display name followed by the emote text in the emote font, sent to every player. The
 * handler runs its work through the payload context's work queue and drops the packet if the
 * sender is not a server player or the id is unknown.
 */
package net.mcreator.semote.network;

import net.mcreator.semote.EmoteRegistry;
import net.mcreator.semote.SemoteMod;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record EmotePayload(int emoteId) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<EmotePayload> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("semote", "emote"));

    /**
     * Only emoteId is written, as a VarInt, so small ids fit in one byte; decoding rebuilds the
     * record through its constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, EmotePayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT,
            EmotePayload::emoteId,
            EmotePayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handleServer(final EmotePayload payload, final IPayloadContext context) {
        context.enqueueWork(() -> {
            // Without a server player there is no name to prefix and no server to broadcast
            // through.
            if (!(context.player() instanceof ServerPlayer player)) return;

            if (!EmoteRegistry.isValid(payload.emoteId())) return; // игнорируем неизвестные id

            // Сам emote с кастомным шрифтом
            Component emote = Component.literal(EmoteRegistry.emoteText(payload.emoteId()))
                    .setStyle(Style.EMPTY.withFont(SemoteMod.EMOTE_FONT));

            // Сообщение в чат: "<Ник> <emote>"
            Component message = player.getDisplayName().copy()
                    .append(Component.literal(" "))
                    .append(emote);

            // Passing false shows the line in chat rather than in the action bar overlay.
            player.server.getPlayerList().broadcastSystemMessage(message, false);
        });
    }
}
