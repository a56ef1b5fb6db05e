package net.mcreator.semote;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class EmoteRegistryTest {
    private static final int LAST = EmoteRegistry.size() - 1;

    @Test
    void glyphsAndValidityAtTheBounds() {
        assertEquals(374, EmoteRegistry.size());
        assertEquals("\uE101", EmoteRegistry.emoteText(0));
        assertEquals(String.valueOf((char) (0xE101 + LAST)), EmoteRegistry.emoteText(LAST));
        assertFalse(EmoteRegistry.isValid(-1));
        assertTrue(EmoteRegistry.isValid(0) && EmoteRegistry.isValid(LAST));
        assertFalse(EmoteRegistry.isValid(LAST + 1));
    }

    @Test
    void classicEmotesComeFirst() {
        assertTrue(EmoteRegistry.isClassic(68));
        assertFalse(EmoteRegistry.isClassic(69));
        assertEquals("emojis_48x48_1", EmoteRegistry.name(69));
    }

    @Test
    void firstTextureIsTheModsEmoteTexture() {
        assertEquals(SemoteMod.EMOTE_TEXTURE, EmoteRegistry.texture(0));
    }
}
