/*
 * Starts a child JVM that runs net.minecraft.server.Main with the Bettertp class name and the same
 * classpath, sends it lines on standard input, and compares all it prints. "Name: command" runs as
 * that player, a bare command runs with no entity, and list prints each entity's name and
 * position.
 */
package com.dalravan.bettertp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import org.junit.jupiter.api.Test;

class BettertpTest {
    // Runs the stand-in server: Steve (level 2), Alex and Bob join, then the lines; returns what it prints.
    static String server(String... lines) throws Exception {
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
            "net.minecraft.server.Main", Bettertp.class.getName()).start();
        // Closing the stream ends the server's input, so its read loop stops and the process
        // exits; only then does readAllBytes return.
        try (OutputStream input = server.getOutputStream()) {
            // Steve joins with permission level 2; Alex and Bob give no fifth number, so they get
            // 0.
            input.write(("join Steve 0 64 0 2\njoin Alex 100 70 100\njoin Bob 5 64 5\n" + String.join("\n", lines)).getBytes());
        }
        return new String(server.getInputStream().readAllBytes());
    }

    @Test
    void playerMovesToAnother() throws Exception {
        // Steve lands on Alex's column, centred at 100.5 and 100.5, but at ground height 64 rather
        // than Alex's 70.
        assertEquals("Teleported Steve to Alex\nSteve 100.5 64.0 100.5\nAlex 100.0 70.0 100.0\nBob 5.0 64.0 5.0\n", server("Steve: tpbetter Alex", "list"));
    }

    @Test
    void entitiesMoveToAnEntity() throws Exception {
        assertEquals("Teleported Bob to Alex\n", server("tpbetter Bob Alex"));
    }

    @Test
    void aliasMovesEntitiesToCoordinates() throws Exception {
        assertEquals("Teleported Alex to 1.5, 64.0, 3.5\n", server("Steve: btp Alex 1 2 3"));
    }

    @Test
    void sourceMovesToCoordinates() throws Exception {
        assertEquals("Teleported Steve to 10.5, 64.0, 20.5\n", server("Steve: tpbetter 10 64 20"));
    }

    @Test
    void refusals() throws Exception {
        // Alex, who joined at level 0, gets the unknown-command reply; the console line has no
        // entity to move; Nobody matches no player.
        assertEquals("Unknown or incomplete command\nAn entity is required to run this command here\nNo entity was found\n",
            server("Alex: tpbetter Steve", "tpbetter Alex", "Steve: tpbetter Nobody"));
    }

    @Test
    void landsOnTopOfTheGround() throws Exception {
        // Heights -50 and 300 both land at 64, the first air above the stone; once stone is set at
        // 64 and 65, y 60 lands at 66.
        assertEquals("Teleported Steve to 9.5, 64.0, 9.5\nTeleported Steve to 9.5, 64.0, 9.5\nTeleported Steve to 7.5, 66.0, 7.5\n",
            server("Steve: tpbetter 9 -50 9", "Steve: tpbetter 9 300 9", "setblock 7 64 7 stone", "setblock 7 65 7 stone", "Steve: tpbetter 7 60 7"));
    }

    @Test
    void onlyPlayersAreMoved() throws Exception {
        String printed = server("summon Pig 3 64 3", "tpbetter @e 0 64 0", "list");
        // Only the last two list lines are checked: Bob moved to 0.5 64.0 0.5 while the pig stayed
        // at 3 64 3.
        assertTrue(printed.endsWith("Bob 0.5 64.0 0.5\nPig 3.0 64.0 3.0\n") && !printed.contains("Teleported Pig"));
    }
}
