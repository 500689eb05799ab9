/*
 * Unlike ServedTest, it serves a fixed folder that is never cleared, and it finds the activity
 * class by name from the manifest's launch intent instead of naming MainActivity. The tall screen
 * qualifier lets the lists lay out more pages and rows, and only laid-out views reach the
 * printout.
 */
package com.brasazo.appnew;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.MediaServer;

/**
 * The start. Robolectric hosts the app here, and this plays the rest of the host's part: it starts
 * the stand-in backend on stubs/media and the manifest's PicassoProvider, launches the app's
 * launcher activity, lets the requests answer and prints the titles the main screen shows.
 * Run: mvn -q test -Dtest=Start (not part of the test run).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class Start {
    @Test
    public void start() throws Exception {
        // The path is relative to the working directory, so the run must start in the project
        // folder.
        MediaServer.start(Paths.get("stubs/media"));
        Robolectric.setupContentProvider(PicassoProvider.class);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity main = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Both spinners leaving VISIBLE means the carousel and grid requests have answered or
        // failed.
        ServedTest.idleUntil(() -> main.findViewById(R.id.pbtop).getVisibility() != View.VISIBLE
                && main.findViewById(R.id.pb).getVisibility() != View.VISIBLE);
        // One more second of app time lets views posted after the answers lay out before they are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("Carousel: " + String.join(" | ", texts(main.findViewById(R.id.top_pager), new ArrayList<>())));
        System.out.println("Grid: " + String.join(" | ", texts(main.findViewById(R.id.rv), new ArrayList<>())));
    }

    /** The texts of the shown TextViews under view, in order. */
    static List<String> texts(View view, List<String> found) {
        // A view counts only while VISIBLE, and hidden groups are not entered, so an empty grid
        // slot or a GONE row adds nothing; the list fills depth first, in child order.
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        } else if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
