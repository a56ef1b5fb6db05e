/*
 * Checks the emote table against its fixed size and its glyph mapping, in which emote i is the
 * single character 0xE101 + i, and against the packaged resources. The resource test walks every
 * index, checking that its texture file exists and that the font JSON names that file with ascent
 * 7 and the emote's own glyph, then that mods.toml carries the mod id.
 */
package net.mcreator.semote;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class EmoteRegistryTest {
    private static final int LAST = EmoteRegistry.size() - 1;

    @Test
    void glyphsAndValidityAtTheBounds() {
        assertEquals(374, EmoteRegistry.size());
        assertEquals("\uE101", EmoteRegistry.emoteText(0));
        // LAST is 373 here, so the last glyph is U+E276.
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

    @Test
    void resourcesHoldEveryEmoteAndTheModId() throws IOException {
        // A font named ns:name is read from /assets/ns/font/name.json.
        String font = read("/assets/" + SemoteMod.EMOTE_FONT.toString().replace(":", "/font/") + ".json");
        for (int i = 0; i < EmoteRegistry.size(); i++) {
            String[] texture = EmoteRegistry.texture(i).toString().split(":");
            assertNotNull(getClass().getResource("/assets/" + texture[0] + "/" + texture[1]), texture[1]);
            String file = texture[1].substring("textures/".length());
            // The match expects compact JSON, with no spaces around colons or commas.
            assertTrue(font.contains("\"file\":\"" + file + "\",\"ascent\":7,\"chars\":[\"" + EmoteRegistry.emoteText(i) + "\"]"), file);
        }
        assertTrue(read("/META-INF/neoforge.mods.toml").contains("modId=\"" + SemoteMod.MODID + "\""));
    }

    private String read(String resource) throws IOException {
        return new String(getClass().getResourceAsStream(resource).readAllBytes(), StandardCharsets.UTF_8);
    }
}
