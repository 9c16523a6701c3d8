/*
 * Shows the settings activity's progressDialog when run, so code that only takes a Runnable can
 * trigger the show.
 */
package it.ixlerex.activities;

class SettingsDialogRunnable implements Runnable {
	final SettingsActivity activity;

	SettingsDialogRunnable(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.progressDialog.show();
	}

}
