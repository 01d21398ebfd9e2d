// Stand-in for Minecraft's BlockState: the three blocks the stand-in world knows.
package net.minecraft.world.level.block.state;

public enum BlockState {
    AIR, STONE, WATER;

    public boolean isAir() { return this == AIR; }
    public boolean isSolid() { return this == STONE; }
    public boolean liquid() { return this == WATER; }
}
