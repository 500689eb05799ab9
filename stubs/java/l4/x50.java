// Stand-in for the ads SDK's rewarded ad loader (ad services are not rebuilt here).
package l4;

import android.content.Context;

public class x50 {
    public final o50 a = new o50();
    public final Context b;

    public x50(Context context, String adUnitId) {
        this.b = context;
    }
}
