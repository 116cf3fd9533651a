package com.galdatro.reader;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Starts the app under Robolectric outside the test phase: mvn -B test-compile exec:exec@run-app */
public class RunApp {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppLaunch.class);
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        // Robolectric's main thread is not a daemon: without exit the JVM never ends
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
