package com.brasazo.appnew.GRidDetails;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ads.AdUnitIds;

import com.brasazo.appnew.R;

import e3.f_2;
import e3.l_2;

import h.h_2;

import h7.t_2;

/**
 * Detail screen for a grid item. It reads the four extras, shows the image, title and description,
 * and passes the same extras on to GridDownloadActivity.
 */
public class GridDetailsActivity extends h_2 {
    public ImageView imageView;
    public TextView  titleView, descView;
    public String imageName, titleText, descText, fileName;
    public l3.a_2 interstitialAd;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_details);
        s().c();
        //adding components
        imageView = findViewById(R.id.img);
        titleView = findViewById(R.id.title);
        descView = findViewById(R.id.desc);
        // getting intent data
        Intent in = getIntent();
        imageName = in.getStringExtra("img");
        titleText = in.getStringExtra("titles");
        descText  = in.getStringExtra("descs");
        fileName  = in.getStringExtra("files");

        // adding  data
        t_2.d().e("https://media.example/newapp/content/" +imageName).a(imageView, null);
        titleView.setText(titleText);
        descView.setText(k0.b_2.a(descText, Html.FROM_HTML_MODE_LEGACY));
        // Loading starts at creation so an ad may be ready by the time getlink is tapped.
        loadInterstitialAd();
    }
    /**
     * Each call replaces interstitialAd when it finishes: it is set on success and cleared on
     * failure, so a failed load never leaves the old ad in place.
     */
    public final void loadInterstitialAd() {
        String adUnitId =AdUnitIds.getInterstitialId(getApplicationContext());
        f_2 adRequest = new f_2(new f_2.a_2());
      l3.a_2.a(this, adUnitId, adRequest,
                new l3.b_2() {
                    @Override
                    public void b(Object o) {
                        // The interstitialAd reference will be null until
                        // an ad is loaded.
                        interstitialAd = (l3.a_2) o;

                    }

                    @Override
                    public void a(l_2 loadAdError) {
                        // Handle the error
                        interstitialAd = null;



                    }
                });

    }

    public   void getlink(View view)
    {
        // adding intent data of grid item to the download activity
        Intent in = new Intent(getApplicationContext(), GridDownloadActivity.class);
        in.putExtra("img", imageName);
        in.putExtra("titles", titleText);
        in.putExtra("descs", descText);
        in.putExtra("files", fileName);
        startActivity(in);   // start download activity
        // show the ad
        // The ad is shown after the download screen starts, and only if loaded; a fresh load
        // follows so the next click has one.
        if (interstitialAd != null) {
            interstitialAd.d(this);
            loadInterstitialAd(); // load other ad for next click
        }
    }
}
