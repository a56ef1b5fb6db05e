// Stand-in for Minecraft's EditBox: a text field with a cursor.
package net.minecraft.client.gui.components;

public class EditBox {
    private final int x;
    private final int y;
    private final int width;
    private String value = "";
    private int cursor;

    public EditBox(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public String getValue() {
        return value;
    }

    /**
     * Unlike Minecraft's EditBox, no length limit or character filter applies here.
     */
    public void insertText(String text) {
        value = value.substring(0, cursor) + text + value.substring(cursor);
        cursor += text.length();
    }
}
