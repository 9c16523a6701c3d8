/*
 * Gives the detail screen's pager two pages: position 0 becomes a DetailFragment and every other
 * position an ExtendedDetailFragment.
 */
package it.ixlerex.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import it.ixlerex.detail.DetailFragment;
import it.ixlerex.detail.ExtendedDetailFragment;

class DetailPagerAdapter extends FragmentPagerAdapter {
	final DetailActivity activity;

	public DetailPagerAdapter(DetailActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment curr;
		// Because getCount returns 2, the default branch only serves position 1; raising the count
		// would repeat ExtendedDetailFragment on the new pages.
		switch (position) {
		case 0:
			curr = new DetailFragment();
			break;
		default:
			curr = new ExtendedDetailFragment();
			break;
		}

		return curr;
	}

}
