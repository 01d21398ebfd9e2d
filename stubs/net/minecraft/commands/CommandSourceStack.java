// Stand-in for Minecraft's CommandSourceStack: an entity, or none for the console, and a level.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    private final Entity entity;
    private final ServerLevel level;

    public CommandSourceStack(Entity entity, ServerLevel level) { this.entity = entity; this.level = level; }

    public Entity getEntityOrException() throws CommandSyntaxException {
        if (entity == null) throw new CommandSyntaxException("An entity is required to run this command here");
        return entity;
    }

    public boolean hasPermission(int level) { return (entity instanceof ServerPlayer player ? player.permission : 4) >= level; }

    public Vec3 getPosition() { return entity == null ? new Vec3(0, 64, 0) : entity.position(); }

    public ServerLevel getLevel() { return level; }

    /**
     * Prints the text and ignores broadcast, whereas Minecraft also tells operators when broadcast
     * is true.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcast) { System.out.println(message.get().getString()); }

    public void sendFailure(Component message) { System.out.println(message.getString()); }
}
