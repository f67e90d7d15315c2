// Stand-in for Minecraft (the host).
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
    public ResourceKey<Level> respawnDimension;
    public BlockPos respawnPos;

    public ServerPlayer(MinecraftServer server, String name, int permission) {
        super(server, name, permission);
    }

    public void m_213846_(Component message) {
        show(message.text());
    }

    public ResourceKey<Level> m_8963_() {
        return respawnDimension;
    }

    public BlockPos m_8961_() {
        return respawnPos;
    }

    /** Moves the player into that level's players at that place; a new dimension is posted as Forge does. */
    public void m_8999_(ServerLevel to, double x, double y, double z, float yRot, float xRot) {
        Level from = level;
        if (from instanceof ServerLevel old) {
            old.m_6907_().remove(this);
        }
        to.m_6907_().add(this);
        level = to;
        this.x = x;
        this.y = y;
        this.z = z;
        System.out.println(name + " is in " + to.m_46472_().name() + " at " + x + " " + y + " " + z);
        if (from != null && from != to) {
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, to.m_46472_()));
        }
    }

    public void toSpawn(ServerLevel to) {
        BlockPos spawn = to.m_220360_();
        m_8999_(to, spawn.x() + 0.5, spawn.y(), spawn.z() + 0.5, 0, 0);
    }
}
