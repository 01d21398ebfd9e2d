// Stand-in for Minecraft's ServerLevel: stone below y 64, air above, the blocks set since, the entities.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel {
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();

    public int getMinBuildHeight() { return -64; }
    public int getMaxBuildHeight() { return 320; }

    public BlockState getBlockState(BlockPos pos) {
        // Positions outside the build height still give stone or air here, where Minecraft gives
        // void air.
        return blocks.getOrDefault(pos, pos.getY() < 64 ? BlockState.STONE : BlockState.AIR);
    }

    public boolean canSeeSky(BlockPos pos) {
        for (BlockPos above = pos; above.getY() < getMaxBuildHeight(); above = above.above()) if (!getBlockState(above).isAir()) return false;
        return true;
    }
}
