// Stand-in for Minecraft's ChatScreen: the chat input, placed as the game places it.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.EditBox;

public class ChatScreen extends Screen {
    public EditBox input;

    @Override
    protected void init() {
        input = new EditBox(4, height - 12, width - 4, 12);
    }
}
