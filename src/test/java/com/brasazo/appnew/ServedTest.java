/*
 * Base for the app's Robolectric tests. The first test in the JVM creates a temp folder and starts
 * MediaServer on it. Every test then begins with the folder emptied and Picasso rebuilt, and
 * writes the answers it needs into the folder by request path. The helpers pump the main looper
 * until a condition holds, tap views by label and start the main screen with getads answered.
 */
package com.brasazo.appnew;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.MediaServer;

/**
 * Serves media.example from a folder that each test fills, and plays the host's part.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServedTest {
    /**
     * Request path prefix, under the served root, of the app's backend scripts and their content
     * folder.
     */
    static final String API = "appphoto/newapp/newapp/";
    /**
     * Image bytes, served wherever a screen must load a picture.
     */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNQSDgAAAHkAUGcFuGgAAAAAElFTkSuQmCC");
    /**
     * Static, so one folder and one server serve every test class in the JVM.
     */
    static Path root;

    @Before
    public void serve() throws Exception {
        if (root == null) {
            root = Files.createTempDirectory("media");
            MediaServer.start(root);
        }
        try (Stream<Path> files = Files.walk(root)) {
            // Reverse order lists children before their folders, so each folder is empty when it
            // is deleted; the root itself stays.
            files.sorted(Comparator.reverseOrder()).filter(p -> !p.equals(root)).forEach(p -> p.toFile().delete());
        }
        // Each test is a new start of the app, and a new process has a new Picasso. Robolectric keeps
        // the old one but clears its dispatcher's queue between tests, which can strand a request
        // in flight, and later loads of that URL would wait on it for ever.
        Field picasso = Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        picasso.set(null, null);
        // Registering PicassoProvider again hands Picasso the application context, from which the
        // next Picasso.get() builds a fresh instance.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    static void write(String path, byte[] body) throws IOException {
        Path file = root.resolve(path);
        // Creates any missing parent folders, so a nested request path can be written.
        Files.createDirectories(file.getParent());
        Files.write(file, body);
    }

    static void write(String path, String body) throws IOException {
        write(path, body.getBytes());
    }

    /** Runs the main looper until done holds, for at most about 50 s of app time. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 100 ms of app time, about 50 s; the 20 ms real sleep lets the
        // server and network threads move between rounds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // One last check, so a condition still false after the limit fails the test.
        assertTrue(done.getAsBoolean());
    }

    /** Taps the shown view labelled label. */
    static void tap(Activity activity, String label) {
        ArrayList<View> found = new ArrayList<>();
        // Matching is by case-insensitive substring of the text, so the first match in tree order
        // is tapped; no match at all throws IndexOutOfBoundsException.
        activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /** Starts the main screen on getads' answer and waits for both lists' requests to answer. */
    static MainActivity startMain() throws Exception {
        // getads answers with an array whose second element holds the banner, full and vid ids.
        write(API + "getads.php", "[5, {\"banner\":\"b1\",\"full\":\"f1\",\"vid\":\"v1\"}]");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // topProgressCard is tested for null first, since the condition can run before the
        // activity has assigned it.
        idleUntil(() -> activity.topProgressCard != null
                && activity.topProgressCard.getVisibility() != View.VISIBLE
                && activity.progressBar.getVisibility() != View.VISIBLE);
        return activity;
    }
}
