// Stand-in name for androidx.appcompat's AppCompatActivity, handing on to the served library.
package h;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class h_2 extends AppCompatActivity {
    /** The support action bar. */
    public a_2 s() {
        // A wrapper comes back even when the activity has no support action bar, where AppCompat
        // gives null.
        return new a_2(getSupportActionBar());
    }

    public static final class a_2 {
        private final ActionBar bar;

        a_2(ActionBar bar) {
            this.bar = bar;
        }

        /** Hides the action bar. */
        public void c() {
            bar.hide();
        }
    }
}
