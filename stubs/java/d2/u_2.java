// Stand-in name for Volley's VolleyError, handing on to the served library.
package d2;

import com.android.volley.VolleyError;

public class u_2 extends VolleyError {
    public u_2(Throwable cause) {
        super(cause);
    }
}
