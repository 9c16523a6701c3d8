/*
 * Handles a tap on DetailFragment's navigate button by launching a navigation intent to the
 * facility's latitude and longitude.
 */
package it.ixlerex.detail;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class DetailNavigateListener implements android.view.View.OnClickListener {

    final DetailFragment fragment;

    DetailNavigateListener(DetailFragment detailfragment) {
        fragment = detailfragment;
    }

    @Override
    public void onClick(View v) {
        try {
            // The coordinates are read at click time from the fragment's facility field, e.g. 45.0
            // and 7.5 give "google.navigation:q=45.0,7.5".
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + fragment.facility.getLocation().getLatitude() + "," + fragment.facility.getLocation().getLongitude()));
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(fragment.getActivity(), "Per favore installa Google Maps dal market", Toast.LENGTH_LONG).show();
        }
    }
}
