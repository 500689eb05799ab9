/*
 * Shows one item whose image name, title, HTML description and file name come in as the intent
 * extras "img", "titles", "descs" and "files", and loads the image from the content URL. It also
 * starts loading the object kept in interstitialAd. getlink passes the same four extras on to
 * DownloadDetailsActivity. If that object has loaded, getlink then calls its d method and starts
 * the next load.
 */
package com.brasazo.appnew;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import e3.l_2;

import h.h_2;

import h7.t_2;

public class DetailActivityActivity extends h_2 {
    public ImageView image;
    public TextView titleView;
    public TextView descView;
    public String imgName;
    public String titleText;
    public String descText;
    public String fileName;
    /**
     * Set by the load callback's b on success and reset to null by its a on failure.
     */
    public l3.a_2 interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_activity);
        s().c();
        image = findViewById(R.id.img);
        titleView = findViewById(R.id.title);
        descView = findViewById(R.id.desc);
        imgName = getIntent().getStringExtra("img");
        titleText = getIntent().getStringExtra("titles");
        descText = getIntent().getStringExtra("descs");
        fileName = getIntent().getStringExtra("files");
        String url = "https://media.example/appphoto/newapp/newapp/content/"+imgName;
        t_2.d().e(url).a(image, null);
        titleView.setText(titleText);
        descView.setText(k0.b_2.a(descText, Html.FROM_HTML_MODE_LEGACY));
        loadInterstitial();
    }
    public final void loadInterstitial() {

        e3.f_2 adRequest = new e3.f_2(new e3.f_2.a_2());
        String adUnitId = ads.AdUnitIds.getInterstitialId(getApplicationContext());
        l3.a_2.a( this,adUnitId, adRequest, new l3.b_2() {
            @Override
            public void b(Object ad) {
                interstitialAd = (l3.a_2) ad;
            }

            @Override
            public void a(l_2 loadAdError) {
                interstitialAd = null;
            }
        });

    }

    public void getlink(View view) {
        Intent intent = new Intent(getApplicationContext(),DownloadDetailsActivity.class);
        intent.putExtra("img",imgName);
        intent.putExtra("titles",titleText);
        intent.putExtra("descs",descText);
        intent.putExtra("files",fileName);
        startActivity(intent);
        // The next screen starts first, so a missing or failed load never blocks navigation. Each
        // use is followed by a new load whose result replaces this field.
        if (interstitialAd != null) {
            interstitialAd.d(this);
            loadInterstitial();
        }

    }
}
