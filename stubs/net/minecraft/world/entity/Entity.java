// Stand-in for Minecraft's Entity: a name, a level and a position; it never turns.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final String name;
    protected ServerLevel level;
    protected Vec3 position;

    public Entity(String name, ServerLevel level, Vec3 position) { this.name = name; this.level = level; this.position = position; }

    public Component getName() { return Component.literal(name); }
    public ServerLevel level() { return level; }
    public Vec3 position() { return position; }
    public float getYRot() { return 0; }
    public float getXRot() { return 0; }
}
