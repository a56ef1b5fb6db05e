// Does the game's part: loads the mod, plays an integrated server with two players and drives the
// chat screen from commands on standard input.
package net.mcreator.semote.example;

import java.util.List;
import java.util.Scanner;
import net.mcreator.semote.SemoteMod;
import net.mcreator.semote.client.ChatEmoteButtonHandler;
import net.mcreator.semote.network.EmotePayload;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/**
 * Each instance owns its own server, players, chat screen, buses and registration event, so every
 * test that builds one starts clean; only the client player on Minecraft.getInstance() is shared,
 * and it is set to the latest instance's Alex.
 */
public final class SemoteExample {
    private static final String USAGE =
            "usage: click X Y [BUTTON] | press X Y | drag X Y | release X Y | scroll X Y DELTA | render | emote ID";
    private final MinecraftServer server = new MinecraftServer();
    public final ServerPlayer alex = new ServerPlayer(server, "Alex");
    public final ServerPlayer steve = new ServerPlayer(server, "Steve");
    public final ChatScreen chat = new ChatScreen();
    /**
     * ChatEmoteButtonHandler is registered on this bus, and run posts each mouse and render event
     * here.
     */
    private final IEventBus gameBus = BusBuilder.builder().build();
    /**
     * Posted on the mod bus during construction; emote commands are later sent through whatever
     * handlers it then holds.
     */
    private final RegisterPayloadHandlersEvent network = new RegisterPayloadHandlersEvent();

    public SemoteExample() {
        IEventBus modBus = BusBuilder.builder().build();
        // The mod must exist before the event is posted on modBus, or its listeners would not see
        // it.
        new SemoteMod(modBus);
        modBus.post(network);
        gameBus.register(ChatEmoteButtonHandler.class);
        server.getPlayerList().getPlayers().addAll(List.of(alex, steve));
        Minecraft.getInstance().player = alex;
        // init must come before Init.Post, since it creates the chat input; the tests' coordinates
        // assume this 320 x 240 size.
        chat.init(320, 240);
        gameBus.post(new ScreenEvent.Init.Post(chat));
    }

    public static void main(String[] args) {
        SemoteExample game = new SemoteExample();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) game.run(in.nextLine());
    }

    /**
     * Runs one command, prints what it led to, and says whether the mod took the mouse event.
     */
    public boolean run(String line) {
        // An empty line gives one empty word and ends in the usage message.
        String[] words = line.trim().split("\\s+");
        // Counts taken before the command, so only the messages it caused are printed.
        int alexHad = alex.received.size();
        int steveHad = steve.received.size();
        // Stays null for render, emote and failed lines, which run reports as false.
        Boolean taken = null;
        try {
            if (words[0].equals("render")) {
                render();
            } else if (words[0].equals("emote")) {
                // Sent as from Alex; a non-number id throws NumberFormatException, an
                // IllegalArgumentException, so the usage is printed.
                network.sendToServer(alex, new EmotePayload(Integer.parseInt(words[1])));
            } else {
                // Only click and scroll use the fourth word; click 230 138 1 presses button 1.
                double extra = words.length > 3 ? Double.parseDouble(words[3]) : 0;
                taken = mouse(words[0], Double.parseDouble(words[1]), Double.parseDouble(words[2]), extra);
                System.out.println(taken ? "taken" : "not taken");
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            System.out.println(USAGE);
        }
        printReceived(alex, alexHad);
        printReceived(steve, steveHad);
        System.out.println("chat input: " + show(chat.input.getValue()));
        return Boolean.TRUE.equals(taken);
    }

    /**
     * Posts the mouse event on the game bus; extra is the button of a click or the wheel's delta.
     */
    private boolean mouse(String command, double x, double y, double extra) {
        return switch (command) {
            // The non-short-circuit | posts the release even when the press was taken, and the
            // click counts as taken if either was cancelled; (int) truncates the button, 1.9
            // becoming 1.
            case "click" -> post(new ScreenEvent.MouseButtonPressed.Pre(chat, x, y, (int) extra))
                    | post(new ScreenEvent.MouseButtonReleased.Pre(chat, x, y, (int) extra));
            // press, drag and release always use button 0 and ignore any fourth word.
            case "press" -> post(new ScreenEvent.MouseButtonPressed.Pre(chat, x, y, 0));
            case "drag" -> post(new ScreenEvent.MouseDragged.Pre(chat, x, y, 0));
            case "release" -> post(new ScreenEvent.MouseButtonReleased.Pre(chat, x, y, 0));
            case "scroll" -> post(new ScreenEvent.MouseScrolled.Pre(chat, x, y, extra));
            default -> throw new IllegalArgumentException(command);
        };
    }

    private <E extends Event & ICancellableEvent> boolean post(E event) {
        // post hands back the same event, so its cancelled flag tells whether a listener took it.
        return gameBus.post(event).isCanceled();
    }

    // One second of frames at 60 a second, by which the panel's slide has settled.
    private void render() {
        GuiGraphics graphics = null;
        for (int frame = 0; frame < 60; frame++) {
            // A fresh GuiGraphics each frame, so only the last frame's calls are printed; with
            // sixty passes graphics is never null at the end.
            graphics = new GuiGraphics();
            gameBus.post(new ScreenEvent.Render.Post(chat, graphics, 0, 0));
        }
        graphics.calls.forEach(System.out::println);
    }

    private static void printReceived(ServerPlayer player, int had) {
        // Starting the sublist at the earlier count skips messages from previous commands.
        for (Component message : player.received.subList(had, player.received.size())) {
            StringBuilder shown = new StringBuilder(player.getDisplayName().getString() + " receives:");
            for (Component part : message.toFlatList()) {
                shown.append(" \"").append(show(part.getString())).append('"');
                if (part.getStyle().getFont() != null) shown.append(" in font ").append(part.getStyle().getFont());
            }
            System.out.println(shown);
        }
    }

    // Every character outside ASCII as U+XXXX, set apart from what comes before it.
    private static String show(String text) {
        StringBuilder shown = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c > 127 && shown.length() > 0 && shown.charAt(shown.length() - 1) != ' ') shown.append(' ');
            shown.append(c > 127 ? String.format("U+%04X", (int) c) : String.valueOf(c));
        }
        return shown.toString();
    }
}
