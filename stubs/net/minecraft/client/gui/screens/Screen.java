// Stand-in for Minecraft's Screen: its size, set when it is opened.
package net.minecraft.client.gui.screens;

public abstract class Screen {
    public int width;
    public int height;

    public void init(int width, int height) {
        this.width = width;
        this.height = height;
        init();
    }

    protected void init() {
    }
}
