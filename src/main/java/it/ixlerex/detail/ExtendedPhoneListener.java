/*
 * Click handler for the extended detail page's phone row. It builds a DIAL intent with a tel URI
 * and starts it through the fragment.
 */
package it.ixlerex.detail;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer on the number shown in the tel row (from getPostalCode).
 */
class ExtendedPhoneListener implements View.OnClickListener {

    final ExtendedDetailFragment fragment;

    ExtendedPhoneListener(ExtendedDetailFragment extendeddetailfragment) {
        fragment = extendeddetailfragment;
    }

    @Override
    public void onClick(View arg0) {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        // The value is appended as is, so a null value yields the text tel:null.
        dialIntent.setData(Uri.parse("tel:" + fragment.facility.getPostalCode()));
        fragment.startActivity(dialIntent);
    }
}
