package com.example.leagues;

import com.example.leagues.stub.StubServer;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the program: the server stand-in, then the launcher activity (or -Dactivity=…) under Robolectric;
 * writes target/screenshots/&lt;Activity&gt;.png and prints the texts on screen.
 */
public class RunApp {
    public static void main(String[] args) throws Exception {
        // The server is up before JUnit runs, so the app reaches it from the start.
        StubServer.startOnce();
        Result r = new JUnitCore().run(Request.method(Screen.class, "show"));
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        StubServer.stop();
        // Exit code 1 on any failure; System.exit also ends threads still running.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
