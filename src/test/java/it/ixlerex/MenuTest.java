package it.ixlerex;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import it.ixlerex.activities.MainActivity;
import it.ixlerex.activities.SettingsActivity;

/** New-place report, settings and info dialogs, from main's menu. */
public class MenuTest extends AppTestBase {

	@Test
	public void newPlaceReportNeedsDescriptionLocatesAndMails() {
		MainActivity main = launchMain();
		shadowOf(main).clickMenuItem(R.id.segnala_button);
		idle();
		AlertDialog d = dialog();
		EditText description = d.findViewById(R.id.dialog_segnala_nuova_descrizione);
		EditText address = d.findViewById(R.id.dialog_segnala_nuova_indirizzo);
		ImageView done = d.findViewById(R.id.dialog_segnala_nuova_icon_done);
		click(d, BUTTON_POSITIVE);
		assertEquals(context.getString(R.string.dialog_segnala_nuova_description_error), description.getHint());
		assertEquals(Color.RED, description.getCurrentHintTextColor());
		assertTrue(d.isShowing());

		assertEquals(R.drawable.dialog_segnala_nuova_error_icon, locate(d, 44.52, 11.30));
		assertEquals(context.getString(R.string.dialog_segnala_nuova_address_no_result), address.getText().toString());
		assertEquals(R.drawable.dialog_segnala_nuova_done_icon, locate(d, 44.4940, 11.3441));
		assertEquals("Via Rizzoli 1, Bologna, Italia", address.getText().toString());
		address.append(" 2");
		assertEquals(View.GONE, done.getVisibility());
		assertEquals(View.VISIBLE, d.findViewById(R.id.dialog_segnala_nuova_icon).getVisibility());

		((EditText) d.findViewById(R.id.dialog_segnala_nuova_nome_id)).setText("Studio");
		description.setText("Aperto di notte");
		click(d, BUTTON_POSITIVE);
		waitFor("the mail", () -> !backend.outbox().isEmpty());
		assertArrayEquals(new String[] {"[IXLEREX] Segnalazione nuova struttura", "Nome struttura : Studio\n Indirizzo: "
				+ "Via Rizzoli 1, Bologna, Italia 2\n Descrizione: Aperto di notte"}, backend.outbox().get(0));
		assertFalse(d.isShowing());
	}

	@Test
	public void newPlaceReportIconsSurviveRecreation() {
		ActivityController<MainActivity> main = mainController();
		shadowOf(main.get()).clickMenuItem(R.id.segnala_button);
		idle();
		main.recreate();
		idle();
		assertEquals(View.VISIBLE, dialog().findViewById(R.id.dialog_segnala_nuova_icon).getVisibility());
		locate(dialog(), 44.52, 11.30);
		main.recreate();
		idle();
		ImageView done = dialog().findViewById(R.id.dialog_segnala_nuova_icon_done);
		assertEquals(View.VISIBLE, done.getVisibility());
		assertEquals(R.drawable.dialog_segnala_nuova_error_icon, shadowOf(done.getDrawable()).getCreatedFromResId());

		// A lookup that ends after the dialog was closed.
		List<Runnable> lookups = new ArrayList<>();
		ShadowPausedAsyncTask.overrideExecutor(lookups::add);
		AlertDialog d = dialog();
		d.findViewById(R.id.dialog_segnala_nuova_icon_layout).performClick();
		idle();
		fix(44.4940, 11.3441);
		click(d, BUTTON_NEGATIVE);
		lookups.forEach(Runnable::run);
		idle();
		assertEquals("Via Rizzoli 1, Bologna, Italia",
				((EditText) d.findViewById(R.id.dialog_segnala_nuova_indirizzo)).getText().toString());
	}

	private int locate(AlertDialog d, double lat, double lng) {
		d.findViewById(R.id.dialog_segnala_nuova_icon_layout).performClick();
		View done = d.findViewById(R.id.dialog_segnala_nuova_icon_done);
		idle();
		fix(lat, lng);
		waitFor("the lookup", () -> done.getVisibility() == View.VISIBLE);
		return shadowOf(((ImageView) done).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void settingsStoreLocationChoiceAndRegion() {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		CheckBox box = (CheckBox) settings.findViewById(R.id.setting_position_box);
		assertTrue(box.isChecked());
		box.performClick();
		assertFalse(context.getSharedPreferences("locationPref", 0).getBoolean("isEnabled", true));

		settings.findViewById(R.id.scelta_regione).performClick();
		waitFor("the region dialog", () -> dialog() != null && !(dialog() instanceof ProgressDialog));
		assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(shown -> shown instanceof ProgressDialog));
		AlertDialog regions = dialog();
		String names = texts(regions.getWindow().getDecorView());
		assertTrue(names, names.contains("Emilia-Romagna\nToscana\nLazio"));
		shadowOf(regions).clickOnItem(1);
		idle();
		assertEquals("43.7696", generals.getString("PREFERENCES_GENERALS_REGION_SELECTED_LATITUDE", null));
		assertEquals("11.2558", generals.getString("PREFERENCES_GENERALS_REGION_SELECTED_LONGITUDE", null));
		assertFalse(regions.isShowing());

		MainActivity main = launchMain();
		idle();
		fix(44.4938, 11.353);
		assertNull(main.getLastLocation());
	}

	@Test
	public void infoDialogsShowTermsTreatmentAndAbout() throws IOException {
		MainActivity main = launchMain();
		shows(main, R.id.termini_button, new Scanner(context.getAssets().open("disclaimer.txt"), "UTF-8")
				.useDelimiter("\\A").next().trim());
		AlertDialog terms = dialog();
		click(terms, BUTTON_POSITIVE);
		assertFalse(terms.isShowing());
		assertFalse(main.isFinishing());
		assertTrue(generals.getBoolean("PREFERENCES_GENERALS_TERMS_ACCEPTED", false));
		shows(main, R.id.trattamento_dati_button, context.getString(R.string.dialog_trattamento_title),
				context.getString(R.string.dialog_trattamento_message));
		shows(main, R.id.about_button, context.getString(R.string.dialog_about_text));
	}

	private static void shows(MainActivity main, int item, String... expected) {
		shadowOf(main).clickMenuItem(item);
		idle();
		String shown = texts(dialog().getWindow().getDecorView());
		for (String text : expected) {
			assertTrue(text, shown.contains(text));
		}
	}
}
