/*
 * Opens DetailActivityActivity with one slide's image, title, description and file as extras, then
 * shows the activity's interstitial if one is loaded and calls loadAds so a later click has one.
 */
package com.brasazo.appnew;

import android.content.Intent;
import android.view.View;

public class DetailItemClickListener implements View.OnClickListener {
    public final MainActivity.SlideAdapter adapter;
    /**
     * Fixed at construction, so it must still index the same entry in adapter.items when the click
     * arrives.
     */
    public final int position;
    public DetailItemClickListener(MainActivity.SlideAdapter adapter, int position) {

        this.adapter = adapter;
        this .position= position;
    }
    @Override
    public void onClick(View v) {
        Intent in = new Intent(adapter.activity.getApplicationContext(), DetailActivityActivity.class);
        in.putExtra("img", adapter.items.get(position).image);
        in.putExtra("titles",adapter.items.get(position).title);
        in.putExtra("descs", adapter.items.get(position).description);
        in.putExtra("files",adapter.items.get(position).file);
        adapter.activity.startActivity(in);
        l3.a_2 ad = adapter.activity.interstitialAd;
        if (ad != null) {
            ad.d(adapter.activity);
            adapter.activity.loadAds();
        }
    }
}
