/*
 * Completion callback for the rewarded ad load: b puts the delivered ad into the activity's
 * rewardedAd field and a clears that field, so a later failure also drops an earlier ad.
 */
package support;

import com.brasazo.appnew.DownloadDetailsActivity;

import e3.l_2;

/**
 * Keeps the loaded rewarded ad on the download screen, or clears it when the load fails.
 */
public class VideoAdLoadCallback implements r3.b_2 {
    public final DownloadDetailsActivity activity;

    public VideoAdLoadCallback(DownloadDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(Object ad) {
        // The cast throws ClassCastException for any other object type.
        activity.rewardedAd = (r3.a_2) ad;
    }

    @Override
    public void a(l_2 error) {
        activity.rewardedAd = null;
    }
}
