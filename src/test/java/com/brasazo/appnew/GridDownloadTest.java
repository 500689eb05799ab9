package com.brasazo.appnew;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.brasazo.appnew.GRidDetails.GridDownloadActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class GridDownloadTest extends ServedTest {
    final byte[] file = "zip bytes".getBytes();

    @Before
    public void serveFileAndGrantStorage() throws Exception {
        write("newapp/content/f.zip", file);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static GridDownloadActivity open(String fileName) {
        return Robolectric.buildActivity(GridDownloadActivity.class,
                DetailFlowTest.item(GridDownloadActivity.class).putExtra("files", fileName)).setup().get();
    }

    @Test
    public void downloadNowSavesTheFileInTheAppsFolder() throws Exception {
        tap(open("f.zip"), "Download now");
        idleUntil(() -> "Download Completed".equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(file, Files.readAllBytes(DownloadDetailsTest.downloaded("f.zip").toPath()));
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertFalse(progress.isIndeterminate());
        assertEquals(100, progress.getProgress());
    }

    @Test
    public void aNameOutsideTheAppsFolderIsRefused() throws Exception {
        write("newapp/x", file);
        tap(open("../x"), "Download now");
        assertEquals("Invalid file name", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(DownloadDetailsTest.downloaded("../x").exists());
    }

    @Test
    public void shareNowDownloadsThenOffersTheFile() throws Exception {
        tap(open("f.zip"), "Share");
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent chooser = DetailFlowTest.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        File saved = DownloadDetailsTest.downloaded("f.zip");
        assertEquals(Uri.parse(saved.getAbsolutePath()), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertArrayEquals(file, Files.readAllBytes(saved.toPath()));
    }
}
