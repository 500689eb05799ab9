/*
 * Reads the interstitial id from the app-private "ads" preferences under key "full"; callers must
 * cope with the empty default.
 */
package ads;

import android.content.Context;

/**
 * Ad unit ids that MainActivity stores in the "ads" preferences after its getads request.
 */
public class AdUnitIds {
    /** The interstitial ("full") id, or "" until getads has answered. */
    public static String getInterstitialId(Context context) {
        return context.getSharedPreferences("ads", Context.MODE_PRIVATE).getString("full", "");
    }
}
