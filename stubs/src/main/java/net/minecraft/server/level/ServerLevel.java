// Stand-in for Minecraft (the host).
package net.minecraft.server.level;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final BlockPos spawn;
    private final DimensionDataStorage storage;
    private final List<ServerPlayer> players = new ArrayList<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> key, BlockPos spawn, Path dataFolder) {
        super(server, key);
        this.spawn = spawn;
        this.storage = new DimensionDataStorage(dataFolder);
    }

    public DimensionDataStorage m_8895_() {
        return storage;
    }

    public List<ServerPlayer> m_6907_() {
        return players;
    }

    public BlockPos m_220360_() {
        return spawn;
    }
}
