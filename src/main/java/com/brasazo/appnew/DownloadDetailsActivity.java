/*
 * Shows the same item as the detail screen from the four intent extras and holds its file download
 * behind a list of offers. onCreate sets up the downloader configuration and starts a load for the
 * object kept in rewardedAd, using the "vid" id that MainActivity stores in the "ads" preferences.
 * download_now fetches the offers into the shared offers list and shows them in a dialog. The
 * adapter's check button adds an offer's appId to completedPackages once that package is found
 * installed. The dialog's download button starts the file download only when completedPackages and
 * offers have the same size.
 */
package com.brasazo.appnew;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.onesignal.p1_2;

import d2.q;
import d2.u_2;

import e2.l_2;

import e3.o_2;

import h.h_2;

import h7.t_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import l4.c3_2;

import org.json.JSONArray;
import org.json.JSONObject;

import support.OfferItem;
import support.VideoAdLoadCallback;

public class DownloadDetailsActivity extends h_2 {
       public ImageView image;
       public TextView titleView;
       public TextView descView;
       public String imgName;
       public String titleText;
       public String descText;
       public String fileName;
       /**
        * Created in onCreate, cleared at the start of each download_now and filled by the offers
        * response. The adapter keeps a reference to this same list, not a copy.
        */
       public List<OfferItem> offers;
       /**
        * Only the adapter's check handler adds to it, and it skips ids already present, so its
        * size counts distinct offers confirmed installed. download_now empties it, so
        * confirmations do not carry over between dialogs.
        */
       public List<String> completedPackages;
       /**
        * download_now uses it only when it is not null and otherwise goes straight on to the
        * offers dialog.
        */
       public r3.a_2 rewardedAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_details);
        s().c();
        // The downloader configuration is applied here, before any download can be started from
        // the offers dialog.
        j2.a_2 downloader = new j2.a_2();
        setDownloadConfig(downloader, getApplicationContext());
        offers = new ArrayList<OfferItem>();
        image = findViewById(R.id.img);
        titleView = findViewById(R.id.title);
        descView = findViewById(R.id.desc);
        completedPackages = new ArrayList<>();

        imgName = getIntent().getStringExtra("img");
        titleText = getIntent().getStringExtra("titles");
        descText = getIntent().getStringExtra("descs");
        fileName = getIntent().getStringExtra("files");
        String url = "https://media.example/appphoto/newapp/newapp/content/"+imgName;
        t_2.d().e(url).a(image, null);
        titleView.setText(titleText);
        descView.setText(k0.b_2.a(descText, Html.FROM_HTML_MODE_LEGACY));

        // MainActivity writes the "vid" key after its ads request succeeds. Until then the lookup
        // returns the empty-string default.
        String rewardID = getApplicationContext().getSharedPreferences("ads",MODE_PRIVATE).getString("vid","");

        r3.a_2.a(
                this,
                rewardID,
                new e3.f_2(new e3.f_2.a_2()),
                new VideoAdLoadCallback(DownloadDetailsActivity.this));

    }

    public void download_now(View view) {
        // The listener passed to b has an empty body, so nothing is granted on reward. The offers
        // dialog below opens whether or not this call was made.
        if (rewardedAd != null) {
            rewardedAd.b(DownloadDetailsActivity.this, new o_2() {
                @Override
                public void a(c3_2 rewardItem) {

                }
            });
        }


        // Both lists are emptied together so that each dialog starts with zero confirmed offers
        // against a freshly loaded list.
        if (offers != null) {
            offers.clear();
            completedPackages.clear();
        }

        // A new dialog, a new offers request and a new download-button listener are created on
        // every call.
        Dialog dialog = new Dialog(DownloadDetailsActivity.this);
        dialog.setContentView(R.layout.offers_popup);
        RecyclerView recyclerView = dialog.findViewById(R.id.rv);
        ProgressBar pb = dialog.findViewById(R.id.pb);
        CardView dbutton = dialog.findViewById(R.id.downloadbtn);
        String url = "https://media.example/appphoto/newapp/newapp/get_offer.php";
        e2.g_2
                request = new e2.g_2(url, new q.b_2() {

            @Override
            public void a(Object response) {
                // Each entry must carry img, title, url and appid. An entry missing any of them
                // throws before offers.add, so only that entry is skipped and the loop continues
                // with the rest.
                JSONArray jsonArray = (JSONArray) response;
                for(int i = 0;jsonArray.length()>i;i++) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        OfferItem offer = new OfferItem();
                        offer.image = jsonObject.getString("img");
                        offer.title = jsonObject.getString("title");
                        offer.url = jsonObject.getString("url");
                        offer.appId = jsonObject.getString("appid");
                        offers.add(offer);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // The list is shown only when the request succeeds.
                pb.setVisibility(View.GONE);
                // The adapter wraps the same offers list, so it shows exactly the entries that
                // parsed.
                DownloadAdapter  downloadAdapter  = new DownloadAdapter(offers);
                recyclerView.setAdapter(downloadAdapter);
            }
        }, new q.a_2() {
            @Override
            public void a(u_2 error) {
                pb.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Offers could not be loaded", Toast.LENGTH_SHORT).show();
            }
        });
        l_2.a(getApplicationContext()).a(request);

        dbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Worked example: with 3 offers loaded, the download starts only after three
                // distinct installed apps are confirmed. With no offers loaded, for instance
                // before the response arrives or after the error listener ran, both sizes are 0
                // and the check passes.
                if(completedPackages.size() == offers.size()){
                    // Storage permissions are requested on every click. The result is enforced
                    // only below Android 10, so from Q on the download goes ahead even when they
                    // are denied.
                    Dexter.withContext(getApplicationContext())
                            .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                    // Below Android 10 the Downloads folder cannot be written
                                    // without them.
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !multiplePermissionsReport.areAllPermissionsGranted()) {
                                        Toast.makeText(getApplicationContext(), "Permission denied", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // The dialog starts indeterminate. The callback set on task.m
                                    // switches it to determinate, and after that the callback on
                                    // task.k sets a percentage.
                                    ProgressDialog progressDialog = new ProgressDialog(DownloadDetailsActivity.this);
                                    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                                    progressDialog.setIndeterminate(true);
                                    progressDialog.setMessage("Downloading...");
                                    progressDialog.show();
                                    // The target is the app_name folder inside the public
                                    // Downloads directory. The result of mkdirs is not checked, so
                                    // an already existing folder is fine.
                                    File folder = new File(Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_DOWNLOADS) + "/" +getResources().getString(R.string.app_name));
                                    folder.mkdirs();
                                    String url = "https://media.example/appphoto/newapp/newapp/content/"+fileName;
                                    // fileName from the intent is used both as the URL suffix and
                                    // as the saved file name.
                                    m2.d_2 downloadRequest = new m2.d_2(url,folder.getAbsolutePath(),fileName);

                                    m2.a_2 task = new m2.a_2(downloadRequest);
                                    task.m = new f2.d_2() {
                                        @Override
                                        public void a() {
                                            progressDialog.setIndeterminate(false);
                                        }
                                    };
                                    task.n = new f2.b_2() {
                                        @Override
                                        public void onPause() {

                                        }
                                    };

                                    task.k = new f2.c_2() {
                                        @Override
                                        public void a(f2.e_2 progress) {
                                            // Multiplying by 100 before the division keeps the
                                            // integer result from truncating. For example, g of
                                            // 512 and h of 2048 give 51200 / 2048 = 25, whereas
                                            // dividing first would give 0.
                                            long percent = progress.g*100L/progress.h;
                                            progressDialog.setProgress((int) percent);

                                        }
                                    };
                                    task.d(new f2.a_2() {
                                        @Override
                                        public void b(p1_2 error) {
                                            // The offers dialog stays open, so the download can
                                            // be tried again.
                                            progressDialog.dismiss();
                                            Toast.makeText(getApplicationContext(), "Download Failed", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void a() {
                                            progressDialog.dismiss();
                                            dialog.dismiss();
                                            Toast.makeText(getApplicationContext(), "Download Completed", Toast.LENGTH_SHORT).show();
                                        }
                                    });

                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {

                                }
                            }).check();
                }else {
                    // Shown whenever the two sizes differ, for example with 2 of 3 offers
                    // confirmed.
                    Toast.makeText(getApplicationContext(), "Complete All Offers", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.show();
    }

    private void setDownloadConfig(j2.a_2 httpClient
                                            , Context context) {
        // f is read through the class name, so this is a static instance shared across the
        // process. Its fields are assigned again every time this screen is created.
        k2.a_2 config = k2.a_2.f;
        config.a = 20000;
        config.b = 20000;
        config.c = "PRDownloader";
        config.d = httpClient
                ;
        config.e = new h2.a_2(context);
        g2.a_2.a().a.b.execute(new n2.a_2(30));
        k2.b_2.a();
    }

    /**
     * Binds each OfferItem to an offer_item row. The row's check action reads and writes the outer
     * activity's completedPackages.
     */
    public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.DownloadViewHolder>{
        public DownloadDetailsActivity activity = DownloadDetailsActivity.this;
        public List<OfferItem> offers;

        @NonNull
        @Override
        public DownloadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.offer_item,parent,false);
            return new DownloadViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull DownloadViewHolder holder, @SuppressLint("RecyclerView") int position) {
            holder.titleView.setText(offers.get(position).title);
            String url = "https://media.example/appphoto/newapp/newapp/content/"+offers.get(position).image;
            t_2.d().e(url).a(holder.imageView, null);
            // an offer counts as done once its app is installed
            holder.checkCard.setOnClickListener(view -> {
                PackageManager manager = getPackageManager();
                try {
                    // The returned info is discarded; only whether the call throws decides the
                    // outcome.
                    manager.getPackageInfo(offers.get(position).appId, PackageManager.GET_ACTIVITIES);
                    String id = offers.get(position).appId;
                    boolean alreadyCompleted = false;
                    // This linear scan keeps duplicates out of completedPackages, so tapping the
                    // same row twice cannot raise the count used by the download check.
                    for(int i = 0;completedPackages.size()>i;i++){
                        if(id.equals(completedPackages.get(i))){
                            alreadyCompleted = true;
                            break;
                        }
                    }
                    if(alreadyCompleted){
                        Toast.makeText(getApplicationContext(), "already completed ", Toast.LENGTH_SHORT).show();
                    }else {
                        completedPackages.add(offers.get(position).appId);
                        Toast.makeText(getApplicationContext(), "Completed", Toast.LENGTH_SHORT).show();
                        // The row is updated in place by hiding the check card and changing the
                        // text. The lasting record of completion is the entry in
                        // completedPackages.
                        holder.checkCard.setVisibility(View.GONE);
                        holder.completedView.setText("Completed");

                    }
                } catch (PackageManager.NameNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "Offer Not Complete", Toast.LENGTH_SHORT).show();
                }
            });
            // The completed text view gets its own listener, built from this adapter, the holder
            // and the bound position.
            holder.completedView.setOnClickListener(new InstallClickListener(this, holder, position));
        }

        @Override
        public int getItemCount() {
            return offers.size();
        }

        public DownloadAdapter(List<OfferItem> offers) {
            this.offers = offers;
        }

        public class DownloadViewHolder extends RecyclerView.ViewHolder{
            public TextView titleView;
            public ImageView imageView;
            public CardView checkCard;
            public TextView completedView;
            public DownloadViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.titile);
                imageView = itemView.findViewById(R.id.img);
                checkCard = itemView.findViewById(R.id.check);
                completedView = itemView.findViewById(R.id.comp);
            }

        }
    }

}
