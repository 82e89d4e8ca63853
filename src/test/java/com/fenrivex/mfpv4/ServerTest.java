/*
 * Test base that serves an edited copy of stubs/configuration.json through ApiServer and points
 * the app's API key and base URL at it. It also provides polling helpers that pump the main
 * looper, so Retrofit callbacks posted there get to run.
 */
package com.fenrivex.mfpv4;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenrivex.mfpv4.adapters.PlayerAdapter;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import server.ApiServer;

/** Runs the server stand-in from stubs/ for a test, with the configuration changed as asked. */
public abstract class ServerTest {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected ApiServer server;

    /**
     * A plain text replace over the whole file. With both arguments empty the text is unchanged,
     * and a from string that does not appear also leaves it unchanged.
     */
    protected void startServer(String from, String to) throws Exception {
        Path file = Files.createTempFile("configuration", ".json");
        Files.writeString(file, Files.readString(Path.of("stubs/configuration.json")).replace(from, to));
        // getPort() gives the port actually in use, which then goes into baseUrl.
        server = new ApiServer(0, file, "test-key");
        PlayerAdapter.apiKey = "test-key";
        // The changed URL makes RetrofitClient rebuild on its next call, so requests reach this
        // server.
        PlayerAdapter.baseUrl = "http://127.0.0.1:" + server.getPort() + "/";
    }

    /**
     * Runs after each test. server is null when a test never started one.
     */
    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        // Each pass runs pending main-looper tasks, then sleeps 10 ms. The test fails if the
        // condition is not true within 10 seconds.
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    protected static void idleFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // Keeps pumping the looper for the given time and never fails early.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    protected Intent nextStartedActivity() throws InterruptedException {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each started activity is seen
        // only once. The array lets the lambda store the result.
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static AlertDialog latestDialog() {
        // The cast assumes the latest dialog is an AppCompat AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    protected static String text(AlertDialog dialog, int id) {
        // Reads the text of a view inside the dialog, for example the title or the message.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
