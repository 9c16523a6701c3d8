/*
 * Gives a pager exactly one page, which is a fresh NoDataDetailFragment whatever the position;
 * FragmentPagerAdapter calls getItem only when it holds no fragment for that position.
 */
package it.ixlerex.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import it.ixlerex.detail.NoDataDetailFragment;

class DetailInfoPagerAdapter extends FragmentPagerAdapter {
	final DetailActivity activity;

	public DetailInfoPagerAdapter(DetailActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public Fragment getItem(int position) {
		return new NoDataDetailFragment();
	}

}
