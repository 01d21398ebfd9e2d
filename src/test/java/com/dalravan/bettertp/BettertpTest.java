package com.dalravan.bettertp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.OutputStream;
import org.junit.jupiter.api.Test;

class BettertpTest {
    // Runs the stand-in server: Steve (level 2), Alex and Bob join, then the lines; returns what it prints.
    static String server(String... lines) throws Exception {
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
            "net.minecraft.server.Main", Bettertp.class.getName()).start();
        try (OutputStream input = server.getOutputStream()) {
            input.write(("join Steve 0 64 0 2\njoin Alex 100 70 100\njoin Bob 5 64 5\n" + String.join("\n", lines)).getBytes());
        }
        return new String(server.getInputStream().readAllBytes());
    }

    @Test
    void playerMovesToAnother() throws Exception {
        assertEquals("Teleported Steve to Alex\nSteve 100.5 64.0 100.5\nAlex 100.0 70.0 100.0\nBob 5.0 64.0 5.0\n", server("Steve: tpbetter Alex", "list"));
    }
}
