/*
 * Adds an emote picker to the client chat screen: a small emote icon sits at the right end of the
 * chat input and toggles a panel that slides in from the right. The panel shows the emotes of one
 * of two categories in a scrollable five-column grid, and clicking an icon inserts that emote's
 * text into the input. Each ChatScreen gets its own OverlayState, created on init. updateLayout
 * recomputes the geometry on every render and on each input event that needs it, finding the input
 * box by reflection. Rendering and hit-testing share those stored positions, and handled clicks,
 * drags and scrolls are cancelled so the chat screen does not also act on them.
 */
package net.mcreator.semote.client;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadLocalRandom;

import net.mcreator.semote.EmoteRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ScreenEvent;

@EventBusSubscriber(modid = "semote", value = Dist.CLIENT)
public class ChatEmoteButtonHandler {
    /**
     * Weak keys let a closed ChatScreen and its state be collected without explicit removal.
     */
    private static final Map<ChatScreen, OverlayState> STATES = new WeakHashMap<>();
    private static final int BUTTON_SIZE = 12;
    private static final int EMOTE_SIZE = 12;
    /**
     * Grid pitch: each 12-pixel emote plus 5 pixels of spacing.
     */
    private static final int SLOT_SIZE = 17;
    private static final int PANEL_PADDING = 8;
    private static final int TITLE_HEIGHT = 16;
    private static final int CATEGORY_HEIGHT = 20;
    private static final int HEADER_HEIGHT = TITLE_HEIGHT + CATEGORY_HEIGHT;
    private static final int CATEGORY_ICON_SIZE = 14;
    private static final int CATEGORY_GAP = 10;
    private static final int COLS = 5;
    private static final int VISIBLE_ROWS = 5;
    private static final int CATEGORY_CLASSIC = 0;
    private static final int CATEGORY_EMOJIS = 1;
    /**
     * Both index arrays are built once, when the class initializes, from whatever the registry
     * holds at that moment.
     */
    private static final int[] CLASSIC_EMOTES = collectCategory(true);
    private static final int[] EMOJIS_EMOTES = collectCategory(false);

    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        if (event.getScreen() instanceof ChatScreen chat) {
            OverlayState s = new OverlayState();
            // The registry must hold at least one emote, because nextInt throws for a bound of
            // zero.
            s.buttonEmoteIndex = ThreadLocalRandom.current().nextInt(EmoteRegistry.size());
            s.selectedCategory = CATEGORY_CLASSIC;
            // Each tab shows a random emote from its own category, or the button's emote if that
            // category is empty.
            s.classicCategoryIconIndex = pickCategoryIcon(CLASSIC_EMOTES, s.buttonEmoteIndex);
            s.emojisCategoryIconIndex = pickCategoryIcon(EMOJIS_EMOTES, s.buttonEmoteIndex);
            s.panelOpen = false;
            s.anim = 0f;
            STATES.put(chat, s);
            // The result is ignored here because render and input handlers call updateLayout again
            // before using any position.
            updateLayout(chat);
        }
    }

    @SubscribeEvent
    public static void onScreenRender(ScreenEvent.Render.Post event) {
        if (!(event.getScreen() instanceof ChatScreen chat)) return;
        // Screens that missed the init event get a default state: panel closed, classic category,
        // button showing emote index 0.
        OverlayState s = STATES.computeIfAbsent(chat, c -> new OverlayState());
        if (!updateLayout(chat)) return;

        GuiGraphics g = event.getGuiGraphics();
        Minecraft mc = Minecraft.getInstance();
        float target = s.panelOpen ? 1f : 0f;
        // Each frame moves anim 18% of the way to its target, e.g. 0, 0.18, 0.3276 when opening;
        // closing snaps to zero below 0.001 so the panel stops drawing.
        s.anim += (target - s.anim) * 0.18f;
        if (s.anim < 0.001f) s.anim = 0f;

        renderIcon(g, EmoteRegistry.texture(s.buttonEmoteIndex), s.buttonX, s.buttonY, s.buttonSize, event.getMouseX(), event.getMouseY());

        if (s.anim <= 0f) {
            return;
        }

        // The slide offset pushes the panel right by its unrevealed fraction: at anim 0.18, eased
        // is about 0.4486, so a 101-pixel panel is shifted 55 pixels.
        float eased = easeOutCubic(s.anim);
        float inv = 1f - eased;
        int w = s.panelWidth;
        int h = s.panelHeight;
        int slide = (int) (w * inv);
        int x = s.panelX + slide;
        int y = s.panelY;
        g.fill(x, y, x + w, y + h, 0xDD121212);
        g.fill(x, y, x + w, y + TITLE_HEIGHT, 0xFF1E1E1E);
        g.fill(x, y + TITLE_HEIGHT, x + w, y + HEADER_HEIGHT, 0xFF181818);
        g.fill(x, y, x + w, y + 1, 0xFF4DA3FF);
        g.drawCenteredString(mc.font, "SEmotes", x + w / 2, y + 4, 0xFFFFFF);

        renderCategoryButton(g, x + s.classicCategoryX, y + s.categoryY, s.classicCategoryIconIndex,
                s.selectedCategory == CATEGORY_CLASSIC, event.getMouseX(), event.getMouseY());
        renderCategoryButton(g, x + s.emojisCategoryX, y + s.categoryY, s.emojisCategoryIconIndex,
                s.selectedCategory == CATEGORY_EMOJIS, event.getMouseX(), event.getMouseY());

        // The scissor box moves with the slide so partly scrolled-out icons are clipped at the
        // content edges.
        int[] visibleEmotes = visibleEmotes(s);
        int contentY = y + HEADER_HEIGHT;
        g.enableScissor(s.contentX + slide, contentY, s.contentX + s.contentWidth + slide, contentY + s.contentHeight);
        for (int i = 0; i < visibleEmotes.length; i++) {
            int row = i / COLS;
            int ex = s.contentX + (i % COLS) * SLOT_SIZE + slide;
            int ey = contentY + row * SLOT_SIZE - s.scrollOffset;
            // Only icons entirely outside the content area are skipped; partly visible ones are
            // drawn and clipped by the scissor.
            if (ey + EMOTE_SIZE < contentY || ey > contentY + s.contentHeight) continue;
            renderIcon(g, EmoteRegistry.texture(visibleEmotes[i]), ex, ey, EMOTE_SIZE, event.getMouseX(), event.getMouseY());
        }
        g.disableScissor();

        if (s.maxScroll > 0 && eased > 0.15f) {
            int trackX = x + w - 4;
            g.fill(trackX, contentY, trackX + 2, contentY + s.contentHeight, 0xFF2A2A2A);
            // Same formula as scrollThumbHeight: with 8 rows (136 px) in an 85-pixel view,
            // maxScroll is 51 and the thumb is 7225 / 136 = 53 pixels tall.
            int thumbH = Math.max(10, s.contentHeight * s.contentHeight / (s.contentHeight + s.maxScroll));
            int thumbY = contentY + ((s.contentHeight - thumbH) * s.scrollOffset / s.maxScroll);
            g.fill(trackX, thumbY, trackX + 2, thumbY + thumbH, 0xFF4DA3FF);
        }
    }

    @SubscribeEvent
    public static void onMousePressed(ScreenEvent.MouseButtonPressed.Pre event) {
        if (!(event.getScreen() instanceof ChatScreen chat)) return;
        // Only the left button interacts with the overlay.
        if (event.getButton() != 0) return;

        EditBox field = findChatField(chat);
        if (field == null) return;

        OverlayState s = STATES.computeIfAbsent(chat, c -> new OverlayState());
        if (!updateLayout(chat)) return;

        double mx = event.getMouseX();
        double my = event.getMouseY();

        // The toggle button is tested before panelOpen, so it works whether the panel is open or
        // closed.
        if (isInside(mx, my, s.buttonX, s.buttonY, s.buttonSize, s.buttonSize)) {
            s.panelOpen = !s.panelOpen;
            Minecraft.getInstance().player.playSound(SoundEvents.UI_BUTTON_CLICK.value(), 0.8f, s.panelOpen ? 1f : 0.9f);
            event.setCanceled(true);
            return;
        }

        if (!s.panelOpen) return;

        // Hit tests use the unslid panel position, so clicks during the animation land where the
        // panel will end up.
        if (s.maxScroll > 0) {
            int trackX = s.panelX + s.panelWidth - 4;
            int contentY = s.panelY + HEADER_HEIGHT;
            int thumbH = scrollThumbHeight(s);
            int thumbY = scrollThumbY(s, contentY, thumbH);
            if (isInside(mx, my, trackX, contentY, 2, s.contentHeight)) {
                s.draggingScroll = true;
                // Grabbing the thumb keeps the same point under the cursor; clicking elsewhere on
                // the track centres the thumb on the cursor and jumps there at once.
                s.scrollGrabOffset = isInside(mx, my, trackX, thumbY, 2, thumbH) ? (int) my - thumbY : thumbH / 2;
                updateScrollFromDrag(s, (int) my, contentY);
                event.setCanceled(true);
                return;
            }
        }

        if (isInside(mx, my, s.panelX + s.classicCategoryX, s.panelY + s.categoryY, CATEGORY_ICON_SIZE, CATEGORY_ICON_SIZE)) {
            setCategory(s, CATEGORY_CLASSIC);
            playClick(0.95f);
            event.setCanceled(true);
            return;
        }
        if (isInside(mx, my, s.panelX + s.emojisCategoryX, s.panelY + s.categoryY, CATEGORY_ICON_SIZE, CATEGORY_ICON_SIZE)) {
            setCategory(s, CATEGORY_EMOJIS);
            playClick(0.95f);
            event.setCanceled(true);
            return;
        }

        int[] visibleEmotes = visibleEmotes(s);
        int contentY = s.panelY + HEADER_HEIGHT;
        for (int i = 0; i < visibleEmotes.length; i++) {
            int row = i / COLS;
            int ex = s.contentX + (i % COLS) * SLOT_SIZE;
            int ey = contentY + row * SLOT_SIZE - s.scrollOffset;
            // Stricter than rendering: only fully visible icons are clickable, so a half-clipped
            // icon at the top or bottom edge ignores clicks.
            if (ey < contentY || ey + EMOTE_SIZE > contentY + s.contentHeight) continue;
            if (isInside(mx, my, ex, ey, EMOTE_SIZE, EMOTE_SIZE)) {
                field.insertText(EmoteRegistry.emoteText(visibleEmotes[i]));
                Minecraft.getInstance().player.playSound(SoundEvents.UI_BUTTON_CLICK.value(), 0.6f, 1.2f);
                event.setCanceled(true);
                return;
            }
        }

        // Clicks on empty parts of the panel are swallowed so they do not reach the chat behind
        // it.
        if (isInside(mx, my, s.panelX, s.panelY, s.panelWidth, s.panelHeight)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onMouseReleased(ScreenEvent.MouseButtonReleased.Pre event) {
        if (!(event.getScreen() instanceof ChatScreen chat)) return;
        if (event.getButton() != 0) return;
        // get rather than computeIfAbsent, since a release with no state has no drag to end.
        OverlayState s = STATES.get(chat);
        if (s == null) return;
        // Cleared wherever the button is released, ending any scrollbar drag.
        s.draggingScroll = false;
    }

    @SubscribeEvent
    public static void onMouseDragged(ScreenEvent.MouseDragged.Pre event) {
        if (!(event.getScreen() instanceof ChatScreen chat)) return;
        if (event.getMouseButton() != 0) return;
        OverlayState s = STATES.get(chat);
        // Drags only scroll after a press on the scrollbar track set draggingScroll.
        if (s == null || !s.panelOpen || !s.draggingScroll || !updateLayout(chat)) return;

        updateScrollFromDrag(s, (int) event.getMouseY(), s.panelY + HEADER_HEIGHT);
        event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onMouseScrolled(ScreenEvent.MouseScrolled.Pre event) {
        if (!(event.getScreen() instanceof ChatScreen chat)) return;
        OverlayState s = STATES.computeIfAbsent(chat, c -> new OverlayState());
        if (!s.panelOpen || !updateLayout(chat)) return;
        if (!isInside(event.getMouseX(), event.getMouseY(), s.panelX, s.panelY, s.panelWidth, s.panelHeight)) return;

        // One slot per wheel event whatever the delta's size; a positive delta scrolls up, e.g.
        // offset 34 becomes 17, then is clamped to 0 to maxScroll.
        int next = s.scrollOffset - (int) Math.signum(event.getScrollDeltaY()) * SLOT_SIZE;
        s.scrollOffset = Mth.clamp(next, 0, s.maxScroll);
        event.setCanceled(true);
    }

    private static boolean updateLayout(ChatScreen chat) {
        EditBox field = findChatField(chat);
        if (field == null) return false;

        OverlayState s = STATES.computeIfAbsent(chat, c -> new OverlayState());
        // Ceiling division: 23 emotes give (23 + 4) / 5 = 5 rows.
        int rows = (visibleEmotes(s).length + COLS - 1) / COLS;

        s.buttonSize = BUTTON_SIZE;
        // The button sits 2 pixels inside the input's right edge and 2 pixels above its top.
        s.buttonX = field.getX() + field.getWidth() - s.buttonSize - 2;
        s.buttonY = field.getY() - 2;

        // With the constants, the panel is 16 + 85 = 101 pixels wide and 36 + 85 + 8 = 129 tall.
        s.panelWidth = PANEL_PADDING * 2 + COLS * SLOT_SIZE;
        s.panelHeight = HEADER_HEIGHT + VISIBLE_ROWS * SLOT_SIZE + PANEL_PADDING;
        // The panel's right edge lines up with the button's, kept at least 2 pixels from both
        // screen sides.
        s.panelX = Mth.clamp(s.buttonX + s.buttonSize - s.panelWidth, 2, chat.width - s.panelWidth - 2);
        s.panelY = Math.max(2, field.getY() - s.panelHeight - 2);

        int categoriesWidth = CATEGORY_ICON_SIZE * 2 + CATEGORY_GAP;
        // Tab offsets are relative to the panel: (101 - 38) / 2 = 31 for classic, 55 for emojis,
        // and categoryY is 16 + 3 = 19.
        s.classicCategoryX = (s.panelWidth - categoriesWidth) / 2;
        s.emojisCategoryX = s.classicCategoryX + CATEGORY_ICON_SIZE + CATEGORY_GAP;
        s.categoryY = TITLE_HEIGHT + (CATEGORY_HEIGHT - CATEGORY_ICON_SIZE) / 2;

        // Content positions are absolute screen coordinates, unlike the panel-relative tab
        // offsets.
        s.contentX = s.panelX + PANEL_PADDING;
        s.contentY = s.panelY + HEADER_HEIGHT;
        s.contentWidth = COLS * SLOT_SIZE;
        s.contentHeight = VISIBLE_ROWS * SLOT_SIZE;

        s.maxScroll = Math.max(0, rows * SLOT_SIZE - s.contentHeight);
        // Re-clamping keeps the offset valid after a category switch shrinks the content.
        s.scrollOffset = Mth.clamp(s.scrollOffset, 0, s.maxScroll);
        return true;
    }

    // The chat input box is private, so it is located by scanning the screen's fields for an EditBox.
    private static EditBox findChatField(ChatScreen chat) {
        try {
            // The first EditBox among the declared fields wins; any reflection exception is
            // swallowed and yields null, which callers treat as no overlay.
            for (Field f : ChatScreen.class.getDeclaredFields()) {
                f.setAccessible(true);
                Object v = f.get(chat);
                if (v instanceof EditBox e) return e;
            }
        } catch (Exception ignored) {}
        return null;
    }

    private static void renderIcon(GuiGraphics g, ResourceLocation tex, int x, int y, int size, double mx, double my) {
        // The whole texture is scaled into a size-by-size square; hovering adds a faint white
        // overlay.
        g.blit(tex, x, y, 0, 0, size, size, size, size);
        if (isInside(mx, my, x, y, size, size)) {
            g.fill(x, y, x + size, y + size, 0x22FFFFFF);
        }
    }

    private static void renderCategoryButton(GuiGraphics g, int x, int y, int emoteIndex, boolean selected, double mx, double my) {
        int bg = selected ? 0xFF2C2C2C : 0xFF1F1F1F;
        int border = selected ? 0xFF4DA3FF : 0xFF333333;
        // The background is one pixel larger than the icon on each side; selection adds four
        // 1-pixel border strips over that margin.
        g.fill(x - 1, y - 1, x + CATEGORY_ICON_SIZE + 1, y + CATEGORY_ICON_SIZE + 1, bg);
        if (selected) {
            g.fill(x - 1, y - 1, x + CATEGORY_ICON_SIZE + 1, y, border);
            g.fill(x - 1, y + CATEGORY_ICON_SIZE, x + CATEGORY_ICON_SIZE + 1, y + CATEGORY_ICON_SIZE + 1, border);
            g.fill(x - 1, y - 1, x, y + CATEGORY_ICON_SIZE + 1, border);
            g.fill(x + CATEGORY_ICON_SIZE, y - 1, x + CATEGORY_ICON_SIZE + 1, y + CATEGORY_ICON_SIZE + 1, border);
        }
        renderIcon(g, EmoteRegistry.texture(emoteIndex), x, y, CATEGORY_ICON_SIZE, mx, my);
    }

    private static boolean isInside(double mx, double my, int x, int y, int w, int h) {
        // Right and bottom edges are exclusive, so a point on a shared boundary belongs to only
        // one of two adjacent rectangles.
        return mx >= x && mx < x + w && my >= y && my < y + h;
    }

    private static int[] visibleEmotes(OverlayState s) {
        // Any value other than the emojis id, including a fresh state's 0, selects the classic
        // list.
        return s.selectedCategory == CATEGORY_EMOJIS ? EMOJIS_EMOTES : CLASSIC_EMOTES;
    }

    private static void setCategory(OverlayState s, int category) {
        // Re-clicking the current tab keeps the scroll position; only a real change resets it to
        // the top.
        if (s.selectedCategory == category) return;
        s.selectedCategory = category;
        s.scrollOffset = 0;
    }

    private static void playClick(float pitch) {
        Minecraft mc = Minecraft.getInstance();
        // Guards the case where no player exists.
        if (mc.player != null) {
            mc.player.playSound(SoundEvents.UI_BUTTON_CLICK.value(), 0.7f, pitch);
        }
    }

    private static int pickCategoryIcon(int[] indices, int fallback) {
        // An empty category falls back to the given index so the tab still has an icon.
        if (indices.length == 0) return fallback;
        return indices[ThreadLocalRandom.current().nextInt(indices.length)];
    }

    private static int scrollThumbHeight(OverlayState s) {
        // Thumb height is the visible share of the content, never less than 10 pixels.
        return Math.max(10, s.contentHeight * s.contentHeight / (s.contentHeight + s.maxScroll));
    }

    private static int scrollThumbY(OverlayState s, int contentY, int thumbH) {
        if (s.maxScroll <= 0) return contentY;
        // The thumb moves linearly over the free track: with an 85-pixel view, a 53-pixel thumb
        // and maxScroll 51, offset 51 puts its top 32 pixels down.
        return contentY + ((s.contentHeight - thumbH) * s.scrollOffset / s.maxScroll);
    }

    private static void updateScrollFromDrag(OverlayState s, int mouseY, int contentY) {
        int thumbH = scrollThumbHeight(s);
        int trackRange = s.contentHeight - thumbH;
        // With no free track or nothing to scroll, dragging just pins the view to the top.
        if (trackRange <= 0 || s.maxScroll <= 0) {
            s.scrollOffset = 0;
            return;
        }

        // Example: grab offset 26 and the mouse 42 pixels below contentY put the thumb top at 16
        // of 32, progress 0.5, so offset becomes round(25.5) = 26.
        int thumbTop = Mth.clamp(mouseY - s.scrollGrabOffset, contentY, contentY + trackRange);
        float progress = (float) (thumbTop - contentY) / trackRange;
        s.scrollOffset = Mth.clamp(Math.round(progress * s.maxScroll), 0, s.maxScroll);
    }

    private static int[] collectCategory(boolean classic) {
        List<Integer> indices = new ArrayList<>();
        for (int i = 0; i < EmoteRegistry.size(); i++) {
            // Indices stay in ascending registry order.
            if (EmoteRegistry.isClassic(i) == classic) indices.add(i);
        }
        int[] result = new int[indices.size()];
        for (int i = 0; i < indices.size(); i++) result[i] = indices.get(i);
        return result;
    }

    private static float easeOutCubic(float x) {
        // Fast start, slow finish: 0.5 maps to 1 - 0.125 = 0.875.
        x = Mth.clamp(x, 0f, 1f);
        return 1f - (float) Math.pow(1f - x, 3.0);
    }

    /**
     * Button, panel and content coordinates are absolute. Tab coordinates are relative to the
     * panel. Anim runs from 0 (closed) to 1 (open). scrollGrabOffset is the cursor's distance
     * below the thumb top during a drag.
     */
    private static class OverlayState {
        boolean panelOpen;
        int buttonEmoteIndex;
        int buttonX;
        int buttonY;
        int buttonSize;
        int panelX;
        int panelY;
        int panelWidth;
        int panelHeight;
        int contentX;
        int contentY;
        int contentWidth;
        int contentHeight;
        int classicCategoryX;
        int emojisCategoryX;
        int categoryY;
        int scrollOffset;
        int maxScroll;
        int selectedCategory;
        int classicCategoryIconIndex;
        int emojisCategoryIconIndex;
        boolean draggingScroll;
        int scrollGrabOffset;
        float anim;
    }
}
