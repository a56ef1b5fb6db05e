/*
 * Sends emotes through the example's registration event and checks that a valid id reaches both
 * players as Alex's name plus the glyph in the emote font, that ids outside 0 to size - 1 reach
 * nobody, and that the id's wire size follows VarInt.
 */
package net.mcreator.semote.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.mcreator.semote.EmoteRegistry;
import net.mcreator.semote.SemoteMod;
import net.mcreator.semote.example.SemoteExample;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

class EmotePayloadTest {
    private final SemoteExample game = new SemoteExample();

    @Test
    void emoteIsBroadcastToEveryPlayerInTheEmoteFont() {
        game.run("emote 5");
        for (ServerPlayer player : List.of(game.alex, game.steve)) {
            assertEquals(1, player.received.size());
            assertEquals("Alex \uE106", player.received.get(0).getString());
            Component glyph = player.received.get(0).toFlatList().get(2);
            assertEquals(SemoteMod.EMOTE_FONT, glyph.getStyle().getFont());
        }
    }

    @Test
    void unknownIdsReachNobody() {
        game.run("emote -1");
        game.run("emote " + EmoteRegistry.size());
        assertTrue(game.alex.received.isEmpty() && game.steve.received.isEmpty());
    }

    @Test
    void idTravelsAsVarInt() {
        // 300 is 0b100101100, which splits into the seven-bit groups 0101100 and 10, so two bytes;
        // 5 fits in one.
        for (int[] idAndBytes : new int[][] {{5, 1}, {300, 2}}) {
            RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
            EmotePayload.STREAM_CODEC.encode(buffer, new EmotePayload(idAndBytes[0]));
            assertEquals(idAndBytes[1], buffer.readableBytes());
            assertEquals(idAndBytes[0], EmotePayload.STREAM_CODEC.decode(buffer).emoteId());
        }
    }
}
