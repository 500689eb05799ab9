/*
 * Covers the rewarded download screen for f.zip. "Download now" shows a dialog listing offers from
 * get_offer.php, and each offer's check button counts it done only when a package with its app id
 * is installed. The dialog's download button refuses until every offer is done, then saves the
 * served file to Downloads/AppNew. The state lives in the activity and dialog fields that
 * openOffers sets for each test.
 */
package com.brasazo.appnew;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DownloadDetailsTest extends ServedTest {
    static final String OFFER = "{\"img\":\"o.png\",\"title\":\"%s\",\"url\":\"https://offer.example/%1$s\",\"appid\":\"%1$s\"}";
    DownloadDetailsActivity activity;
    Dialog dialog;

    /** Opens the download screen for f.zip and taps "Download now" with these offers served. */
    void openOffers(String... appIds) throws Exception {
        // The leading entry lacks url and appid; the item counts asserted below show that it is
        // left out of the list.
        StringBuilder offers = new StringBuilder("[{\"title\":\"malformed\"}");
        for (String appId : appIds) {
            offers.append(',').append(String.format(OFFER, appId));
        }
        write(API + "get_offer.php", offers.append(']').toString());
        activity = Robolectric.buildActivity(DownloadDetailsActivity.class,
                DetailFlowTest.item(DownloadDetailsActivity.class)).setup().get();
        tap(activity, "Download now");
        // Right after the tap the offers dialog is the latest one shown; it is captured before any
        // progress dialog takes its place as latest.
        dialog = ShadowDialog.getLatestDialog();
        // The dialog's pb spinner goes away once the offers request has answered.
        idleUntil(() -> dialog.findViewById(R.id.pb).getVisibility() == View.GONE);
    }

    View offerRow(int position) throws InterruptedException {
        RecyclerView list = dialog.findViewById(R.id.rv);
        // Rows are bound after layout, so this waits until the list has bound the requested
        // position.
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Registers the package with Robolectric's package manager, which is where the screen's
        // installed-app check will find it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void downloadNowShowsTheRewardedAdAndListsTheOffers() throws Exception {
        openOffers("com.a", "com.b");
        // A non-null rewardedAd shows that the load callback delivered an ad before the dialog
        // opened.
        assertNotNull(activity.rewardedAd);
        // Two ids give two rows; the malformed entry adds none.
        assertEquals(2, ((RecyclerView) dialog.findViewById(R.id.rv)).getAdapter().getItemCount());
        assertEquals("com.b", ((TextView) offerRow(1).findViewById(R.id.titile)).getText().toString());
    }

    @Test
    public void checkingAnOfferCountsItOnceWhenItsAppIsInstalled() throws Exception {
        // com.a.b is installed and offered twice, while com.x is offered but not installed.
        install("com.a.b");
        openOffers("com.a.b", "com.a.b", "com.x");
        View done = offerRow(0);
        TextView label = done.findViewById(R.id.comp);
        // Checking an installed offer toasts "Completed", hides its check button and relabels the
        // row.
        done.findViewById(R.id.check).performClick();
        assertEquals("Completed", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, done.findViewById(R.id.check).getVisibility());
        assertEquals("Completed", label.getText().toString());
        // A completed label opens nothing, so no activity start is recorded.
        label.performClick();
        assertNull(DetailFlowTest.nextStarted());

        offerRow(1).findViewById(R.id.check).performClick();
        // The second offer names the same package, so it is refused with this exact text, trailing
        // space included.
        assertEquals("already completed ", ShadowToast.getTextOfLatestToast());
        View missing = offerRow(2);
        missing.findViewById(R.id.check).performClick();
        assertEquals("Offer Not Complete", ShadowToast.getTextOfLatestToast());
        // The label of an unfinished offer opens its url instead.
        missing.findViewById(R.id.comp).performClick();
        assertEquals("https://offer.example/com.x", DetailFlowTest.nextStarted().getDataString());
        // Only one package is recorded, although two offers named it.
        assertEquals(1, activity.completedPackages.size());
    }

    @Test
    public void downloadButtonFetchesTheFileOnceEveryOfferIsDone() throws Exception {
        byte[] file = "zip bytes".getBytes();
        install("com.a");
        openOffers("com.a");
        View button = dialog.findViewById(R.id.downloadbtn);
        // The single offer is not yet checked, so the download is refused even though its app is
        // installed.
        button.performClick();
        assertEquals("Complete All Offers", ShadowToast.getTextOfLatestToast());

        // Checking marks the offer done; storage permissions are granted next because the download
        // writes into Downloads.
        offerRow(0).findViewById(R.id.check).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        button.performClick();
        // f.zip is not served yet, so the fetch fails; the progress dialog, now the latest, closes
        // while the offers dialog stays open for another try.
        idleUntil(() -> "Download Failed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(dialog.isShowing());

        // Serving the file lets the same button succeed on the next tap.
        write(API + "content/f.zip", file);
        button.performClick();
        idleUntil(() -> "Download Completed".equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(file, Files.readAllBytes(downloaded("f.zip").toPath()));
        // Success closes both the offers dialog and the progress dialog.
        assertFalse(dialog.isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Where downloads land: an AppNew folder inside the public Downloads directory.
     */
    static File downloaded(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "AppNew/" + name);
    }
}
