// Stand-in for the push SDK (push services are not rebuilt here): keeps what it is given.
package com.onesignal;

import android.content.Context;

public final class a3_2 {
    public static int g;
    public static int f;
    public static Context context;
    public static String appId;

    /** Initialises push with the application context. */
    public static void z(Context c) {
        context = c;
    }

    /** Sets the push app id. */
    public static void O(String id) {
        appId = id;
    }
}
