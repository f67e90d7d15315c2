package com.quamerel.easyendlock;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.quamerel.easyendlock.data.EndLockState;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.block.EndPortalFrameBlock;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The mod as the stand-in server joins it, driven by console lines. */
class EasyEndLockTest {
    /**
     * Positions as where prints them, each half a block into its block: the End spawn 100 49 0
     * gives END, the respawn point 5 70 5 used below gives HOME and the overworld spawn 0 64 0
     * gives SPAWN.
     */
    static final String END = "end 100.5 49.0 0.5";
    static final String HOME = "overworld 5.5 70.0 5.5";
    static final String SPAWN = "overworld 0.5 64.0 0.5";

    static {
        // Built once when the class loads, before any test's MinecraftServer constructor posts
        // RegisterCommandsEvent on the shared event bus.
        new EasyEndLock();
    }

    @TempDir
    Path world;
    MinecraftServer server;

    void start(String... lines) {
        server = new MinecraftServer(world);
        run(lines);
    }

    void run(String... lines) {
        for (String line : lines) {
            Main.run(server, line);
        }
    }

    String state() {
        EndLockState state = EndLockState.get(server);
        // Reads as locked, allow partial fill, lock dimension and countdown ticks, so "true false
        // true 40" is a locked End with a two-second countdown.
        return state.isLocked() + " " + state.isAllowPartialFill() + " " + state.isLockDimension() + " " + state.getCountdownTicks();
    }

    String last(String player) {
        List<String> heard = server.player(player).messages;
        return heard.get(heard.size() - 1);
    }

    List<String> where(String... players) {
        return Stream.of(players).map(server::player)
                .map(p -> p.m_9236_().m_46472_().name() + " " + p.x + " " + p.y + " " + p.z).toList();
    }

    @Test
    void commandsSetTheStateTellEveryoneShowStatusAndRefuseBadInput() {
        // The fourth word gives alex permission 4; bob has none, yet he still hears the console's
        // unlock.
        start("join alex overworld op", "join bob end", "easyendlock unlock");
        assertEquals("false true false 0", state());
        assertEquals("The End has been unlocked!", last("bob"));
        run("easyendlock lock", "as alex easyendlock allowpartialfill false");
        assertEquals("The End has been locked!", last("bob"));
        assertEquals("Allow Partial Fill set to: false", last("alex"));
        run("as alex easyendlock lockdimension true", "as alex easyendlock unlock 2", "as alex easyendlock status");
        // Two seconds become 40 ticks; one tick later 39 remain, which status is expected to show
        // as 1s.
        assertEquals("true false true 40", state());
        List<String> alex = server.player("alex").messages;
        assertEquals(List.of("The End will unlock in 2 seconds!", "End Lock Status:", "  Locked: true", "  Allow Partial Fill: false",
                "  Lock Dimension: true", "  Countdown: 2s remaining"), alex.subList(alex.size() - 6, alex.size()));
        server.tick();
        run("as alex easyendlock status");
        assertEquals("  Countdown: 1s remaining", last("alex"));

        run("easyendlock unlock", "as bob easyendlock lock");
        // bob fails the root literal's requirement, so the dispatcher calls the word unknown and
        // the lock never runs.
        assertEquals("Unknown command at 'easyendlock'", last("bob"));
        assertEquals("false false true 0", state());
        // unlock 0, a word that is not true or false, and a missing value are each expected to
        // change nothing.
        run("easyendlock lock", "easyendlock unlock 0", "easyendlock allowpartialfill maybe", "easyendlock lockdimension");
        assertEquals("true false true 0", state());
    }

    @Test
    void lockingTheDimensionSendsNonOperatorsOutOfTheEnd() {
        start("join alex end op", "join bob end", "join carl end", "spawnpoint bob 5 70 5", "easyendlock lockdimension false");
        assertEquals(List.of(END, END, END), where("alex", "bob", "carl"));
        run("easyendlock lockdimension true");
        // bob goes to his respawn point, carl, who has none, goes to the overworld spawn, and the
        // operator alex stays.
        assertEquals(List.of(END, HOME, SPAWN), where("alex", "bob", "carl"));
        assertEquals("(action bar) The End is currently locked! You have been teleported to your respawn point.", last("carl"));
        run("easyendlock unlock", "goto bob end", "easyendlock lockdimension true");
        assertEquals(List.of(END), where("bob"));
        run("easyendlock lock");
        assertEquals(List.of(HOME), where("bob"));
    }

    @Test
    void travellingOrLoggingIntoTheLockedEndSendsNonOperatorsBack() {
        start("join bob overworld", "goto bob end");
        assertEquals(List.of(END), where("bob"));
        // The dimension lock first sends bob to SPAWN, since he has no respawn point yet; after
        // spawnpoint, entering the End again sends him HOME.
        run("easyendlock lockdimension true", "spawnpoint bob 5 70 5", "goto bob end", "join carl end", "join alex end op");
        assertEquals(List.of(HOME, SPAWN, END), where("bob", "carl", "alex"));
    }

    boolean eye(int x, int z) {
        // Reads the eye flag that Main's frame sets at height 64 in the overworld; a spot with no
        // frame gives null, and unboxing it throws.
        return server.m_129783_().m_8055_(new BlockPos(x, 64, z)).m_61143_(EndPortalFrameBlock.f_53043_);
    }

    @Test
    void anEyeThatWouldOpenTheLockedEndIsBlocked() {
        start("join alex overworld op", "join bob overworld", "frame 9 64 9 north");
        // A ring around (0, 0) facing inward: eyes in all but (-1, -2) and (0, -2).
        for (int i = -1; i <= 1; i++) {
            run("frame " + i + " 64 -2 south" + (i < 1 ? "" : " eye"), "frame " + i + " 64 2 north eye",
                    "frame -2 64 " + i + " east eye", "frame 2 64 " + i + " west eye");
        }
        // Filling (-1, -2) still leaves one of the twelve frames empty and is allowed; (0, -2)
        // would then complete the ring, so it is refused.
        run("use bob -1 64 -2", "use bob 0 64 -2");
        assertEquals(List.of(true, false), List.of(eye(-1, -2), eye(0, -2)));
        assertEquals("(action bar) The End is currently locked!", last("bob"));
        List<String> bob = server.player("bob").messages;
        int told = bob.size();
        // Neither a stick nor an eye on the ring's empty centre is expected to add a message.
        run("use bob 0 64 -2 stick", "use bob 0 64 0");
        assertEquals(told, bob.size());

        // With partial fill off, bob's eye is refused even on the lone frame, which completes
        // nothing.
        run("easyendlock allowpartialfill false", "use bob 9 64 9");
        assertEquals(false, eye(9, 9));
        run("use alex 0 64 -2", "easyendlock unlock", "use bob 9 64 9");
        assertEquals(List.of(true, true), List.of(eye(0, -2), eye(9, 9)));
    }

    @Test
    void aCountdownAnnouncesThenUnlocksAndLockStopsIt() {
        start("join bob overworld", "easyendlock unlock 30");
        List<String> bob = server.player("bob").messages;
        List<String> announced = new ArrayList<>();
        // Before tick t, 601 - t ticks remain, so the message in tick 200 leaves 400 ticks, which
        // is 20 seconds; removing the prefix keeps the space after it, hence two spaces after the
        // tick number.
        for (int tick = 1; tick <= 600; tick++) {
            assertEquals("true true false " + (601 - tick), state());
            int before = bob.size();
            server.tick();
            for (String message : bob.subList(before, bob.size())) {
                announced.add(tick + " " + message.replace("The End unlocks", ""));
            }
        }
        assertEquals("false true false 0", state());
        assertEquals(List.of("200  in 20 seconds!", "400  in 10 seconds!", "500  in 5 seconds!", "520  in 4 seconds!",
                "540  in 3 seconds!", "560  in 2 seconds!", "580  in 1 seconds!", "600 The End has been unlocked!"), announced);

        // 300 ticks outlast the 200-tick countdown, so the lock is expected to have cancelled it.
        run("easyendlock unlock 10", "easyendlock lock");
        for (int tick = 0; tick < 300; tick++) {
            server.tick();
        }
        assertEquals("true true false 0", state());
        assertEquals("The End has been locked!", last("bob"));
    }

    @Test
    void aRestartKeepsTheSavedFlagsAndDropsTheCountdown() throws Exception {
        start("easyendlock unlock", "easyendlock allowpartialfill false", "easyendlock lockdimension true");
        server.save();
        start();
        assertEquals("false false true 0", state());
        // The End was unlocked before unlock 30, yet after the restart it is expected to read as
        // locked with no countdown left.
        run("easyendlock unlock 30");
        server.save();
        start();
        assertEquals("true false true 0", state());
    }
}
