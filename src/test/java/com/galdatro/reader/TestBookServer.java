package com.galdatro.reader;

import android.os.Looper;

import com.galdatro.bookserver.BookServer;
import com.galdatro.reader.network.MainApiService;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The book server stand-in for tests: started once per JVM, with the app pointed at it through
 * MainApiService's base-URL property. MainApiService keeps the first URL it sees, so a test that
 * reaches the network calls start() before anything builds it (in @BeforeClass).
 */
public final class TestBookServer {

    private TestBookServer() {
    }

    public static String start() {
        String url = BookServer.start();
        System.setProperty(MainApiService.BASE_URL_PROPERTY, url);
        return url;
    }

    /** Runs the main looper until the condition holds: answers arrive on an io thread, then on it. */
    public static void awaitMain(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("no answer from the book server in time");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
