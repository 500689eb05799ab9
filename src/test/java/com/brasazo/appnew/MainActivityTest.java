package com.brasazo.appnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.SharedPreferences;

import org.junit.Test;

public class MainActivityTest extends ServedTest {
    @Test
    public void startStoresAdIdsAndLoadsAnInterstitial() throws Exception {
        write(API + "get_top.php", "[]");
        write(API + "get_content.php", "[]");
        MainActivity activity = startMain();
        SharedPreferences ads = activity.getSharedPreferences("ads", 0);
        assertEquals("b1", ads.getString("banner", null));
        assertEquals("f1", ads.getString("full", null));
        assertEquals("v1", ads.getString("vid", null));
        assertFalse(activity.getSupportActionBar().isShowing());
        assertNotNull(activity.interstitialAd);
    }
}
