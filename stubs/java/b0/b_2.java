// Stand-in for the ads SDK's request parcel factory (ad services are not rebuilt here).
package b0;

import android.content.Context;

import l4.vp;

public class b_2 {
    public static final b_2 l = new b_2();

    public vp g(Context context, vp configuration) {
        return configuration;
    }
}
