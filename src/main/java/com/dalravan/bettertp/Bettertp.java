/*
 * Forge mod entry point that, once constructed, listens on the Forge event bus and adds the
 * teleport commands to the server's command dispatcher whenever command registration runs.
 */
package com.dalravan.bettertp;

import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod(Bettertp.MODID)
public class Bettertp
{

    public static final String MODID = "bettertp";
    // The logger
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Registering the instance rather than the class is what lets the non-static
     * onRegisterCommands method receive events.
     */
    public Bettertp()
    {
        // Register ourselves to receive the command registration event
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        TpBetterCommand.register(event.getDispatcher());
        LOGGER.info("Better TP command registered!");
    }
}
