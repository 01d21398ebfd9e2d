// Stand-in for Minecraft's ServerPlayer: a player with the permission level it joined with.
package net.minecraft.server.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ServerPlayer extends Entity {
    public final int permission;

    public ServerPlayer(String name, ServerLevel level, Vec3 position, int permission) { super(name, level, position); this.permission = permission; }

    /**
     * The rotations are ignored here, unlike Minecraft.
     */
    public void teleportTo(ServerLevel level, double x, double y, double z, float yRot, float xRot) { this.level = level; position = new Vec3(x, y, z); }
}
