/*
 * Drives a fresh SemoteExample per test through its text commands and checks two things: whether
 * the mod took each mouse event, and which glyphs reached the chat input. Clicks at 310,230 hit
 * the button and at 230,138 the first visible icon; an expected glyph's code minus 0xE101 is the
 * emote index.
 */
package net.mcreator.semote.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.semote.example.SemoteExample;
import org.junit.jupiter.api.Test;

/**
 * The button is at 306,226, the panel at 217,97, the first icon at 225,133 and the scrollbar at
 * x 314, y 133..217 on the 320 x 240 chat screen.
 */
class ChatEmoteButtonHandlerTest {
    private final SemoteExample game = new SemoteExample();

    private String input() {
        return game.chat.input.getValue();
    }

    @Test
    void buttonOpensAndClosesThePanel() {
        assertFalse(game.run("click 230 138"));
        assertTrue(game.run("click 310 230"));
        assertTrue(game.run("click 230 138"));
        assertTrue(game.run("click 310 230"));
        // This click lands where the panel is closed, so only the one glyph picked while it was
        // open reaches the input.
        assertFalse(game.run("click 230 138"));
        assertEquals("\uE101", input());
    }

    @Test
    void switchingCategoryResetsTheScrollAndReselectingKeepsIt() {
        game.run("click 310 230");
        game.run("scroll 230 150 -1");
        game.run("click 255 123");
        game.run("click 230 138");
        game.run("click 279 123");
        game.run("click 230 138");
        assertEquals("\uE106\uE146", input());
    }

    @Test
    void wheelMovesOneRowWithinTheScrollRange() {
        game.run("click 310 230");
        game.run("scroll 230 150 1");
        game.run("click 230 138");
        game.run("scroll 230 150 -1");
        game.run("click 230 138");
        for (int notch = 0; notch < 20; notch++) game.run("scroll 230 150 -3");
        game.run("click 230 138");
        // Twenty notches of -3 stop at the end of the range, whose first visible icon is emote 45.
        assertEquals("\uE101\uE106\uE12E", input());
    }

    @Test
    void draggingTheScrollbarEndsOnRelease() {
        game.run("click 310 230");
        assertTrue(game.run("press 314 133"));
        assertTrue(game.run("drag 314 217"));
        game.run("release 314 217");
        assertFalse(game.run("drag 314 133"));
        game.run("click 230 138");
        assertEquals("\uE12E", input());
    }

    @Test
    void onlyLeftClicksInsideTheOpenPanelAreTaken() {
        game.run("click 310 230");
        assertFalse(game.run("click 230 138 1"));
        assertFalse(game.run("click 100 100"));
        assertTrue(game.run("click 220 100"));
        assertEquals("", input());
    }
}
