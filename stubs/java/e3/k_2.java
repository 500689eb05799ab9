// Stand-in for the ads SDK's banner view: a plain empty view (ad services are not rebuilt here).
package e3;

import android.content.Context;
import android.view.View;

public class k_2 extends View {
    public k_2(Context context) {
        super(context);
    }

    /**
     * This setter and setAdUnitId store nothing here, where the SDK's view keeps both for its
     * loads.
     */
    public void setAdSize(g_2 adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Loads an ad: the stand-in shows nothing. */
    public void a(f_2 request) {
    }
}
