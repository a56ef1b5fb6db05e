// Stand-in for Minecraft's GuiGraphics: each call is written down; nothing is drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public final List<String> calls = new ArrayList<>();

    private void write(Object... parts) {
        StringBuilder call = new StringBuilder();
        for (Object part : parts) call.append(call.length() == 0 ? "" : " ").append(part);
        calls.add(call.toString());
    }

    public void blit(ResourceLocation atlas, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        write("blit", atlas, x, y, u, v, width, height, textureWidth, textureHeight);
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        write("fill", minX, minY, maxX, maxY, Integer.toHexString(color));
    }

    /**
     * The font is neither used nor recorded; Minecraft's GuiGraphics uses it to measure and draw
     * the centred text.
     */
    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        write("drawCenteredString", text, x, y, Integer.toHexString(color));
    }

    public void enableScissor(int minX, int minY, int maxX, int maxY) {
        write("enableScissor", minX, minY, maxX, maxY);
    }

    public void disableScissor() {
        write("disableScissor");
    }
}
