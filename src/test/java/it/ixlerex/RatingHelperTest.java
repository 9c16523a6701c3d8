package it.ixlerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.ixlerex.support.RatingHelper;

/** RatingHelper's flags and counter (its threshold is 5). */
@RunWith(RobolectricTestRunner.class)
public class RatingHelperTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final SharedPreferences rating = context.getSharedPreferences("PREFERENCES_RATING", 0);

	@Test
	public void eachCallCountsAndTheFifthShows() {
		for (int i = 1; i < 5; i++) {
			assertFalse(RatingHelper.shouldShowRating(context));
		}
		assertTrue(RatingHelper.shouldShowRating(context));
		assertEquals(5, rating.getInt("PREFERENCES_RATING_COUNTER", 0));
	}

	@Test
	public void ratedNeverShowsAndDeclinedWaitsForAnotherVersion() throws Exception {
		int version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		rating.edit().putInt("PREFERENCES_RATING_COUNTER", 9).putInt("PREFERENCES_RATING_FLAG", 0).commit();
		assertFalse(RatingHelper.shouldShowRating(context));
		rating.edit().putInt("PREFERENCES_RATING_FLAG", 1).putInt("PREFERENCES_RATING_VERSION", version).commit();
		assertFalse(RatingHelper.shouldShowRating(context));
		assertEquals(9, rating.getInt("PREFERENCES_RATING_COUNTER", 0));
		rating.edit().putInt("PREFERENCES_RATING_VERSION", version + 1).commit();
		assertTrue(RatingHelper.shouldShowRating(context));
	}
}
