/*
 * Click handler for the extended detail page's mail row. It builds a SENDTO intent with a mailto
 * URI and starts it through the fragment.
 */
package it.ixlerex.detail;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens a mail app on the address shown in the mail row (from getEmail).
 */
class ExtendedMailListener implements View.OnClickListener {

    final ExtendedDetailFragment fragment;

    ExtendedMailListener(ExtendedDetailFragment extendeddetailfragment) {
        fragment = extendeddetailfragment;
    }

    @Override
    public void onClick(View arg0) {
        Intent mailIntent = new Intent(Intent.ACTION_SENDTO);
        // The value is appended as is, so a null email yields the text mailto:null.
        mailIntent.setData(Uri.parse("mailto:" + fragment.facility.getEmail()));
        fragment.startActivity(mailIntent);
    }
}
