// Stand-in for Minecraft (the host).
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class Player {
    public final String name;
    public final List<String> messages = new ArrayList<>();
    protected final MinecraftServer server;
    protected final int permission;
    protected Level level;
    public double x;
    public double y;
    public double z;

    public Player(MinecraftServer server, String name, int permission) {
        this.server = server;
        this.name = name;
        this.permission = permission;
    }

    public boolean m_20310_(int level) {
        return permission >= level;
    }

    public void m_5661_(Component message, boolean actionBar) {
        show((actionBar ? "(action bar) " : "") + message.text());
    }

    protected void show(String line) {
        messages.add(line);
        System.out.println("[" + name + "] " + line);
    }

    public MinecraftServer m_20194_() {
        return server;
    }

    public float m_146908_() {
        return 0;
    }

    public float m_146909_() {
        return 0;
    }

    public Level m_9236_() {
        return level;
    }
}
