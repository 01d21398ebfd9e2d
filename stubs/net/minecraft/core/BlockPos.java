// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

public record BlockPos(int x, int y, int z) {
    public static BlockPos containing(Vec3 v) { return new BlockPos((int) Math.floor(v.x), (int) Math.floor(v.y), (int) Math.floor(v.z)); }

    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
    public BlockPos above(int n) { return new BlockPos(x, y + n, z); }
    public BlockPos above() { return above(1); }
    public BlockPos below(int n) { return above(-n); }
    public BlockPos below() { return above(-1); }
}
