package com.quamerel.easyendlock.event;

import com.quamerel.easyendlock.command.EasyEndLockCommands;
import com.quamerel.easyendlock.data.EndLockState;

import java.util.ArrayList;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EndPortalFrameBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Event handlers for EasyEndLock.
 */
public class EasyEndLockEvents {

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        EasyEndLockCommands.register(event.getDispatcher());
    }

    @SubscribeEvent
    public void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // Only handle server-side logic
        if (event.getLevel().m_5776_()) {
            return;
        }

        Level level = event.getLevel();
        BlockPos pos = event.getPos();
        BlockState blockState = level.m_8055_(pos);

        // Check if the block is an end portal frame
        if (!blockState.m_60713_(Blocks.f_50258_)) {
            return;
        }

        // Check if player is using an eye of ender
        if (!event.getItemStack().m_150930_(Items.f_42545_)) {
            return;
        }

        // Only block if the frame doesn't already have an eye
        if (blockState.m_61143_(EndPortalFrameBlock.f_53043_)) {
            return;
        }

        MinecraftServer server = level.m_7654_();
        if (server == null) {
            return;
        }

        EndLockState state = EndLockState.get(server);

        // Check if end is locked
        if (!state.isLocked()) {
            return;
        }

        // Check if player is operator - operators bypass the lock
        if (event.getEntity().m_20310_(2)) {
            return;
        }

        // Check if partial fills are allowed
        if (!state.isAllowPartialFill()) {
            // Block all eye insertions when allowPartialFill is false
            event.setCanceled(true);
            sendActionBarMessage(event.getEntity(), "The End is currently locked!");
            return;
        }

        // allowPartialFill is true - check if this would complete the portal
        if (wouldCompletePortal(level, pos, blockState)) {
            event.setCanceled(true);
            sendActionBarMessage(event.getEntity(), "The End is currently locked!");
        }
    }

    /**
     * Checks if placing an eye at this position would complete the end portal.
     * An end portal requires all 12 frames around the center to have eyes.
     */
    private boolean wouldCompletePortal(Level level, BlockPos pos, BlockState blockState) {
        // Get the direction the portal faces from the frame
        Direction facing = blockState.m_61143_(EndPortalFrameBlock.f_53042_);

        // Calculate the rough center of the portal
        // The portal center lies 2 blocks forward, give or take one block sideways
        BlockPos roughCenter = pos.m_5484_(facing, 2);

        // Determine the perpendicular axis to search along
        Direction.Axis perpAxis = (facing.m_122434_() == Direction.Axis.X) ? Direction.Axis.Z : Direction.Axis.X;

        // Try multiple center positions along the perpendicular axis
        for (int offset = -1; offset <= 1; offset++) {
            BlockPos center = offsetOnAxis(roughCenter, perpAxis, offset);

            // Count how many frames have eyes if we try this center
            int eyeCount = countEyesInRing(level, center, pos);

            // If countEyesInRing returns -1, this isn't a valid portal position, try next
            if (eyeCount < 0) {
                continue;
            }

            // This is a valid portal position
            // If we have all 11 other eyes, placing this one would complete it
            return eyeCount == 11;
        }

        // Couldn't find a valid portal structure
        return false;
    }

    /**
     * Counts how many of the 12 frame blocks around a center have eyes (excluding the block at excludePos).
     * @return The count of eyes, or -1 if there aren't 12 frame blocks
     */
    private int countEyesInRing(Level level, BlockPos center, BlockPos excludePos) {
        int eyeCount = 0;
        int frameCount = 0;

        for (BlockPos framePos : getPortalFramePositions(center)) {
            BlockState state = level.m_8055_(framePos);
            if (!state.m_60713_(Blocks.f_50258_)) {
                // Not all frame positions have frames - invalid structure
                return -1;
            }
            frameCount++;
            if (!framePos.equals(excludePos) && state.m_61143_(EndPortalFrameBlock.f_53043_)) {
                eyeCount++;
            }
        }

        return frameCount == 12 ? eyeCount : -1;
    }

    /**
     * Returns the 12 frame block positions around an end portal center.
     * The portal interior is the center 3x3, with frames around the edge.
     */
    private BlockPos[] getPortalFramePositions(BlockPos center) {
        return new BlockPos[] {
                // North side (Z-1 from interior)
                center.m_7918_(-1, 0, -2), center.m_7918_(0, 0, -2), center.m_7918_(1, 0, -2),
                // South side (Z+1 from interior)
                center.m_7918_(-1, 0, 2), center.m_7918_(0, 0, 2), center.m_7918_(1, 0, 2),
                // West side (X-1 from interior)
                center.m_7918_(-2, 0, -1), center.m_7918_(-2, 0, 0), center.m_7918_(-2, 0, 1),
                // East side (X+1 from interior)
                center.m_7918_(2, 0, -1), center.m_7918_(2, 0, 0), center.m_7918_(2, 0, 1)
        };
    }

    /**
     * Offsets a position along a specific axis.
     */
    private BlockPos offsetOnAxis(BlockPos pos, Direction.Axis axis, int amount) {
        return switch (axis) {
            case X -> pos.m_7918_(amount, 0, 0);
            case Z -> pos.m_7918_(0, 0, amount);
            // Only X and Z are passed in, so Y is never offset.
            default -> pos;
        };
    }

    private void sendActionBarMessage(Player player, String message) {
        player.m_5661_(Component.m_237113_(message).m_130940_(ChatFormatting.RED), true);
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // Runs once per tick at the end phase; without this check the countdown would fall twice
        // per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        MinecraftServer server = event.getServer();
        EndLockState state = EndLockState.get(server);

        int ticks = state.getCountdownTicks();
        if (ticks <= 0) {
            return;
        }

        ticks--;
        state.setCountdownTicks(ticks);

        // Unlocking happens only on the exact step to 0, so it fires once.
        if (ticks == 0) {
            // Countdown finished - unlock the end
            state.setLocked(false);
            broadcastToAll(server, Component.m_237113_("The End has been unlocked!").m_130940_(ChatFormatting.GREEN));
        } else {
            // Send periodic countdown messages
            int seconds = ticks / 20;
            int remainderTicks = ticks % 20;
            // Announces on whole seconds only, every 10 seconds and each of the last 5, e.g. at
            // 400, 200 and 100 ticks down to 20.
            if (remainderTicks == 0 && (seconds <= 5 || seconds % 10 == 0)) {
                broadcastToAll(server, Component.m_237113_("The End unlocks in " + seconds + " seconds!").m_130940_(ChatFormatting.YELLOW));
            }
        }
    }

    @SubscribeEvent
    public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        // Only pull players out of the End
        if (player.m_9236_().m_46472_() != Level.f_46430_) {
            return;
        }

        // Don't affect operators
        if (player.m_20310_(2)) {
            return;
        }

        MinecraftServer server = player.m_20194_();
        if (server == null) {
            return;
        }

        EndLockState state = EndLockState.get(server);

        if (state.isLocked() && state.isLockDimension()) {
            teleportFromEnd(player);
        }
    }

    @SubscribeEvent
    public void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        // Only handle transitions INTO the End
        if (event.getTo() != Level.f_46430_) {
            return;
        }

        // Don't affect operators
        if (player.m_20310_(2)) {
            return;
        }

        MinecraftServer server = player.m_20194_();
        if (server == null) {
            return;
        }

        EndLockState state = EndLockState.get(server);

        if (state.isLocked() && state.isLockDimension()) {
            teleportFromEnd(player);
        }
    }

    /**
     * Teleports a player out of the End to their respawn point (or world spawn as fallback).
     */
    public static void teleportFromEnd(ServerPlayer player) {
        MinecraftServer server = player.m_20194_();
        if (server == null) {
            return;
        }

        // Get respawn dimension and position
        ResourceKey<Level> respawnDimension = player.m_8963_();
        BlockPos respawnPos = player.m_8961_();

        // Fallback to world spawn if no respawn point set
        ServerLevel targetLevel = server.m_129880_(respawnDimension);
        // A respawn point in a dimension the server does not have also falls back to the overworld
        // spawn.
        if (respawnPos == null || targetLevel == null) {
            targetLevel = server.m_129783_();
            respawnPos = targetLevel.m_220360_();
        }

        // Teleport player
        player.m_8999_(
                targetLevel,
                respawnPos.m_123341_() + 0.5,
                respawnPos.m_123342_(),
                respawnPos.m_123343_() + 0.5,
                player.m_146908_(),
                player.m_146909_()
        );

        // Send action bar message
        player.m_5661_(
                Component.m_237113_("The End is currently locked! You have been teleported to your respawn point.")
                        .m_130940_(ChatFormatting.RED),
                true
        );
    }

    /**
     * Teleports all non-operator players out of the End dimension.
     */
    public static void sweepEndPlayers(MinecraftServer server) {
        ServerLevel endLevel = server.m_129880_(Level.f_46430_);
        if (endLevel == null) {
            return;
        }

        // Copy list to avoid concurrent modification
        for (ServerPlayer player : new ArrayList<>(endLevel.m_6907_())) {
            if (!player.m_20310_(2)) {
                teleportFromEnd(player);
            }
        }
    }

    private void broadcastToAll(MinecraftServer server, Component message) {
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            player.m_213846_(message);
        }
    }
}
