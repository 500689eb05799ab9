// Stand-in name for Volley's JsonArrayRequest (GET), handing on to the served library.
package e2;

import com.android.volley.toolbox.JsonArrayRequest;

import d2.q;
import d2.u_2;

public class g_2 extends JsonArrayRequest {
    public g_2(String url, q.b_2 listener, q.a_2 errorListener) {
        // Errors reach errorListener wrapped in a new u_2, where Volley hands on its own
        // VolleyError.
        super(url, listener::a, error -> errorListener.a(new u_2(error)));
    }
}
