// Stand-in name for androidx.core's HtmlCompat, handing on to the served library.
package k0;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

public final class b_2 {
    public static Spanned a(String source, int flags) {
        return HtmlCompat.fromHtml(source, flags);
    }
}
