/*
 * Covers the grid download screen, which has no offers. "Download now" fetches
 * newapp/content/<files> into Downloads/AppNew behind a determinate progress dialog, and a name
 * leading out of that folder is refused. A failure closes the dialog and toasts. "Share" downloads
 * first, then starts a chooser whose send intent streams the saved file through a content URI.
 * Each test starts with f.zip served and storage granted.
 */
package com.brasazo.appnew;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.brasazo.appnew.GRidDetails.GridDownloadActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class GridDownloadTest extends ServedTest {
    final byte[] file = "zip bytes".getBytes();

    @Before
    public void serveFileAndGrantStorage() throws Exception {
        // Grid files come from newapp/content at the served root, not from under API.
        write("newapp/content/f.zip", file);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // As on a device, Downloads lies inside external storage, where the file provider's root is.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
    }

    /**
     * Opens the screen with the shared sample extras, replacing only the files name.
     */
    static GridDownloadActivity open(String fileName) {
        return Robolectric.buildActivity(GridDownloadActivity.class,
                DetailFlowTest.item(GridDownloadActivity.class).putExtra("files", fileName)).setup().get();
    }

    @Test
    public void downloadNowSavesTheFileInTheAppsFolder() throws Exception {
        tap(open("f.zip"), "Download now");
        idleUntil(() -> "Download Completed".equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(file, Files.readAllBytes(DownloadDetailsTest.downloaded("f.zip").toPath()));
        // After the download the latest dialog is the progress one; it must be determinate and end
        // at 100.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertFalse(progress.isIndeterminate());
        assertEquals(100, progress.getProgress());
    }

    @Test
    public void aNameOutsideTheAppsFolderIsRefused() throws Exception {
        // A real file sits where "../x" would point on the server, so a refusal cannot be put down
        // to a missing file.
        write("newapp/x", file);
        tap(open("../x"), "Download now");
        assertEquals("Invalid file name", ShadowToast.getTextOfLatestToast());
        // Runs one more second of app time, so that a download started in spite of the refusal
        // would have had time to write.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Downloads/AppNew/../x resolves to Downloads/x, which must not exist.
        assertFalse(DownloadDetailsTest.downloaded("../x").exists());
    }

    @Test
    public void aFailedDownloadOrShareClosesItsDialogAndSaysSo() throws Exception {
        // missing.zip is never served, so both actions hit a failed fetch.
        GridDownloadActivity activity = open("missing.zip");
        tap(activity, "Download now");
        idleUntil(() -> "Download Failed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tap(activity, "Share");
        idleUntil(() -> "Share Failed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(DownloadDetailsTest.downloaded("missing.zip").exists());
    }

    @Test
    public void shareNowDownloadsThenOffersTheFile() throws Exception {
        GridDownloadActivity activity = open("f.zip");
        tap(activity, "Share");
        // Sharing downloads first, so the test waits for the chooser to start rather than reading
        // it at once.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent chooser = DetailFlowTest.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent as its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertArrayEquals(file, Files.readAllBytes(DownloadDetailsTest.downloaded("f.zip").toPath()));
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file goes out as a content URI with a read grant, not as a file path.
        assertEquals("content", stream.getScheme());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading through the resolver goes through the file provider, which finds the file only
        // because @Before placed external storage above Downloads.
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(file, in.readAllBytes());
        }
    }
}
