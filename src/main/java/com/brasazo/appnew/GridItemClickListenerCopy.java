/*
 * Same behaviour as GridItemClickListener: starts GridDetailsActivity with the four stored strings
 * as img, titles, descs and files extras, then shows the activity's interstitial if loaded and
 * calls loadAds to replace it.
 */
package com.brasazo.appnew;

import android.content.Intent;
import android.view.View;

import com.brasazo.appnew.GRidDetails.GridDetailsActivity;

public class GridItemClickListenerCopy implements View.OnClickListener {
    public final MainActivity.DoubleSlideAdapter adapter;
    public final String image,  title, description, file;
    public GridItemClickListenerCopy(MainActivity.DoubleSlideAdapter adapter, String image, String title, String description, String file) {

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
        // Fetched when clicked rather than when constructed, so it reflects the activity's current
        // ad.
        l3.a_2 ad = adapter.activity.interstitialAd;
        if (ad != null) {
            ad.d(adapter.activity);
            adapter.activity.loadAds();
        }
    }
}
