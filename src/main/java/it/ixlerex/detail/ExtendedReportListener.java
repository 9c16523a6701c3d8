/*
 * Handles a tap on the extended detail fragment's report row by calling openReport on the hosting
 * DetailActivity.
 */
package it.ixlerex.detail;

import android.view.View;

import it.ixlerex.activities.DetailActivity;

class ExtendedReportListener implements View.OnClickListener {

    final ExtendedDetailFragment fragment;

    ExtendedReportListener(ExtendedDetailFragment extendeddetailfragment) {
        fragment = extendeddetailfragment;
    }

    @Override
    public void onClick(View v) {
        ((DetailActivity)fragment.getActivity()).openReport();
    }
}
