// Stand-in for Minecraft's dedicated server: loads the named @Mod class, then runs the typed lines.
package net.minecraft.server;

import com.google.gson.Gson;
import com.mojang.brigadier.CommandDispatcher;
import java.util.Map;
import java.util.Scanner;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.fml.common.Mod;

public class Main {
    public static void main(String[] args) throws Exception {
        // Unlike Minecraft's server, which finds mods through Forge's loader, this takes the mod
        // class name as its only argument and builds it with its public no-argument constructor.
        Class<?> mod = Class.forName(args[0]);
        String language = new String(mod.getResourceAsStream("/assets/" + mod.getAnnotation(Mod.class).value() + "/lang/en_us.json").readAllBytes(), "UTF-8");
        Component.LANGUAGE.putAll(new Gson().fromJson(language, Map.class));
        mod.getConstructor().newInstance();
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        // Only the mod's commands are registered, once, before any line runs; vanilla commands
        // such as tp are absent, and summon and setblock are handled as lines instead.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));

        ServerLevel level = new ServerLevel();
        Scanner input = new Scanner(System.in);
        while (input.hasNextLine()) {
            String line = input.nextLine();
            String[] words = line.trim().split(" +"), typed = line.split(": ", 2);
            try {
                switch (words[0]) {
                    case "join" -> level.entities.add(new ServerPlayer(words[1], level, position(words, 2), words.length > 5 ? Integer.parseInt(words[5]) : 0));
                    case "summon" -> level.entities.add(new Entity(words[1], level, position(words, 2)));
                    case "setblock" -> level.blocks.put(BlockPos.containing(position(words, 1)), BlockState.valueOf(words[4].toUpperCase()));
                    case "list" -> level.entities.forEach(entity -> System.out.println(entity.getName().getString() + " " + entity.position()));
                    default -> dispatcher.execute(typed[typed.length - 1], new CommandSourceStack(typed.length == 1 ? null : level.entities.stream()
                        .filter(entity -> entity instanceof ServerPlayer && entity.getName().getString().equals(typed[0])).findFirst().orElseThrow(), level));
                }
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        }
    }

    private static Vec3 position(String[] words, int i) {
        return new Vec3(Double.parseDouble(words[i]), Double.parseDouble(words[i + 1]), Double.parseDouble(words[i + 2]));
    }
}
