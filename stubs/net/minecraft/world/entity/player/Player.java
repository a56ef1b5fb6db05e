// Stand-in for Minecraft's Player: a name, and sounds printed instead of played.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;

public class Player {
    private final String name;

    public Player(String name) {
        this.name = name;
    }

    public Component getDisplayName() {
        return Component.literal(name);
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        System.out.println("sound " + sound.location() + " volume " + volume + " pitch " + pitch);
    }
}
