/*
 * Error callback for the grid request that hides the activity's progressBar when the request
 * fails; the error object is not inspected.
 */
package support;

import android.view.View;

import com.brasazo.appnew.MainActivity;

import d2.q;
import d2.u_2;

/**
 * A failed get_content.php request: the grid's progress bar stops.
 */
public class SlidesErrorListener implements q.a_2 {
    public final MainActivity activity;

    public SlidesErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(u_2 error) {
        activity.progressBar.setVisibility(View.GONE);
    }
}
