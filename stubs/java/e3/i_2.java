// Stand-in for the ads SDK's banner ad view (ad services are not rebuilt here).
package e3;

import android.content.Context;

public class i_2 extends k_2 {
    public i_2(Context context) {
        super(context);
    }
}
