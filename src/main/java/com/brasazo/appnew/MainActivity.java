/*
 * Builds the home screen around an ads-config request. Its response supplies banner, full and vid
 * ad unit ids, which are saved to the "ads" preferences that DownloadDetailsActivity reads back.
 * Only after that response does the activity look up the list views and queue the content and
 * top-item requests. Those requests report to DoubleSlidesLoadCallback, SlidesLoadCallback and two
 * error listeners, each given this activity. DoubleSlideAdapter shows two items per row with a
 * banner view in each row, and SlideAdapter shows the top items; taps go to the click listener
 * classes. The remaining view handlers work the drawer and open mail, web and store links.
 */
package com.brasazo.appnew;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import d2.q;
import d2.u_2;

import e3.i_2;
import e3.k_2;
import e3.l_2;

import h.h_2;

import h7.t_2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import slides.DoubleSlideItem;
import slides.SlideItem;
import support.SlidesErrorListener;
import support.TopErrorListener;

public class MainActivity extends h_2 {
    public ViewPager2 topPager;
    public CardView topProgressCard;
    public RecyclerView recyclerView;
    public List<SlideItem> topItems;
    public List<DoubleSlideItem> contentItems;
    public ProgressBar progressBar;
    public DrawerLayout drawerLayout;
    /**
     * Replaced by each successful load and set to null when a load fails.
     */
    public l3.a_2 interstitialAd;
    /**
     * These three are filled from the ads response. Only bannerAdUnitId is read again in this
     * file, by the content adapter.
     */
    public String fullAdUnitId;
    public String bannerAdUnitId;
    public String vidAdUnitId;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.navigation_drawer);
        s().c();
        drawerLayout = findViewById(R.id.drawer_layout);
        try {
            loadAds();
        } catch (Exception e) {
            e.printStackTrace();
            loadAds();
        }
        loadAds();
        String url = "https://media.example/appphoto/newapp/newapp/getads.php";
        e2.g_2 request = new e2.g_2(url, new q.b_2() {

            @Override
            public void a(Object response) {
                JSONArray st = (JSONArray) response;

                // Each entry overwrites all three ids, so with several objects the last one that
                // parses wins. For example, two objects leave the second one's ids. An entry that
                // throws leaves the values from earlier entries in place.
                for (int i =0;i<st.length();i++){
                    try {
                        JSONObject object = st.getJSONObject(i);
                        bannerAdUnitId = object.getString("banner");
                        fullAdUnitId = object.getString("full");
                        vidAdUnitId = object.getString("vid");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // commit writes synchronously, so the ids are stored before the content and top
                // requests below are queued.
                SharedPreferences.Editor editor = getSharedPreferences("ads",MODE_PRIVATE).edit();
                editor.putString("banner",bannerAdUnitId);
                editor.putString("full",fullAdUnitId);
                editor.putString("vid",vidAdUnitId);
                editor.commit();


                // Read back from the preferences just committed, with an empty-string default, and
                // used for every banner the content adapter creates.
                bannerAdUnitId = getApplicationContext().getSharedPreferences("ads", MODE_PRIVATE).getString("banner", "");
                // The lists and views are set up only inside this success path. Until this
                // response arrives they stay null, and the load callbacks constructed below depend
                // on them.
                contentItems = new ArrayList<>();
                topItems = new ArrayList<>();
                recyclerView = findViewById(R.id.rv);
                topPager = findViewById(R.id.top_pager);
                progressBar = findViewById(R.id.pb);
                topProgressCard = findViewById(R.id.pbtop);
                DoubleSlidesLoadCallback callback = new DoubleSlidesLoadCallback(MainActivity.this);
                SlidesErrorListener errorListener = new SlidesErrorListener(MainActivity.this);
                String url = "https://media.example/appphoto/newapp/newapp/get_content.php";
                e2.g_2 request = new e2.g_2(url, callback, errorListener);
                e2.l_2.a(getApplicationContext()).a(request);

                SlidesLoadCallback callback2 = new SlidesLoadCallback(MainActivity.this);
                TopErrorListener errorListener2 = new TopErrorListener(MainActivity.this);
                String url2 = "https://media.example/appphoto/newapp/newapp/get_top.php";
                e2.g_2 request2 = new e2.g_2(url2, callback2, errorListener2);
                e2.l_2.a(getApplicationContext()).a(request2);

                // With clipping off and four pages kept offscreen, pages next to the current one
                // can be drawn within the pager's padding.
                topPager.setClipToPadding(false);
                topPager.setClipChildren(false);
                topPager.setOffscreenPageLimit(4);
                // ViewPager2's first child is its internal RecyclerView. Turning off over-scroll
                // there removes the edge effect when paging.
                topPager.getChildAt(0).setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);



            }
        }, new q.a_2() {
            @Override
            public void a(u_2 error) {
                // Without ad ids no list is requested, so both spinners stop.
                findViewById(R.id.pb).setVisibility(View.GONE);
                findViewById(R.id.pbtop).setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Loading failed", Toast.LENGTH_SHORT).show();
            }
        });
        e2.l_2.a(this).a(request);

    }

    public final void loadAds() {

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
                // Each failure starts a new load immediately.
                loadAds();
            }
        });

    }

    /**
     * Binds SlideItem entries to top_item pages. Each page's click goes to DetailItemClickListener
     * with the adapter and the bound position.
     */
    public class SlideAdapter extends RecyclerView.Adapter<SlideAdapter.TopViewHolder>{
        public MainActivity activity = MainActivity.this;
        public List<SlideItem> items;

        @NonNull
        @Override
        public TopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_item,parent,false);
            return new TopViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull TopViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // The image name is appended to the shared content path, the same way the detail
            // screens build their image URL.
            String url = "https://media.example/appphoto/newapp/newapp/content/"+items.get(position).image;
            t_2.d().e(url).a(holder.imageView, null);
            holder.titleView.setText(items.get(position).title);
            holder.itemView.setOnClickListener(new DetailItemClickListener(this,position));

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public SlideAdapter(List<SlideItem> items) {
            this.items = items;
        }

        public class TopViewHolder extends RecyclerView.ViewHolder{

            public ImageView imageView;
            public TextView titleView;

            public TopViewHolder(@NonNull View itemView) {
                super(itemView);

                imageView = itemView.findViewById(R.id.img);
                titleView = itemView.findViewById(R.id.titloe);
            }
        }
    }
    /**
     * Each row holds up to two DoubleSlideItem halves plus a banner view. Rows whose two image
     * names are both empty are collapsed.
     */
    public class DoubleSlideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        public MainActivity activity = MainActivity.this;
        private final int GRID_ITEM = 1;
        private final int AD_ITEM = 2;
        public List<DoubleSlideItem> items;

        private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Both view types build a ContentViewHolder, from content_item or from ad_layout.
            switch (viewType) {

                case GRID_ITEM: {
                    View v1 = inflater.inflate(R.layout.content_item, parent, false);
                    viewHolder = new ContentViewHolder(v1);
                    break;
                }
                case AD_ITEM: {
                    View v = inflater.
                            inflate(R.layout.ad_layout, parent, false);
                    viewHolder = new ContentViewHolder(v);
                    break;

                }

            }
            // For any viewType other than the two constants, this returns null.
            return viewHolder;
        }
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            return getViewHolder(parent,viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            switch (getItemViewType(position)) {

                case GRID_ITEM:
                    ContentViewHolder gridViewHolder = (ContentViewHolder) holder;
                    // Marked not recyclable, so this holder is not handed to another position and
                    // the AdView added below stays with its own row.
                    gridViewHolder.setIsRecyclable(false);
                    // no break: every item also gets a banner ad
                case AD_ITEM:
                    ContentViewHolder adViewHolder = (ContentViewHolder) holder;

                    // Each bind creates a new 336 by 280 view with bannerAdUnitId, adds it to
                    // bannerLayout and calls its a method with a fresh request.
                    e3.g_2 adSize = new e3.g_2(336,280);
                    k_2 adView = new i_2(getApplicationContext());
                    adView.setAdSize(adSize);
                    adView.setAdUnitId(bannerAdUnitId);
                    adViewHolder.bannerLayout.addView(adView);
                    adView.a(new e3.f_2(new e3.f_2.a_2()));

                    break;


            }


            String img1 = items.get(position).image1;
            String img2 = items.get(position).image2;
            String title1 = items.get(position).title1;
            String title2 = items.get(position).title2;
            String desc1 = items.get(position).description1;
            String desc2 = items.get(position).description2;
            String url1 = items.get(position).file1;
            String url2 = items.get(position).file2;
            DoubleSlideAdapter.ContentViewHolder contentViewHolder = (DoubleSlideAdapter.ContentViewHolder) holder;
            // An empty image name is what hides a half. isEmpty requires both image fields to be
            // non-null.
            if(img2.isEmpty()){
                contentViewHolder.item2Card.setVisibility(View.GONE);
            }
            if(img1.isEmpty()){
                contentViewHolder.item1Card.setVisibility(View.GONE);
            }
            // Besides GONE, the row's layout params are set to zero width and height so the row
            // takes no space in the list.
            if(img1.isEmpty() && img2.isEmpty()){
                contentViewHolder.itemView.setVisibility(View.GONE);
                ViewGroup.LayoutParams params = contentViewHolder.itemView.getLayoutParams();
                params.height = 0;
                params.width = 0;
                contentViewHolder.itemView.setLayoutParams(params);

            }
            // Each visible half gets its own listener carrying that half's image, title,
            // description and file values. A hidden half gets no text, image or listener.
            if(!img1.isEmpty()){
                contentViewHolder.title1.setText(title1);
                String url = "https://media.example/appphoto/newapp/newapp/content/"+img1;
                t_2.d().e(url).a(contentViewHolder.img1, null);
                contentViewHolder.img1.setOnClickListener(new GridItemClickListener(this,img1,title1,desc1,url1));
            }
            if(!img2.isEmpty()){
                contentViewHolder.title2.setText(title2);
                String url = "https://media.example/appphoto/newapp/newapp/content/"+img2;
                t_2.d().e(url).a(contentViewHolder.img2, null);
                contentViewHolder.img2.setOnClickListener(new GridItemClickListenerCopy(this,img2,title2,desc2,url2));
            }

        }
        @Override
        public int getItemCount() {
            return items.size();
        }

        public DoubleSlideAdapter(List<DoubleSlideItem> items) {
            this.items = items;
        }

        @Override
        public int getItemViewType(int position) {
            return GRID_ITEM;
        }

        public class ContentViewHolder extends RecyclerView.ViewHolder{

           public CardView item2Card;
            public CardView item1Card;
            public ImageView img1;
            public ImageView img2;
            public TextView title1;
            public TextView title2;
            public RelativeLayout bannerLayout;

            public ContentViewHolder(@NonNull View itemView) {
                super(itemView);
                item2Card = itemView.findViewById(R.id.item2);
                item1Card = itemView.findViewById(R.id.item1);
                img1 = itemView.findViewById(R.id.img1);
                img2 = itemView.findViewById(R.id.img2);
                title1 = itemView.findViewById(R.id.title1);
                title2 = itemView.findViewById(R.id.title2);
                bannerLayout = itemView.findViewById(R.id.banner1);
            }
        }
    }

    /**
     * Closes every open drawer.
     */
    public void hoem(View view) {
        drawerLayout.closeDrawers();
    }

    public void menu(View view) {
        // This throws IllegalArgumentException when the layout has no drawer at this gravity.
        drawerLayout.openDrawer(GravityCompat.START, true);
    }


    public void contactus(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A mailto URI sent with ACTION_VIEW goes to a mail app. If none can handle it, a toast is
        // shown instead of an exception escaping.
        intent.setData(Uri.parse("mailto:" + "contact@mail.example"));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), "No mail app found", Toast.LENGTH_SHORT).show();
        }
    }

    public void privacypolicy(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://site.example/newapp/privacy/"));
        startActivity(intent);
    }

    public void tyerms(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://site.example/newapp/terms/"));
        startActivity(intent);
    }

    public void rateus(View view) {
        try {
            // The market scheme opens the store app first. If nothing handles it, the same package
            // id is opened as the store's web page.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }
}
