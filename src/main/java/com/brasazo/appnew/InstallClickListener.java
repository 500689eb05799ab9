package com.brasazo.appnew;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Click handler for one row's install button. The position is fixed when the listener is made, so
 * it must still index the same entry in adapter.offers when clicked.
 */
public class InstallClickListener implements View.OnClickListener {
    public final DownloadDetailsActivity.DownloadAdapter adapter;
    public final DownloadDetailsActivity.DownloadAdapter.DownloadViewHolder holder;
    public final int position;
    public InstallClickListener(DownloadDetailsActivity.DownloadAdapter adapter, DownloadDetailsActivity.DownloadAdapter.DownloadViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // Acts only when the label is exactly "install"; any other label, including a different
        // case, ignores the click.
        if(holder.completedView.getText().toString().equals("install")){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(adapter.offers.get(position).url));
            adapter.activity.startActivity(intent);
        }
    }
}
