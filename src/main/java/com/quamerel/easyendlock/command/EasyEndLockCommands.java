/*
 * Builds the easyendlock command tree and its handlers. Each handler loads the server's
 * EndLockState, then reads or changes it and reports back. lock and unlock set the lock flag and
 * the countdown, the two boolean subcommands set options, and status prints everything. lock and
 * lockdimension can also call EasyEndLockEvents.sweepEndPlayers to move players out of the End at
 * once. Every handler returns 1.
 */
package com.quamerel.easyendlock.command;

import com.quamerel.easyendlock.data.EndLockState;
import com.quamerel.easyendlock.event.EasyEndLockEvents;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * Command handler for EasyEndLock.
 */
public class EasyEndLockCommands {

    /**
     * Called from EasyEndLockEvents.onRegisterCommands. The requires filter on the root node
     * guards every subcommand below it. A bare unlock passes 0, meaning unlock now; the countdown
     * argument must be at least 1.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("easyendlock")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("lock")
                        .executes(ctx -> lock(ctx.getSource())))
                .then(Commands.m_82127_("unlock")
                        .executes(ctx -> unlock(ctx.getSource(), 0))
                        .then(Commands.m_82129_("countdown", IntegerArgumentType.integer(1))
                                .executes(ctx -> unlock(ctx.getSource(),
                                        IntegerArgumentType.getInteger(ctx, "countdown")))))
                .then(Commands.m_82127_("status")
                        .executes(ctx -> status(ctx.getSource())))
                .then(Commands.m_82127_("allowpartialfill")
                        .then(Commands.m_82129_("value", BoolArgumentType.bool())
                                .executes(ctx -> allowPartialFill(ctx.getSource(),
                                        BoolArgumentType.getBool(ctx, "value")))))
                .then(Commands.m_82127_("lockdimension")
                        .then(Commands.m_82129_("value", BoolArgumentType.bool())
                                .executes(ctx -> lockDimension(ctx.getSource(),
                                        BoolArgumentType.getBool(ctx, "value")))))
        );
    }

    private static int lock(CommandSourceStack source) {
        EndLockState state = EndLockState.get(source.m_81377_());
        state.setLocked(true);
        // Clearing the countdown stops a pending unlock from still running down in onServerTick
        // and unlocking the End later.
        state.setCountdownTicks(0);
        broadcastToAll(source, Component.m_237113_("The End has been locked!").m_130940_(ChatFormatting.RED));
        // Players already in the End are only moved out when lockDimension is on; otherwise they
        // stay.
        if (state.isLockDimension()) {
            EasyEndLockEvents.sweepEndPlayers(source.m_81377_());
        }
        return 1;
    }

    private static int unlock(CommandSourceStack source, int countdownSeconds) {
        EndLockState state = EndLockState.get(source.m_81377_());
        // Any earlier countdown is dropped first, so a new unlock replaces it rather than adding
        // to it.
        state.setCountdownTicks(0);

        if (countdownSeconds <= 0) {
            state.setLocked(false);
            broadcastToAll(source, Component.m_237113_("The End has been unlocked!").m_130940_(ChatFormatting.GREEN));
        } else {
            // The End stays locked while counting. onServerTick lowers countdownTicks once per
            // server tick and clears the lock when it reaches 0. For example, a countdown of 30
            // gives 600 ticks.
            state.setLocked(true);
            state.setCountdownTicks(countdownSeconds * 20);
            broadcastToAll(source, Component.m_237113_("The End will unlock in " + countdownSeconds + " seconds!").m_130940_(ChatFormatting.YELLOW));
        }
        return 1;
    }

    private static int status(CommandSourceStack source) {
        EndLockState state = EndLockState.get(source.m_81377_());
        source.m_288197_(() -> Component.m_237113_("End Lock Status:").m_130940_(ChatFormatting.GOLD), false);
        source.m_288197_(() -> Component.m_237113_("  Locked: " + state.isLocked())
                .m_130940_(state.isLocked() ? ChatFormatting.RED : ChatFormatting.GREEN), false);
        source.m_288197_(() -> Component.m_237113_("  Allow Partial Fill: " + state.isAllowPartialFill())
                .m_130940_(ChatFormatting.GRAY), false);
        source.m_288197_(() -> Component.m_237113_("  Lock Dimension: " + state.isLockDimension())
                .m_130940_(ChatFormatting.GRAY), false);

        // Shown only during a countdown. The division truncates, so 39 remaining ticks read as 1s
        // and the last 19 ticks read as 0s.
        if (state.getCountdownTicks() > 0) {
            int seconds = state.getCountdownTicks() / 20;
            source.m_288197_(() -> Component.m_237113_("  Countdown: " + seconds + "s remaining")
                    .m_130940_(ChatFormatting.YELLOW), false);
        }
        return 1;
    }

    /**
     * Only stores the flag. onRightClickBlock reads it for non-operators: when false every eye
     * insertion is blocked, when true only the one that completes a portal.
     */
    private static int allowPartialFill(CommandSourceStack source, boolean value) {
        EndLockState state = EndLockState.get(source.m_81377_());
        state.setAllowPartialFill(value);
        source.m_288197_(() -> Component.m_237113_("Allow Partial Fill set to: " + value)
                .m_130940_(ChatFormatting.GOLD), false);
        return 1;
    }

    private static int lockDimension(CommandSourceStack source, boolean value) {
        EndLockState state = EndLockState.get(source.m_81377_());
        state.setLockDimension(value);
        source.m_288197_(() -> Component.m_237113_("Lock Dimension set to: " + value)
                .m_130940_(ChatFormatting.GOLD), false);
        // Turning the option on while locked sweeps at once. Turning it off moves nobody back, and
        // while unlocked nothing happens until the next lock.
        if (value && state.isLocked()) {
            EasyEndLockEvents.sweepEndPlayers(source.m_81377_());
        }
        return 1;
    }

    /**
     * Sends to every online player, not only the command source, so lock and unlock announcements
     * reach everyone.
     */
    private static void broadcastToAll(CommandSourceStack source, Component message) {
        for (ServerPlayer player : source.m_81377_().m_6846_().m_11314_()) {
            player.m_213846_(message);
        }
    }
}
