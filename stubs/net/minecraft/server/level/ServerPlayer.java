// Stand-in for Minecraft's ServerPlayer: a player on a server, keeping the messages it receives.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    public final List<Component> received = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, String name) {
        super(name);
        this.server = server;
    }

    public void sendSystemMessage(Component message, boolean overlay) {
        received.add(message);
    }
}
