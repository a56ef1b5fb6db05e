package net.mcreator.semote.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.mcreator.semote.EmoteRegistry;
import net.mcreator.semote.SemoteMod;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EmotePayloadTest {
    private final MinecraftServer server = new MinecraftServer();
    private final ServerPlayer alex = new ServerPlayer(server, "Alex");
    private final ServerPlayer steve = new ServerPlayer(server, "Steve");
    private final RegisterPayloadHandlersEvent network = new RegisterPayloadHandlersEvent();

    @BeforeEach
    void loadMod() {
        IEventBus modBus = BusBuilder.builder().build();
        new SemoteMod(modBus);
        modBus.post(network);
        server.getPlayerList().getPlayers().addAll(List.of(alex, steve));
    }

    @Test
    void emoteIsBroadcastToEveryPlayerInTheEmoteFont() {
        network.sendToServer(alex, new EmotePayload(5));
        for (ServerPlayer player : List.of(alex, steve)) {
            assertEquals(1, player.received.size());
            List<Component> parts = player.received.get(0).toFlatList();
            assertEquals("Alex", parts.get(0).getString());
            Component glyph = parts.get(parts.size() - 1);
            assertEquals("\uE106", glyph.getString());
            assertEquals(SemoteMod.EMOTE_FONT, glyph.getStyle().getFont());
        }
    }

    @Test
    void unknownIdsReachNobody() {
        network.sendToServer(alex, new EmotePayload(-1));
        network.sendToServer(alex, new EmotePayload(EmoteRegistry.size()));
        assertTrue(alex.received.isEmpty() && steve.received.isEmpty());
    }

    @Test
    void idTravelsAsVarInt() {
        for (int[] idAndBytes : new int[][] {{5, 1}, {300, 2}}) {
            RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
            EmotePayload.STREAM_CODEC.encode(buffer, new EmotePayload(idAndBytes[0]));
            assertEquals(idAndBytes[1], buffer.readableBytes());
            assertEquals(idAndBytes[0], EmotePayload.STREAM_CODEC.decode(buffer).emoteId());
        }
    }
}
