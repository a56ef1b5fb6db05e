// Stand-in for Minecraft's chat Component: styled text with appended parts.
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }

    MutableComponent copy();

    String getString();

    Style getStyle();

    List<Component> toFlatList();
}
