/*
 * Robolectric test of the hidden admin entry. It opens the about dialog from the menu, taps its
 * content view five times and checks that only the fifth tap starts AdminActivity. It then checks
 * that choosing the local URL option stores that URL in the general preferences and shows a
 * confirmation toast.
 */
package it.ixlerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import it.ixlerex.activities.AdminActivity;
import it.ixlerex.activities.MainActivity;

/** The admin tool behind the about dialog. */
public class AdminTest extends AppTestBase {

	@Test
	public void fifthAboutTapOpensAdminWhoseChoiceSetsTheUrl() {
		MainActivity main = launchMain();
		shadowOf(main).clickMenuItem(R.id.about_button);
		idle();
		// The first child of the dialog's custom area is the view whose taps the app counts.
		View about = ((ViewGroup) dialog().findViewById(android.R.id.custom)).getChildAt(0);
		for (int i = 0; i < 4; i++) {
			about.performClick();
		}
		assertNull(shadowOf(main).getNextStartedActivity());
		about.performClick();
		Intent admin = shadowOf(main).getNextStartedActivity();
		assertEquals(AdminActivity.class.getName(), admin.getComponent().getClassName());

		// The captured intent is used to build AdminActivity, so the tool starts with whatever the
		// about dialog passed.
		AdminActivity tool = Robolectric.buildActivity(AdminActivity.class, admin).setup().get();
		tool.findViewById(R.id.activity_admin_url_radiobutton_locale).performClick();
		assertEquals("http://203.0.113.12:8080/WebParser/rest/WebParserRestService/",
				generals.getString("PREFERENCES_GENERALS_URL_VALUE", null));
		assertEquals("valore settato", ShadowToast.getTextOfLatestToast());
	}
}
