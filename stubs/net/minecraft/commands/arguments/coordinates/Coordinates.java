// Stand-in for Minecraft's Coordinates.
package net.minecraft.commands.arguments.coordinates;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.phys.Vec3;

public interface Coordinates {
    /**
     * Minecraft's Coordinates also gives rotation, block position and which axes are relative;
     * only position here.
     */
    Vec3 getPosition(CommandSourceStack source);
}
