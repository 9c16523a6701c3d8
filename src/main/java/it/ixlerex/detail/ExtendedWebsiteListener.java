/*
 * Opens the facility's web value, read from getFax, in a browser through an ACTION_VIEW intent.
 */
package it.ixlerex.detail;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class ExtendedWebsiteListener implements View.OnClickListener {

    final ExtendedDetailFragment fragment;

    ExtendedWebsiteListener(ExtendedDetailFragment extendeddetailfragment) {
        fragment = extendeddetailfragment;
    }

    @Override
    public void onClick(View arg0) {
        String urlString = fragment.facility.getFax();
        if (!urlString.startsWith("http://") && !urlString.startsWith("https://")) {
            urlString = "http://" + urlString;
        }
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(urlString));
        fragment.startActivity(browserIntent);
    }
}
