/*
 * Entry point for the "semote" mod, holding shared emote texture and font locations and wiring
 * network registration.
 */
package net.mcreator.semote;

import net.mcreator.semote.network.ModNetworking;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod("semote")
public final class SemoteMod {
    public static final String MODID = "semote";
    /**
     * Uses the "minecraft" namespace rather than MODID, unlike EMOTE_FONT.
     */
    public static final ResourceLocation EMOTE_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("minecraft", "textures/custom/star1.png");
    public static final ResourceLocation EMOTE_FONT =
            ResourceLocation.fromNamespaceAndPath(MODID, "emotes");

    public SemoteMod(IEventBus modEventBus) {
        // Registration runs later, when the bus posts the event that register accepts.
        modEventBus.addListener(ModNetworking::register);
    }
}
