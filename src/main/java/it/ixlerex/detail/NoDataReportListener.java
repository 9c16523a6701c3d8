/*
 * Handles a tap on NoDataDetailFragment's report row by calling openReport on the host, which must
 * be a DetailActivity for the cast to succeed.
 */
package it.ixlerex.detail;

import android.view.View;

import it.ixlerex.activities.DetailActivity;

class NoDataReportListener implements android.view.View.OnClickListener {

    final NoDataDetailFragment fragment;

    NoDataReportListener(NoDataDetailFragment nodatadetailfragment) {
        fragment = nodatadetailfragment;
    }

    @Override
    public void onClick(View arg0) {
        ((DetailActivity)fragment.getActivity()).openReport();
    }
}
