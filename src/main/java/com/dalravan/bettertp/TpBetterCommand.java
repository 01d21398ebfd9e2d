/*
 * Registers two operator-only commands that teleport players to an entity or to coordinates,
 * moving the landing point onto solid ground with room to stand. Every branch resolves its
 * arguments and calls teleportToEntity or teleportToPos, and both go through findSafePosition.
 * That method snaps the point to a block, walks the column to the sky-exposed surface, then
 * searches up to ten blocks up and down for a free two-block space. Only ServerPlayer targets are
 * moved, though every selected entity is counted in the returned value.
 */
package com.dalravan.bettertp;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.Collections;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.coordinates.Coordinates;
import net.minecraft.commands.arguments.coordinates.Vec3Argument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * 提供一个替代原版的传送命令
 */
public class TpBetterCommand {
    /**
     * Both literals share the same three branches. With one entity, the source's own entity is moved to
     * it. With entities plus an entity, the entities are moved to it. With entities plus
     * coordinates, they go to that spot. With coordinates alone, the source goes there.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // 创建主要命令结构
        ArgumentBuilder<CommandSourceStack, ?> target = 
            // 执行者传送到目标实体
            Commands.argument("target", EntityArgument.entity())
                .executes(context -> teleportToEntity(
                    context.getSource(), 
                    Collections.singleton(context.getSource().getEntityOrException()), 
                    EntityArgument.getEntity(context, "target")));
        // Multi-entity selector; its two children differ only in whether the next argument parses
        // as an entity or as a vec3.
        ArgumentBuilder<CommandSourceStack, ?> targets = Commands.argument("targets", EntityArgument.entities())
                // 多个目标实体传送到一个实体
                .then(Commands.argument("destination", EntityArgument.entity())
                    .executes(context -> teleportToEntity(
                        context.getSource(), 
                        EntityArgument.getEntities(context, "targets"), 
                        EntityArgument.getEntity(context, "destination"))))
                // 多个目标实体传送到坐标
                .then(Commands.argument("location", Vec3Argument.vec3())
                    .executes(context -> teleportToPos(
                        context.getSource(), 
                        EntityArgument.getEntities(context, "targets"), 
                        Vec3Argument.getCoordinates(context, "location"))));
        // 当前执行者直接传送到坐标
        ArgumentBuilder<CommandSourceStack, ?> destination = Commands.argument("destination", Vec3Argument.vec3())
                .executes(context -> teleportToPos(
                    context.getSource(), 
                    Collections.singleton(context.getSource().getEntityOrException()), 
                    Vec3Argument.getCoordinates(context, "destination")));
        
        // Permission level 2 is the usual operator level, so the node is hidden from and refused
        // to anyone below it.
        LiteralArgumentBuilder<CommandSourceStack> mainNode = Commands.literal("tpbetter")
            .requires((source) -> source.hasPermission(2));
        mainNode.then(target).then(targets).then(destination);
        
        // The alias reuses the same subtree objects rather than redirecting to the main node.
        LiteralArgumentBuilder<CommandSourceStack> shortcutNode = Commands.literal("btp")
            .requires((source) -> source.hasPermission(2));
        // Brigadier's then() builds each child immediately, so this literal gets its own copies of
        // the three subtrees.
        shortcutNode.then(target).then(targets).then(destination);
        
        dispatcher.register(mainNode);
        dispatcher.register(shortcutNode);
    }
    
    /**
     * 将单个或多个实体传送到目标实体
     */
    private static int teleportToEntity(
            CommandSourceStack source, 
            Collection<? extends Entity> targets, 
            Entity destination) throws CommandSyntaxException {
        
        // A 0 result tells the dispatcher nothing was moved when the destination's level is not a
        // ServerLevel.
        ServerLevel level = destination.level() instanceof ServerLevel ? (ServerLevel)destination.level() : null;
        if (level == null) {
            source.sendFailure(Component.translatable("command.bettertp.fail.level"));
            return 0;
        }
        
        // 找到合适的传送位置（目标实体附近的安全位置）
        Vec3 targetPos = findSafePosition(level, destination.position());
        
        // The safe spot is computed once, so every player in the selection lands on the same
        // block.
        for (Entity entity : targets) {
            if (entity instanceof ServerPlayer player) {
                // Passing the destination's level moves the player across dimensions when needed,
                // while current yaw and pitch are kept.
                player.teleportTo(level, targetPos.x, targetPos.y, targetPos.z, 
                                  player.getYRot(), player.getXRot());
                
                // The true flag also broadcasts the feedback to other operators and the server
                // log.
                source.sendSuccess(() -> Component.translatable(
                    "command.bettertp.success.entity", 
                    player.getName().getString(),
                    destination.getName().getString()), true);
            }
        }
        
        return targets.size();
    }
    
    /**
     * 将单个或多个实体传送到指定坐标
     */
    private static int teleportToPos(
            CommandSourceStack source, 
            Collection<? extends Entity> targets, 
            Coordinates coords) throws CommandSyntaxException {
        
        // Resolves relative (~) and local (^) coordinates against the source's position and
        // rotation.
        Vec3 destPos = coords.getPosition(source);
        // The source's level is used, not each target's, so a target elsewhere is brought into the
        // source's dimension.
        ServerLevel level = source.getLevel();
        
        // 找到合适的传送位置（目标坐标附近的安全位置）
        Vec3 safePos = findSafePosition(level, destPos);
        
        for (Entity entity : targets) {
            if (entity instanceof ServerPlayer player) {
                player.teleportTo(level, safePos.x, safePos.y, safePos.z, 
                                  player.getYRot(), player.getXRot());
                
                // The message shows the adjusted coordinates, which can differ from the typed
                // ones.
                source.sendSuccess(() -> Component.translatable(
                    "command.bettertp.success.position", 
                    player.getName().getString(),
                    safePos.x, safePos.y, safePos.z), true);
            }
        }
        
        return targets.size();
    }
    
    /**
     * 找到一个安全的传送位置（地表上方，无方块阻塞）
     * 如果原始位置不安全，会向上或向下寻找最近的安全位置
     */
    private static Vec3 findSafePosition(ServerLevel level, Vec3 targetPos) {
        // containing floors each axis, for example (10.7, 64.2, -3.4) gives block (10, 64, -4).
        BlockPos blockPos = BlockPos.containing(targetPos);
        
        // 找到地表位置
        BlockPos surfacePos = findSurface(level, blockPos);
        
        // 找到安全的站立位置（地表上方无方块）
        BlockPos safePos = findSafeStandingPosition(level, surfacePos);
        
        // Adding 0.5 on X and Z centres the player, giving (10.5, y, -3.5) in that example; Y
        // stays at the block bottom so the feet rest on the ground below.
        return new Vec3(safePos.getX() + 0.5, safePos.getY(), safePos.getZ() + 0.5);
    }
    
    /**
     * 从指定位置向上探测到能看见天空的高度，再向下找到第一个有效地面，返回其上方的位置
     */
    private static BlockPos findSurface(ServerLevel level, BlockPos startPos) {
        int maxHeight = level.getMaxBuildHeight();
        int minHeight = level.getMinBuildHeight();
        
        // 先向上搜索直到找到天空
        for (int y = startPos.getY(); y < maxHeight; y++) {
            BlockPos checkPos = new BlockPos(startPos.getX(), y, startPos.getZ());
            // The upward scan stops at the first block with sky access; if none exists below max
            // build height, the start is returned unchanged.
            if (level.canSeeSky(checkPos)) {
                // 到达天空后向下找到第一个地表方块
                for (int downY = y; downY > minHeight; downY--) {
                    BlockPos groundPos = new BlockPos(startPos.getX(), downY, startPos.getZ());
                    if (isValidGround(level, groundPos)) {
                        return groundPos.above();
                    }
                }
                // Ends the upward scan once the column under the sky yielded no ground, falling
                // back to the start position.
                break;
            }
        }
        
        // 如果找不到，返回原始位置
        return startPos;
    }
    
    /**
     * 在指定位置寻找能安全站立的位置（地表上方，没有其他方块阻塞）
     */
    private static BlockPos findSafeStandingPosition(ServerLevel level, BlockPos startPos) {
        // 首先检查起始位置是否安全
        if (isSafeStandingPosition(level, startPos)) {
            return startPos;
        }
        
        // 向上查找安全位置
        for (int i = 1; i <= 10; i++) {
            // Upward offsets are all tried before downward ones, so from y=70 the order is 71 to
            // 80, then 69 to 60.
            BlockPos upPos = startPos.above(i);
            if (isSafeStandingPosition(level, upPos)) {
                return upPos;
            }
        }
        
        // 向下查找安全位置
        for (int i = 1; i <= 10; i++) {
            BlockPos downPos = startPos.below(i);
            if (isSafeStandingPosition(level, downPos)) {
                return downPos;
            }
        }
        
        // 如果找不到安全位置，返回起始位置
        return startPos;
    }
    
    /**
     * 检查位置是否是安全的站立位置
     */
    private static boolean isSafeStandingPosition(ServerLevel level, BlockPos pos) {
        // 检查脚下是否有有效地面
        BlockPos groundPos = pos.below();
        // A spot needs solid, non-liquid ground below plus passable feet and head blocks, matching
        // a player's two-block height.
        if (!isValidGround(level, groundPos)) {
            return false;
        }
        
        // 检查脚部和头部位置是否为空气或非固体方块
        return isPassable(level, pos) && isPassable(level, pos.above());
    }
    
    /**
     * 检查方块是否是有效的地面（固体且不是液体）
     */
    private static boolean isValidGround(ServerLevel level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        return state.isSolid() && !state.liquid();
    }
    
    /**
     * 检查方块是否可以穿过（空气或非固体方块）
     */
    private static boolean isPassable(ServerLevel level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        // Any non-solid block counts as passable, not only air.
        return state.isAir() || !state.isSolid();
    }
}
