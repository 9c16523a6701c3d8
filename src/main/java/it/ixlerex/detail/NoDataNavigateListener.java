/*
 * Handles a tap on NoDataDetailFragment's navigate button by launching a navigation intent to the
 * details' latitude and longitude, or by showing a long toast when no app can handle it.
 */
package it.ixlerex.detail;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class NoDataNavigateListener implements android.view.View.OnClickListener {

    final NoDataDetailFragment fragment;

    NoDataNavigateListener(NoDataDetailFragment nodatadetailfragment) {
        fragment = nodatadetailfragment;
    }

    @Override
    public void onClick(View v) {
        try {
            // The doubles are joined with Java's default formatting, e.g. 45.0 and 7.5 give
            // "google.navigation:q=45.0,7.5".
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + fragment.details.getLocation().getLatitude() + "," + fragment.details.getLocation().getLongitude()));
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(fragment.getActivity(), "Per favore installa Google Maps dal market", Toast.LENGTH_LONG).show();
        }
    }
}
