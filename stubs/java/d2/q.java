// Stand-in name for Volley's Response listeners (com.android.volley 1.2.1).
package d2;

public final class q {
    /** Receives a successful response. */
    public interface b_2 {
        void a(Object response);
    }

    /** Receives a failed request's error. */
    public interface a_2 {
        void a(u_2 error);
    }
}
