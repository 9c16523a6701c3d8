package it.ixlerex.dialogs;

import android.content.DialogInterface;

import it.ixlerex.activities.SplashActivity;

class AcceptClickListener  implements DialogInterface.OnClickListener{
	final TermsDialogFragment owner;

	AcceptClickListener(final TermsDialogFragment owner)
	{
		this.owner=owner;
	}

	public void onClick(DialogInterface dialog, int id) {
		// commit() writes synchronously, so the accepted flag is stored before
		// SplashActivity.retry() runs; opened from another screen the dialog only closes.
		owner.preferences.edit()
		.putBoolean("PREFERENCES_GENERALS_TERMS_ACCEPTED", true)
		.commit();

		if(owner.getActivity() instanceof SplashActivity)
			((SplashActivity)owner.getActivity()).retry();
	}

}
