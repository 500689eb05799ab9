// Stand-in name for Volley's request queue factory, handing on to the served library.
package e2;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public final class l_2 {
    private final RequestQueue queue;

    private l_2(RequestQueue queue) {
        this.queue = queue;
    }

    /** A new started request queue (Volley.newRequestQueue). */
    public static l_2 a(Context context) {
        return new l_2(Volley.newRequestQueue(context));
    }

    /** Adds the request to the queue. */
    public void a(Request<?> request) {
        queue.add(request);
    }
}
