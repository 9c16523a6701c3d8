/*
 * Keeps the action bar's navigation selection in step with the pager: the page index swiped to
 * selects the navigation item with the same index.
 */
package it.ixlerex.activities;

import android.support.v4.view.ViewPager;

class MainPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final MainActivity activity;

	MainPageChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.actionBar.setSelectedNavigationItem(position);
	}

}
