/*
 * Opens GridDetailsActivity for one grid cell, passing the image, title, description and file
 * captured when the listener was built as the img, titles, descs and files extras. After starting
 * it, the activity's interstitial is shown if loaded and loadAds fetches the next.
 */
package com.brasazo.appnew;

import android.content.Intent;
import android.view.View;

import com.brasazo.appnew.GRidDetails.GridDetailsActivity;

public class GridItemClickListener implements View.OnClickListener {
    public final MainActivity.DoubleSlideAdapter adapter;
    public final String image,  title, description, file;
    public GridItemClickListener(MainActivity.DoubleSlideAdapter adapter, String image, String title, String description, String file) {

        this.adapter = adapter;
        this.image  = image;
        this.title = title;
        this .description= description;
        this.file  = file;
    }
    @Override
    public void onClick(View v) {
        Intent in = new Intent(adapter.activity.getApplicationContext(), GridDetailsActivity.class);
        in.putExtra("img", image);
        in.putExtra("titles", title);
        in.putExtra("descs", description);
        in.putExtra("files", file);
        adapter.activity.startActivity(in);
        // Read at click time, so an ad that finished loading after the listener was made is still
        // used.
        l3.a_2 ad = adapter.activity.interstitialAd;
        if (ad != null) {
            ad.d(adapter.activity);
            adapter.activity.loadAds();
        }
    }
}
