/*
 * Runs at process start. It sets two static fields on a3_2, initializes a3_2 with this application
 * and passes it an app id string.
 */
package com.brasazo.appnew;

import android.app.Application;

import com.onesignal.a3_2;

public class NotiApplicationNew extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        a3_2.g = 7;
        a3_2.f = 1;

        // OneSignal Initialization
        a3_2.z(this);
        a3_2.O("YOUR_ONESIGNAL_APP_ID");
    }
}
