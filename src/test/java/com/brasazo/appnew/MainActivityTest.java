/*
 * Drives MainActivity on served answers. On start it must store the getads ids, set the push app
 * id, hide the action bar and load an interstitial. The carousel and grid must drop malformed
 * entries, scale side pages and hide empty slots. Failed requests must hide the spinners, and the
 * drawer's items must start the right pages. Most tests go through startMain, which serves only
 * getads, so each test writes the other answers first.
 */
package com.brasazo.appnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.onesignal.a3_2;

import e3.i_2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends ServedTest {
    /**
     * The two %s fill img1 and img2; the other six fields are fixed, so rows differ only in their
     * images.
     */
    static final String ROW = "{\"img1\":\"%s\",\"img2\":\"%s\",\"title1\":\"L\",\"title2\":\"R\","
            + "\"desc1\":\"d1\",\"desc2\":\"d2\",\"file1\":\"f1\",\"file2\":\"f2\"}";

    @Test
    public void startStoresAdIdsAndLoadsAnInterstitial() throws Exception {
        MainActivity activity = startMain();
        assertTrue(RuntimeEnvironment.getApplication() instanceof NotiApplicationNew);
        // The push app id that MainActivity sets is this literal, read back from the push class's
        // static field.
        assertEquals("YOUR_ONESIGNAL_APP_ID", a3_2.appId);
        // Mode 0 is MODE_PRIVATE; the three keys mirror the second element of the getads answer.
        SharedPreferences ads = activity.getSharedPreferences("ads", 0);
        assertEquals("b1", ads.getString("banner", null));
        assertEquals("f1", ads.getString("full", null));
        assertEquals("v1", ads.getString("vid", null));
        assertFalse(activity.getSupportActionBar().isShowing());
        // Non-null means the interstitial load reported success by the time startMain returned.
        assertNotNull(activity.interstitialAd);
    }

    @Test
    public void carouselShowsTopItemsAndSkipsMalformedOnes() throws Exception {
        // The middle entry lacks descr and file, so the adapter must hold only First and Second.
        write(API + "get_top.php", "[{\"img\":\"a.png\",\"descr\":\"d\",\"file\":\"f\",\"title\":\"First\"},"
                + "{\"img\":\"b.png\",\"title\":\"Broken\"},"
                + "{\"img\":\"c.png\",\"descr\":\"d\",\"file\":\"f\",\"title\":\"Second\"}]");
        MainActivity activity = startMain();
        assertEquals(View.GONE, activity.topProgressCard.getVisibility());
        assertEquals(2, activity.topPager.getAdapter().getItemCount());
        RecyclerView pages = (RecyclerView) activity.topPager.getChildAt(0);
        // Waiting for position 1 makes sure both pages are laid out and transformed.
        idleUntil(() -> pages.findViewHolderForAdapterPosition(1) != null);
        View first = pages.findViewHolderForAdapterPosition(0).itemView;
        View second = pages.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("First", ((TextView) first.findViewById(R.id.titloe)).getText().toString());
        assertEquals("Second", ((TextView) second.findViewById(R.id.titloe)).getText().toString());
        // Page 0 sits at position 0, so its scale is 1; page 1 sits at about 1 and is smaller.
        assertEquals(1f, first.getScaleY(), 0.001f);
        assertTrue(second.getScaleY() < 1f);
    }

    @Test
    public void gridShowsRowsOfTwoAndHidesEmptySlots() throws Exception {
        // Four rows: both images, left only, neither, and one with img1 but no other field. Three
        // rows survive, so the malformed row is dropped but the empty one is kept.
        write(API + "get_content.php", "[" + String.format(ROW, "a.png", "b.png") + ","
                + String.format(ROW, "c.png", "") + "," + String.format(ROW, "", "") + ","
                + "{\"img1\":\"x.png\"}]");
        MainActivity activity = startMain();
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(3, activity.recyclerView.getAdapter().getItemCount());
        View full = row(activity, 0);
        assertEquals("L", ((TextView) full.findViewById(R.id.title1)).getText().toString());
        assertEquals("R", ((TextView) full.findViewById(R.id.title2)).getText().toString());
        // A full row also carries an i_2 as the first child of its banner1 container.
        assertTrue(((android.view.ViewGroup) full.findViewById(R.id.banner1)).getChildAt(0) instanceof i_2);
        View half = row(activity, 1);
        // An empty img2 hides only item2.
        assertEquals(View.VISIBLE, half.findViewById(R.id.item1).getVisibility());
        assertEquals(View.GONE, half.findViewById(R.id.item2).getVisibility());
        View empty = row(activity, 2);
        // A row with no images is gone and has zero height, so it leaves no gap in the list.
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(0, empty.getLayoutParams().height);
    }

    /** Binds row position through the adapter, as the list does when it scrolls there. */
    static View row(MainActivity activity, int position) {
        RecyclerView.Adapter adapter = activity.recyclerView.getAdapter();
        // Creating a holder of the position's view type gives the layout the adapter would use at
        // that position.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(activity.recyclerView, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void failedRequestsStopTheirSpinners() throws Exception {
        // Started without startMain, nothing is served, not even getads, so loading fails, a toast
        // says so and both spinners still stop.
        MainActivity failed = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> "Loading failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, failed.findViewById(R.id.pb).getVisibility());
        assertEquals(View.GONE, failed.findViewById(R.id.pbtop).getVisibility());

        // startMain serves getads alone, so the carousel and grid requests fail: their spinners
        // hide and neither list gets an adapter.
        MainActivity activity = startMain();
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(View.GONE, activity.topProgressCard.getVisibility());
        assertEquals(null, activity.topPager.getAdapter());
        assertEquals(null, activity.recyclerView.getAdapter());
    }

    @Test
    public void drawerOpensClosesAndItsItemsOpenPages() throws Exception {
        MainActivity activity = startMain();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The test waits for the drawer to open by drawing frames, since the drawer slides in
        // rather than opening at once.
        tap(activity, "Menu");
        settleDrawer(activity, true);
        tap(activity, "Contact us");
        assertEquals(Uri.parse("mailto:contact@mail.example"), app.getNextStartedActivity().getData());
        tap(activity, "Privacy policy");
        assertEquals("https://site.example/newapp/privacy/", app.getNextStartedActivity().getDataString());
        tap(activity, "Terms");
        assertEquals("https://site.example/newapp/terms/", app.getNextStartedActivity().getDataString());

        // From here an intent that no app resolves makes the start fail, so Rate us can start only
        // what an installed viewer handles.
        app.checkActivities(true);
        Uri listing = Uri.parse("https://play.google.com/store/apps/details?id=com.brasazo.appnew");
        // With only the web listing handled, Rate us opens the listing.
        handle(activity, listing);
        tap(activity, "Rate us");
        assertEquals(listing, app.getNextStartedActivity().getData());
        Uri store = Uri.parse("market://details?id=com.brasazo.appnew");
        // Once a market viewer also exists, Rate us opens the market link instead.
        handle(activity, store);
        tap(activity, "Rate us");
        assertEquals(store, app.getNextStartedActivity().getData());
        // Home closes the drawer, and the test again waits by drawing.
        tap(activity, "Home");
        settleDrawer(activity, false);
    }

    /** Installs an app that views uri. */
    static void handle(MainActivity activity, Uri uri) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        // The scheme serves only as a distinct package name for each fake viewer.
        info.activityInfo.packageName = uri.getScheme();
        info.activityInfo.name = "Viewer";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, uri), info);
    }

    /** Draws the screen until the start drawer has finished sliding. */
    static void settleDrawer(MainActivity activity, boolean open) throws InterruptedException {
        View decor = activity.getWindow().getDecorView();
        // An off-screen bitmap as large as the window gives draw somewhere to render.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        idleUntil(() -> {
            // The drawer advances its slide while it is drawn, so each polling round draws the
            // window once.
            decor.draw(canvas);
            // Requiring both open and visible to match keeps a half-slid drawer from passing.
            return activity.drawerLayout.isDrawerOpen(Gravity.START) == open
                    && activity.drawerLayout.isDrawerVisible(Gravity.START) == open;
        });
    }
}
