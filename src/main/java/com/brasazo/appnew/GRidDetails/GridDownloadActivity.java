/*
 * Shows one content item passed in through intent extras and lets the user download or share its
 * file. Each button handler first shows a loaded interstitial, clears the reference and starts a
 * new load, then runs a Dexter permission check. The check's callback opens a progress dialog,
 * creates the app's folder under Downloads, rejects file names that resolve outside it, and
 * downloads the remote file into it. Share then offers the saved file to a send chooser through a
 * FileProvider. interstitialAd is shared state: load callbacks write it and the buttons clear it.
 */
package com.brasazo.appnew.GRidDetails;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import b4.m_2;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.brasazo.appnew.R;
import com.onesignal.p1_2;

import e3.l_2;
import e3.o_2;

import h.h_2;

import h7.t_2;

import java.io.File;
import java.io.IOException;
import java.util.List;

import k3.h1_2;

import l4.c3_2;
import l4.o50;
import l4.up;
import l4.vp;
import l4.x50;
import l4.y50;

import m2.d_2;

/**
 * The two button handlers follow the same download flow and differ only in the dialog text and in
 * what happens after success.
 */
public class GridDownloadActivity extends h_2 {
    public ImageView imageView;
    public TextView  titleView, descView;
    /**
     * Filled from the intent in onCreate; fileName is both the suffix of the remote URL and the
     * saved file's name.
     */
    public String imageName, titleText, descText, fileName;
    // The interstitial ad.
    public r3.a_2 interstitialAd;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_download);
        s().c();
        imageView = findViewById(R.id.img);
        titleView = findViewById(R.id.title);
        descView = findViewById(R.id.desc);

        // getting intent data
        Intent in = getIntent();
        // Each value is null if the launching intent did not set that extra.
        imageName = in.getStringExtra("img");
        titleText = in.getStringExtra("titles");
        descText  = in.getStringExtra("descs");
        fileName  = in.getStringExtra("files");
        // adding   data
        t_2.d().e("https://media.example/newapp/content/" +imageName).a(imageView, null);
        titleView.setText(titleText);
        descView.setText(k0.b_2.a(descText, Html.FROM_HTML_MODE_LEGACY));
        // loading  ads
        try{loadAd();}
        catch (Exception e)
        {
            // After logging, loadAd runs once more outside any try, so a second exception leaves
            // onCreate.
            e.printStackTrace();
            loadAd();
        }

    }


    /**
     * Starts an asynchronous interstitial load. The callback sets interstitialAd on success and
     * null on failure, and the field is unchanged until one of them runs.
     */
    public final void loadAd() {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("ads", MODE_PRIVATE);
        // The ad unit id is stored in the private "ads" preferences under "vid"; if that key is
        // absent, the empty string is used.
        String adUnitId = prefs.getString("vid", "");
        up builder = new up();
        builder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        vp requestConfiguration = new vp(builder);
        // Overwrites the field shared with both button handlers, so a late success can fill it
        // after a button has cleared it.
        r3.b_2 loadCallback = new r3.b_2() {
            @Override
            public void a(l_2 loadAdError) {
                interstitialAd = null;
            }

            @Override
            public void b(Object o) {
                interstitialAd = (r3.a_2) o;
            }
        };
        m_2.i(adUnitId, "AdUnitId cannot be null.");
        // hand the request to the ads SDK's remote loader
        x50 adLoader = new x50(this, adUnitId);
        try {
            o50 remoteLoader = adLoader.a;
            // The request is sent only when the loader holds a remote loader; otherwise no
            // callback fires and interstitialAd keeps its value.
            if (remoteLoader != null) {
                remoteLoader.u3(b0.b_2.l.g(adLoader.b, requestConfiguration), new y50(loadCallback, adLoader));
            }
        } catch (RemoteException e) {
            // A failed remote call is logged and not rethrown, leaving interstitialAd as it was.
            h1_2.l("#007 Could not call remote method.", e);
        }
    }
    /**
     * True only when dir/name resolves, after symlinks and dot segments are canonicalised, to a
     * path strictly below dir. For example, with dir /x/App, "a.zip" gives /x/App/a.zip and
     * passes, but "../b" gives /x/b and fails.
     */
    private boolean isInsideFolder(File dir, String name) {
        if (name == null) {
            return false;
        }
        try {
            // The trailing separator stops a sibling such as /x/AppOther from matching /x/App. An
            // empty name resolves to the folder itself, which lacks that separator and fails.
            String base = dir.getCanonicalPath() + File.separator;
            return new File(dir, name).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside.
            return false;
        }
    }

    /**
     * Bound as a view click handler; the ad is shown before the permission prompt, and the
     * download starts only from the Dexter callback.
     */
    public  void download_now(View view) {

        // if the ad is ready this will run this ad
        if (interstitialAd != null) {
            interstitialAd.b(GridDownloadActivity.this, new o_2() {
                @Override
                public void a(c3_2 adError) {
                }


            });
            // Cleared before reloading so the same ad is never shown twice; the replacement
            // arrives later through the load callback.
            interstitialAd = null;
            loadAd();
        }
        // The listener runs after the permission result is known, so everything below happens
        // asynchronously after download_now returns.
        Dexter.withContext(getApplicationContext())
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).
                withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // Below Android 10 the Downloads folder cannot be written without them.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !report.areAllPermissionsGranted()) {
                            Toast.makeText(getApplicationContext(), "Permission denied", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Reached on Android 10 and above whether or not the permissions were
                        // granted, and below it only when both were granted.
                        final ProgressDialog progressDialog = new ProgressDialog(GridDownloadActivity.this);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        // Stays indeterminate until listener m switches it to percentage mode.
                        progressDialog.setIndeterminate(true);
                        progressDialog.setMessage("Downloading...");
                        progressDialog.show();

                        // Target folder is Downloads/<app name>; a child string starting with "/"
                        // is still joined under the parent directory.
                        File sdCard = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),  "/" + getResources().getString(R.string.app_name) );

                        // Creates the folder and any missing parents; if it already exists,
                        // nothing changes.
                        sdCard.mkdirs();

                        // Runs after the folder exists so canonical paths resolve; a null or
                        // escaping name closes the dialog and stops before any request is made.
                        if (!isInsideFolder(sdCard, fileName)) {
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(),
                                    "Invalid file name",
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // The name that passed the folder check is also the path on the content
                        // host.
                        String url = "https://media.example/newapp/content/" + fileName;
                        String dirPath =sdCard.getAbsolutePath();


                        d_2 request = new d_2(url, dirPath, fileName);
                        m2.a_2 task = new m2.a_2(request);

                        // Once the task calls this, the dialog shows the percentage set by
                        // listener k.
                        task.m=new f2.d_2() {
                            @Override
                            public void a() {
                                progressDialog.setIndeterminate(false);
                            }
                        };
                        task.n=new f2.b_2() {
                            @Override
                            public void onPause() {

                            }
                        };
                        task.k=new f2.c_2() {
                            @Override
                            public void a(f2.e_2 downloadProgress) {
                                // Percent of bytes done: g=250 and h=1000 give 25000/1000 = 25.
                                // Multiplying before dividing keeps the fraction from truncating
                                // to 0.
                                long progress = (downloadProgress.g * 100L) / downloadProgress.h;
                                progressDialog.setProgress((int) progress);
                            }
                        };


                        // d starts the task; both callbacks dismiss the dialog, with a reporting
                        // completion and b failure through a toast.
                        task.d(new f2.a_2() {
                            @Override
                            public void a() {
                                progressDialog.dismiss();
                                Toast.makeText(getApplicationContext(),
                                        "Download Completed",
                                        Toast.LENGTH_SHORT).show();

                            }

                            @Override
                            public void b(p1_2 error) {
                                progressDialog.dismiss();
                                Toast.makeText(getApplicationContext(), "Download Failed", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    // Left empty, so no explanation is shown before the system prompt.
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {

                    }

                }).check();

    }
    /**
     * Same ad, permission, folder and download steps as download_now; on success the saved file
     * goes to a send chooser instead of a toast.
     */
    public void share_now(View view) {

        // if the ad is ready this will run this ad
        if (interstitialAd != null) {
            interstitialAd.b(this, new o_2() {
                @Override
                public void a(c3_2 adError) {
                }


            });
            // Cleared before reloading, as in download_now, so this ad is not shown again.
            interstitialAd = null;
            loadAd();
        }
        Dexter.withContext(getApplicationContext())
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).
                withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // Below Android 10 the Downloads folder cannot be written without them.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !report.areAllPermissionsGranted()) {
                            Toast.makeText(getApplicationContext(), "Permission denied", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        final ProgressDialog progressDialog = new ProgressDialog(GridDownloadActivity.this);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        progressDialog.setIndeterminate(true);
                        progressDialog.setMessage("Share Progress ...");
                        progressDialog.show();

                        File sdCard = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) , "/" + getResources().getString(R.string.app_name));

                            // Built from the same folder and fileName as the download's dirPath,
                            // and captured by the completion callback, which is the only place it
                            // is read.
                            File sharedFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) , "/" + getResources().getString(R.string.app_name) +"/" + fileName);



                        sdCard.mkdirs();

                        // Because sharedFile uses the same folder and name, this check also keeps
                        // the shared path inside the folder.
                        if (!isInsideFolder(sdCard, fileName)) {
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(),
                                    "Invalid file name",
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }

                        String url = "https://media.example/newapp/content/" + fileName;
                        String dirPath =sdCard.getAbsolutePath();


                        d_2 request = new d_2(url, dirPath, fileName);
                        m2.a_2 task = new m2.a_2(request);

                        task.m=new f2.d_2() {
                            @Override
                            public void a() {
                                progressDialog.setIndeterminate(false);
                            }
                        };
                        task.n=new f2.b_2() {
                            @Override
                            public void onPause() {

                            }
                        };
                        task.k=new f2.c_2() {
                            @Override
                            public void a(f2.e_2 downloadProgress) {
                                // Same percentage math as in download_now: done bytes times 100,
                                // divided by the total.
                                long progress = (downloadProgress.g * 100L) / downloadProgress.h;
                                progressDialog.setProgress((int) progress);
                            }
                        };


                        task.d(new f2.a_2() {
                            @Override
                            public void a() {
                                progressDialog.dismiss();
                                try {

                                    // Sending happens only after the download completes, so the
                                    // file exists when the chooser opens.
                                    Intent share = new Intent(Intent.ACTION_SEND);
                                    // Any MIME type is declared, so the chooser lists apps for
                                    // every kind of file.
                                    share.setType("*/*");
                                    // The authority must match a provider declared for this
                                    // package, and the file must be under one of its configured
                                    // paths, or getUriForFile throws into the catch below.
                                    share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(GridDownloadActivity.this,
                                            getPackageName() + ".fileprovider", sharedFile));
                                    // Lets the receiving app read the content URI without storage
                                    // permission of its own.
                                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    startActivity(Intent.createChooser(share, "Share"));
                                } catch (Exception e)
                                { e.printStackTrace();
                                    // Any failure here, such as a file outside the provider's
                                    // paths, is shown to the user as its exception message.
                                    Toast.makeText(getApplicationContext(),
                                            e.getMessage(),
                                            Toast.LENGTH_SHORT).show();
                                }

                            }

                            @Override
                            public void b(p1_2 error) {
                                progressDialog.dismiss();
                                Toast.makeText(getApplicationContext(), "Share Failed", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {

                    }

                }).check();

    }
}
