/*
 * Error callback for the carousel request that hides the activity's topProgressCard when the
 * request fails, without looking at the error.
 */
package support;

import android.view.View;

import com.brasazo.appnew.MainActivity;

import d2.q;
import d2.u_2;

/**
 * A failed get_top.php request: the carousel's progress card hides.
 */
public class TopErrorListener implements q.a_2 {
    public final MainActivity activity;

    public TopErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(u_2 error) {
        activity.topProgressCard.setVisibility(View.GONE);
    }
}
