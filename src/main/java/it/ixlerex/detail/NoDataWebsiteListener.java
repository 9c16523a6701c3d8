/*
 * Opens the web value that NoDataDetailFragment shows, read from getFax, in a browser through an
 * ACTION_VIEW intent.
 */
package it.ixlerex.detail;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class NoDataWebsiteListener implements View.OnClickListener {

    final NoDataDetailFragment fragment;

    NoDataWebsiteListener(NoDataDetailFragment nodatadetailfragment) {
        fragment = nodatadetailfragment;
    }

    @Override
    public void onClick(View arg0) {
        String urlString = fragment.details.getFax();
        if (!urlString.startsWith("http://") && !urlString.startsWith("https://")) {
            urlString = "http://" + urlString;
        }
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(urlString));
        fragment.startActivity(browserIntent);
    }
}
