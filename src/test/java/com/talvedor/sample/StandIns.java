/*
 * Shared helpers for the Robolectric tests that talk to local servers. start brings up
 * BackendServer and ImServer at most once per JVM and resets the backend's data on every call, so
 * tests call it first. await drives the main looper until a condition holds, and signIn uses it to
 * run the real sign-in flow. state and backend read and change the backend's data over HTTP, and
 * assertProgressShownAndGone checks the dialogs Robolectric recorded.
 */
package com.talvedor.sample;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvedor.sample.app.user.UserManager;
import com.talvedor.sample.mvp.ui.widget.SampleLoginRep;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import standin.BackendServer;
import standin.ImServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// Test support: the stand-in servers (once per JVM), waiting for background work, signing in, the backend's state,
// the progress dialog.
public final class StandIns {
    /**
     * Read from the standin.ip system property, and defaults to the local machine.
     */
    public static final String IP = System.getProperty("standin.ip", "127.0.0.1");

    // Starts the servers once per JVM (Robolectric may load this class in several class loaders: the system property
    // marks them as running) and puts the backend's state back to its seed, so each test starts from the same data.
    public static synchronized void start() throws Exception {
        // The system property is JVM-wide, while the synchronized lock holds only per class
        // loader, so the property is what stops a second loader from starting the servers again.
        if (System.getProperty("standin.started") == null) {
            startServers();
        }
        // Runs on every call, whether or not the servers were just started, so each test sees the
        // seed data.
        backend("/standin/reset", "POST");
        // ButterKnife blocks clicks until a posted runnable runs; a test ending right after a click drops it
        Field debounce = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        debounce.setAccessible(true);
        // A static field, so setting it with a null receiver affects every listener.
        debounce.setBoolean(null, true);
    }

    private static void startServers() throws Exception {
        // A BindException means the port is already taken and counts as that server running
        // elsewhere; any other failure propagates and leaves the property unset, so the next start
        // tries again.
        try {
            BackendServer.start(IP);
        } catch (BindException e) {
            // already served from outside this JVM
        }
        try {
            ImServer.start(IP);
        } catch (BindException e) {
            // likewise
        }
        System.setProperty("standin.started", "true");
    }

    // Idles the main looper until the condition holds; fails after 10 s.
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each round, so one that already holds costs no wait;
        // each round idles the looper and sleeps 20 ms, and the deadline is wall-clock time.
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One last idle runs any work posted by whatever made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Signs in through the app's sign-in flow as the seeded user with this phone.
    public static void signIn(Activity activity, String phone) throws InterruptedException {
        // The phone is passed only through this JVM-wide property, which stays set after the call.
        System.setProperty("signin.phone", phone);
        SampleLoginRep.getInstence(activity).loginAuth(activity);
        // Waits up to 10 s for UserManager to report a login, and fails with an AssertionError
        // otherwise.
        await(() -> UserManager.getInstance().isLogin());
    }

    // A progress dialog was shown, and none is left showing.
    public static void assertProgressShownAndGone() {
        // Robolectric records every dialog shown so far in the test, so this also counts dialogs
        // already dismissed.
        List<Dialog> shown = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog)
                .collect(Collectors.toList());
        assertFalse(shown.isEmpty());
        assertTrue(shown.stream().noneMatch(Dialog::isShowing));
    }

    // The backend stand-in's whole state (users, jobs with their counters, per-user tables) as it is now.
    public static JsonObject state() {
        try {
            return backend("/standin/state", "GET");
        } catch (IOException e) {
            // Rethrown unchecked so callers can use it in lambdas and assertions without a throws
            // clause.
            throw new UncheckedIOException(e);
        }
    }

    // A request to the backend stand-in's own paths (/standin/...).
    public static JsonObject backend(String path, String method) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("https://api.sample.example" + path).openConnection();
        connection.setRequestMethod(method);
        // getInputStream throws for an HTTP error status, and a reply that is not a JSON object
        // fails in getAsJsonObject, so callers only ever get an object.
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }
}
