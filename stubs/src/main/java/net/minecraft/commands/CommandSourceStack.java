// Stand-in for Minecraft (the host).
package net.minecraft.commands;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** A player's, or with no player the console's at permission level 4. */
public record CommandSourceStack(MinecraftServer m_81377_, ServerPlayer player) {
    public boolean m_6761_(int level) {
        return player == null ? level <= 4 : player.m_20310_(level);
    }

    public void m_288197_(Supplier<Component> message, boolean toOps) {
        if (player == null) {
            System.out.println(message.get().text());
        } else {
            player.m_213846_(message.get());
        }
    }
}
