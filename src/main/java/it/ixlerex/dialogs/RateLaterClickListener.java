/*
 * "Deny" button: it stores flag 1 together with the app's current versionCode, then closes the
 * dialog and the host activity.
 */
package it.ixlerex.dialogs;

import android.content.DialogInterface;
import android.content.pm.PackageManager;

class RateLaterClickListener implements DialogInterface.OnClickListener{
	final RatingDialogFragment owner;

	RateLaterClickListener(final RatingDialogFragment dialog)
	{
		owner=dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		String packageName=owner.getActivity().getPackageName();
		// Stays 0 if the package lookup throws, so 0 is what gets stored in that case.
		int version=0;
		try {
			version=owner.getActivity().getPackageManager().getPackageInfo(packageName, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		owner.preferences.edit()
		.putInt("PREFERENCES_RATING_FLAG", 1)
		.putInt("PREFERENCES_RATING_VERSION", version)
		.commit();

		owner.dismiss();
		owner.getActivity().finish();
	}
}
