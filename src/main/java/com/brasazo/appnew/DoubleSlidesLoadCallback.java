/*
 * Turns the JSON array handed to a() into DoubleSlideItem entries, each holding two images,
 * titles, descriptions and files. It appends them to activity.contentItems, sets a new
 * DoubleSlideAdapter over that list on the recycler view, and hides the progress bar.
 */
package com.brasazo.appnew;

import android.view.View;

import d2.q;

import org.json.JSONArray;
import org.json.JSONObject;

import slides.DoubleSlideItem;

public class DoubleSlidesLoadCallback implements q.b_2 {
    public final MainActivity activity;

    public DoubleSlidesLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object ret) {
        JSONArray o1 = (JSONArray) ret;
        for (int i = 0; o1.length() > i; i++) {
            // Each element is parsed on its own, so a missing key or a non-object element logs and
            // skips only that element while the rest still load.
            try {
                JSONObject object3 = o1.getJSONObject(i);
                DoubleSlideItem item = new DoubleSlideItem();
                item.image1 = object3.getString("img1");
                item.image2 =  object3.getString("img2");
                item.title1 =  object3.getString("title1");
                item.title2 =  object3.getString("title2");
                item.description1 = object3.getString("desc1");
                item.description2 = object3.getString("desc2");
                item.file1 = object3.getString("file1");
                item.file2 = object3.getString("file2");

                // Appended to whatever the list already holds, so a second call adds to earlier
                // items.
                activity.contentItems.add(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // adding data to the adapter
        MainActivity.DoubleSlideAdapter adapter = activity.new DoubleSlideAdapter(activity.contentItems);
        activity.recyclerView.setAdapter(adapter);
        activity.progressBar.setVisibility(View.GONE);
    }
}
