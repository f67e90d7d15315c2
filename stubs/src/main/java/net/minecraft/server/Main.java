// Stand-in for Minecraft (the host): its dedicated server.
package net.minecraft.server;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EndPortalFrameBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.Mod;

public class Main {
    /** Loads the @Mod classes named, ticks 20 times a second and runs console lines between ticks. */
    public static void main(String[] args) throws Exception {
        Path world = Path.of("world");
        for (String arg : args) {
            try {
                Class<?> mod = Class.forName(arg);
                if (!mod.isAnnotationPresent(Mod.class)) {
                    throw new IllegalArgumentException(arg + " carries no @Mod");
                }
                mod.getConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                world = Path.of(arg);
            }
        }
        MinecraftServer server = new MinecraftServer(world);
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            new BufferedReader(new InputStreamReader(System.in)).lines().forEach(lines::add);
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        while (true) {
            long next = System.currentTimeMillis() + 50;
            for (String line; (line = lines.poll()) != null; ) {
                if (line.trim().equals("stop")) {
                    server.save();
                    System.out.println("Saved " + world);
                    return;
                }
                run(server, line);
            }
            server.tick();
            Thread.sleep(Math.max(0, next - System.currentTimeMillis()));
        }
    }

    public static void run(MinecraftServer server, String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "join" -> server.join(words[1], server.level(words[2]), words.length > 3 ? 4 : 0);
                case "goto" -> server.player(words[1]).toSpawn(server.level(words[2]));
                case "spawnpoint" -> {
                    ServerPlayer player = server.player(words[1]);
                    player.respawnDimension = Level.OVERWORLD;
                    player.respawnPos = pos(words, 2);
                }
                case "frame" -> server.m_129783_().setBlock(pos(words, 1),
                        frame(Direction.valueOf(words[4].toUpperCase()), words.length > 5));
                case "use" -> use(server.player(words[1]), pos(words, 2), words.length == 5);
                case "as" -> command(new CommandSourceStack(server, server.player(words[1])), line.trim().split("\\s+", 3)[2]);
                default -> command(new CommandSourceStack(server, null), line);
            }
        } catch (RuntimeException e) {
            System.out.println(e);
        }
    }

    private static void command(CommandSourceStack source, String command) {
        try {
            source.m_81377_().dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.m_288197_(() -> Component.m_237113_(e.getMessage()), false);
        }
    }

    /** An eye that the event bus lets through fills an empty frame. */
    private static void use(ServerPlayer player, BlockPos pos, boolean eye) {
        ItemStack stack = new ItemStack(eye ? Items.f_42545_ : Items.STICK);
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, pos, stack))) {
            return;
        }
        Level level = player.m_9236_();
        BlockState state = level.m_8055_(pos);
        if (eye && state.m_60713_(Blocks.f_50258_) && !state.m_61143_(EndPortalFrameBlock.f_53043_)) {
            level.setBlock(pos, frame(state.m_61143_(EndPortalFrameBlock.f_53042_), true));
            System.out.println("The frame at " + pos + " takes " + player.name + "'s eye");
        }
    }

    private static BlockPos pos(String[] words, int from) {
        return new BlockPos(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
    }

    private static BlockState frame(Direction facing, boolean eye) {
        return new BlockState(Blocks.f_50258_, Map.of(EndPortalFrameBlock.f_53042_, facing, EndPortalFrameBlock.f_53043_, eye));
    }
}
