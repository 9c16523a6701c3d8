/*
 * Supplies the two pages of the main pager: a map fragment at position 0 and a list fragment at
 * position 1, each titled from a string resource.
 */
package it.ixlerex.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import it.ixlerex.R;
import it.ixlerex.detail.FacilityListFragment;
import it.ixlerex.detail.FacilityMapFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {
	private Context context;

	public MainPagerAdapter(FragmentManager fm, Context context) {
		super(fm);
		this.context = context;
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public Fragment getItem(int i) {
		Fragment fragment;
		// Any index other than 0 yields the list fragment.
		switch (i) {
		case 0:
			fragment = new FacilityMapFragment();
			break;
		default:
			fragment = new FacilityListFragment();
		}
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int i) {
		String title;
		switch (i) {
		case 0:
			title = context.getResources().getString(
					R.string.activity_main_pager_map);
			break;
		case 1:
			title = context.getResources().getString(
					R.string.activity_main_pager_list);
			break;
		// Falls back to a fixed title for indices beyond the two counted pages.
		default:
			title = "altro";
			break;
		}
		return title;
	}
}
