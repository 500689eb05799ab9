// Stand-in for the ads SDK's rewarded ad: every load is answered at once with a stand-in ad, and
// showing one draws nothing (ad services are not rebuilt here).
package r3;

import android.app.Activity;
import android.content.Context;

import e3.f_2;
import e3.o_2;

public class a_2 {
    public static void a(Context context, String adUnitId, f_2 request, b_2 callback) {
        // The callback runs before a() returns, where the SDK answers a load later.
        callback.b(new a_2());
    }

    /** Shows the ad: the stand-in draws nothing. */
    public void b(Activity activity, o_2 callback) {
    }
}
