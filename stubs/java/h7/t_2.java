// Stand-in name for Picasso (com.squareup.picasso 2.71828), handing on to the served library.
package h7;

import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class t_2 {
    private final Picasso picasso;

    private t_2(Picasso picasso) {
        this.picasso = picasso;
    }

    /** The process-wide loader. */
    public static t_2 d() {
        return new t_2(Picasso.get());
    }

    /** A request for the image at url. */
    public a_2 e(String url) {
        return new a_2(picasso.load(url));
    }

    public static final class a_2 {
        private final RequestCreator request;

        a_2(RequestCreator request) {
            this.request = request;
        }

        /** Loads the image into view. */
        public void a(ImageView view, Callback callback) {
            // Only into with a callback is offered here, where RequestCreator also has resizing,
            // placeholders and other options.
            request.into(view, callback);
        }
    }
}
