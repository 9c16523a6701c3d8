/*
 * Each call that gets past the flag checks counts one more use in PREFERENCES_RATING_COUNTER.
 */
package it.ixlerex.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

/**
 * Decides when MainActivity asks for a rating, from the "PREFERENCES_RATING" values that the
 * rating dialog's buttons write: flag 0 (rated) never again, flag 1 (declined) not again while
 * the stored version is the running one, otherwise after enough calls since the last "not now".
 */
public class RatingHelper {

	/**
	 * Number of calls, counted in PREFERENCES_RATING_COUNTER, at which the prompt is shown.
	 */
	static final int PROMPT_THRESHOLD = 5;

	public static boolean shouldShowRating(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("PREFERENCES_RATING",
				Context.MODE_PRIVATE);
		// 2 is the default when nothing has been stored yet, so a fresh install goes straight to
		// the counter.
		int flag = preferences.getInt("PREFERENCES_RATING_FLAG", 2);
		if (flag == 0) {
			return false;
		}
		if (flag == 1) {
			// If the package lookup fails, version stays 0 and is compared with the stored value
			// as it is.
			int version = 0;
			try {
				version = context.getPackageManager().getPackageInfo(context.getPackageName(),
						0).versionCode;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			if (preferences.getInt("PREFERENCES_RATING_VERSION", -1) == version) {
				return false;
			}
		}
		int counter = preferences.getInt("PREFERENCES_RATING_COUNTER", 0) + 1;
		// commit() writes synchronously, so the new count is stored before the method returns.
		preferences.edit().putInt("PREFERENCES_RATING_COUNTER", counter).commit();
		// Nothing here resets the counter. Once it reaches 5, every later call returns true while
		// the flag is neither 0 nor 1 for the current version.
		return counter >= PROMPT_THRESHOLD;
	}
}
