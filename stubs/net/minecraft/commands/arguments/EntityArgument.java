// Stand-in for Minecraft's EntityArgument: a player's name, @a for every player or @e for every entity.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Collection;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class EntityArgument {
    public static ArgumentType<String> entity() {
        return text -> {
            if (text.startsWith("@")) throw new IllegalArgumentException();
            return text;
        };
    }

    public static ArgumentType<String> entities() { return text -> text; }

    public static Entity getEntity(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        return getEntities(context, name).iterator().next();
    }

    public static Collection<? extends Entity> getEntities(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        String text = context.getArgument(name, String.class);
        // Only @e, @a and exact player names match, so selectors such as @p or @s find nothing,
        // unlike Minecraft.
        List<Entity> found = context.getSource().getLevel().entities.stream().filter(entity -> text.equals("@e")
            || entity instanceof ServerPlayer && (text.equals("@a") || entity.getName().getString().equals(text))).toList();
        if (found.isEmpty()) throw new CommandSyntaxException("No entity was found");
        return found;
    }
}
