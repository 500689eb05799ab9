/*
 * Each array element supplies the img, descr, file and title strings for one SlideItem. After
 * parsing, the pager gets a new adapter and a composite transformer built from a zero margin and a
 * SlidePageChangeListener that receives this callback, and only then is the loading card hidden.
 */
package com.brasazo.appnew;

import android.view.View;

import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;

import d2.q;

import org.json.JSONArray;
import org.json.JSONObject;

import slides.SlidePageChangeListener;
import slides.SlideItem;

/**
 * Fills activity.topItems from the JSON array handed to a(), then attaches the slide adapter and
 * page transformers.
 */
public class SlidesLoadCallback implements q.b_2 {
    public final MainActivity activity;
    public SlidesLoadCallback(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void a(Object ret) {
        JSONArray o1 = (JSONArray) ret;
        for (int i = 0; o1.length() > i; i++) {
            // Each element is parsed separately; one with a missing key is logged and skipped, and
            // later elements still load.
            try {
                JSONObject object3 = o1.getJSONObject(i);
                SlideItem s = new SlideItem();
                s.image = object3.getString("img");
                s.description =  object3.getString("descr");
                s.file =  object3.getString("file");
                s.title =  object3.getString("title");

                // Appended to the list's existing contents, so repeated calls accumulate slides.
                activity.topItems.add(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // adding data to the adapter
        MainActivity.SlideAdapter adapter = activity.new SlideAdapter(activity.topItems);
        activity.topPager.setAdapter(adapter);
        CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
        // A margin of 0 adds no gap between pages; the composite runs its transformers in the
        // order they were added, this one first.
        MarginPageTransformer marginPageTransformer =  new MarginPageTransformer(0);
        compositePageTransformer.addTransformer(marginPageTransformer);
        compositePageTransformer.addTransformer(new SlidePageChangeListener(this));

        activity.topPager.setPageTransformer(compositePageTransformer);
        // Hidden only after the adapter and transformers are in place, including when the array
        // was empty and no slides were added.
        activity.topProgressCard.setVisibility(View.GONE);
    }
}
