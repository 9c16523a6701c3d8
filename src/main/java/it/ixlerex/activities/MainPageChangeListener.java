package it.ixlerex.activities;

import android.support.v4.view.cf;

class MainPageChangeListener extends cf {
	final MainActivity activity;

	MainPageChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int position) {
		activity.actionBar.setSelectedNavigationItem(position);
	}

}
