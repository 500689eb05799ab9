// Stand-in name for the ads SDK's error log.
package k3;

import android.util.Log;

public final class h1_2 {
    public static void l(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
