// Stand-in for Minecraft's Style: only the font.
package net.minecraft.network.chat;

import net.minecraft.resources.ResourceLocation;

public final class Style {
    public static final Style EMPTY = new Style(null);
    private final ResourceLocation font;

    private Style(ResourceLocation font) {
        this.font = font;
    }

    public Style withFont(ResourceLocation font) {
        return new Style(font);
    }

    /**
     * Null where no font is set, which the game shows in its default font.
     */
    public ResourceLocation getFont() {
        return font;
    }
}
