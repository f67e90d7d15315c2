// Stand-in for Minecraft (the host).
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class MinecraftServer {
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList players = new PlayerList(new ArrayList<>());

    public MinecraftServer(Path world) {
        // Only the overworld and the End exist here; Minecraft also loads the Nether.
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD, new BlockPos(0, 64, 0), world.resolve("data")));
        levels.put(Level.f_46430_, new ServerLevel(this, Level.f_46430_, new BlockPos(100, 49, 0), world.resolve("DIM1/data")));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    public ServerLevel m_129783_() {
        return levels.get(Level.OVERWORLD);
    }

    public ServerLevel m_129880_(ResourceKey<Level> key) {
        return levels.get(key);
    }

    public PlayerList m_6846_() {
        return players;
    }

    public ServerLevel level(String name) {
        return levels.values().stream().filter(l -> l.m_46472_().name().equals(name)).findFirst().orElseThrow();
    }

    public ServerPlayer player(String name) {
        return players.m_11314_().stream().filter(p -> p.name.equals(name)).findFirst().orElseThrow();
    }

    public void join(String name, ServerLevel level, int permission) {
        ServerPlayer player = new ServerPlayer(this, name, permission);
        players.m_11314_().add(player);
        player.toSpawn(level);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    public void tick() {
        // Only posts the two tick events; Minecraft's server also ticks its levels and players
        // between them.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }

    public void save() throws IOException {
        for (ServerLevel level : levels.values()) {
            level.m_8895_().save();
        }
    }
}
