package com.example.leagues.stub;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

/** Starts the server stand-in once per test JVM (surefire's listener), outside Robolectric's sandbox. */
@RunListener.ThreadSafe
public class StubServerListener extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        StubServer.startOnce();
    }

    @Override
    public void testRunFinished(Result result) {
        StubServer.stop();
    }
}
