// Stand-in for Minecraft's Vec3Argument: three numbers, each may be ~N, relative to the source.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.phys.Vec3;

public class Vec3Argument implements ArgumentType<Coordinates> {
    public static Vec3Argument vec3() { return new Vec3Argument(); }

    public int words() { return 3; }

    public Coordinates parse(String text) {
        String[] parts = text.split(" ");
        for (String part : parts) axis(part, 0);
        return source -> {
            Vec3 from = source.getPosition();
            return new Vec3(axis(parts[0], from.x), axis(parts[1], from.y), axis(parts[2], from.z));
        };
    }

    private static double axis(String part, double from) {
        // Whole numbers stay as typed, whereas Minecraft's vec3() centres whole x and z by adding
        // 0.5; ^ coordinates are not read.
        if (!part.startsWith("~")) return Double.parseDouble(part);
        return part.length() == 1 ? from : from + Double.parseDouble(part.substring(1));
    }

    public static Coordinates getCoordinates(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, Coordinates.class);
    }
}
