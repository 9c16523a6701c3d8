/*
 * Click handler for the no-data detail page's phone row. It builds a DIAL intent from
 * fragment.details and starts it through the fragment.
 */
package it.ixlerex.detail;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer on the number shown in the tel row (from getPostalCode).
 */
class NoDataPhoneListener implements View.OnClickListener {

    final NoDataDetailFragment fragment;

    NoDataPhoneListener(NoDataDetailFragment nodatadetailfragment) {
        fragment = nodatadetailfragment;
    }

    @Override
    public void onClick(View arg0) {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        // The value is appended as is, so a null value yields the text tel:null.
        dialIntent.setData(Uri.parse("tel:" + fragment.details.getPostalCode()));
        fragment.startActivity(dialIntent);
    }
}
