/*
 * Robolectric tests of DetailActivity against the backend server. Places are looked up by id in
 * the structures list and opened with basic_ps and has_data extras. The tests then check the shown
 * text, which views are visible, which intents contact taps start, and which toast a report send
 * ends with. Helpers turn views into compact strings, so one assertion covers many fields.
 */
package it.ixlerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.StringJoiner;

import it.ixlerex.activities.DetailActivity;
import it.ixlerex.activities.MainActivity;
import it.ixlerex.model.Place;
import it.ixlerex.model.PlaceDetails;
import it.ixlerex.network.IxlerexService;

/** A place's detail, reports on it and the 118 call, with their rules. */
public class DetailTest extends AppTestBase {
	/**
	 * Compared with the text of the latest toast after a send; it must match the shown text
	 * exactly.
	 */
	private static final String SENT = "Email inviata correttamente!";
	private static final String ERROR = "Errore nell'invio della segnalazione. Riprovare pi\u00f9 tardi";

	@Test
	public void listRowOpensTwoPagesThatRefreshAndOpenContacts() {
		MainActivity main = launchMain();
		ListView list = (ListView) main.findViewById(R.id.elenco_list);
		int row = 0;
		// Finds the row whose getTimestamp is 1001, the same key intent() matches ids on, rather
		// than assuming a row position.
		while (((Place) list.getItemAtPosition(row)).getTimestamp() != 1001)
			row++;
		list.performItemClick(null, row, 0);
		DetailActivity a = show(startedBy(main));
		// A place with data gets two pages and a visible page indicator.
		assertEquals(2, ((ViewPager) a.findViewById(R.id.detail_pager)).getAdapter().getCount());
		assertEquals(View.VISIBLE, a.findViewById(R.id.detail_pager_indicator).getVisibility());
		assertEquals("Pronto Soccorso Ospedale San Luca,Via Castiglione 29, 40124 Bologna,7,12/03/2024 10:32",
				text(a, R.id.detail_text_name, R.id.detail_text_address, R.id.text1_big_black, R.id.detail_aggiornamento));
		// Refresh counts only when the details object is replaced; the test waits for a different
		// instance, not different content.
		PlaceDetails before = a.getPlaceDetails();
		a.findViewById(R.id.refresh).performClick();
		waitFor("new details", () -> a.getPlaceDetails() != before);
		// tap() returns the started intent as action plus data, so each assertion checks both.
		assertEquals("android.intent.action.VIEW google.navigation:q=44.4938,11.353", tap(a, R.id.detail_navigate_button));
		assertEquals("android.intent.action.DIAL tel:051 6478111", tap(a, R.id.detail_list_tel_layout));
		assertEquals("android.intent.action.SENDTO mailto:ps.sanluca@ausl.bo.example", tap(a, R.id.detail_list_mail_layout));
		assertEquals("android.intent.action.VIEW http://www.ausl.bo.example", tap(a, R.id.detail_list_web_layout));
	}

	@Test
	@Config(qualifiers = "de")
	public void placeWithoutDataShowsTypeCardsAndContacts() {
		// Each case holds a place id, the expected description, and the two cards' texts joined by
		// a comma, with - for hidden. The expected labels are Italian even under the de qualifier.
		String[][] cases = {
				{"1003", "Asl Territoriale: AUSL di Bologna\nTipo: Casa della salute\nPertinenza: Distretto Città di Bologna",
						"Lunedì-Venerdì 8:00-20:00, Sabato 8:00-14:00,Medicina generale\nPediatria\nPunto prelievi\n \nAmbulatorio infermieristico\nVaccinazioni"},
				{"2003", "Asl Territoriale: ASL Toscana Centro\nTipo: Ambulatorio di cure primarie\nPertinenza: Zona Firenze",
						"Sabato e prefestivi 8:00-20:00,Visite ambulatoriali\nMedicazioni\n \nPrescrizioni urgenti"},
				{"1004", "Asl Territoriale: AUSL della Romagna\nTipo: Guardia medica turistica", "-,-"},
				{"1005", "Asl Territoriale: AUSL di Imola\nTipo: PS\nPertinenza: Ospedale di Imola", "-,-"}};
		DetailActivity a = null;
		for (String[] c : cases) {
			a = show(intent(Long.parseLong(c[0])));
			// Places without data have one page, so the indicator is hidden and no refresh view
			// exists at all.
			assertEquals(View.GONE, a.findViewById(R.id.detail_pager_indicator).getVisibility());
			assertNull(a.findViewById(R.id.refresh));
			assertEquals(c[1], text(a, R.id.detail_list_descrizione_text));
			assertEquals(c[2], text(a, R.id.fragment_detail_orari_card_text, R.id.fragment_detail_servizi_card_text));
		}
		// a holds the last case, 1005, so the contact taps check that place's values.
		assertEquals("android.intent.action.VIEW google.navigation:q=44.353,11.7135", tap(a, R.id.detail_navigate_button));
		assertEquals("android.intent.action.DIAL tel:0542 662111", tap(a, R.id.detail_list_tel_layout));
		assertEquals("android.intent.action.SENDTO mailto:urp@ausl.imola.example", tap(a, R.id.detail_list_mail_layout));
		assertEquals("android.intent.action.VIEW http://www.ausl.imola.example", tap(a, R.id.detail_list_web_layout));
	}

	@Test
	public void reportRowMailsTheMessageToTheBackend() {
		// One report for a place with data and one for a place without; both must end with the
		// success toast.
		for (long id : new long[] {1001, 1003}) {
			DetailActivity a = show(intent(id));
			tap(a, R.id.detail_list_segnala_layout);
			AlertDialog d = dialog();
			((EditText) d.findViewById(R.id.dialog_segnala_edittext)).setText("Manca la rampa");
			assertEquals(SENT, answer(() -> click(d, AlertDialog.BUTTON_POSITIVE)));
		}
		// The server records each mail as subject, then body. Index 1 is the second report, the
		// one for 1003.
		assertEquals(2, backend.outbox().size());
		assertEquals("[IXLEREX] Segnalazione su struttura esistente: Casa della Salute Navile", backend.outbox().get(1)[0]);
		assertEquals("Nome Struttura: Casa della Salute Navile \nID Struttura: 1003 \n\nMessaggio: Manca la rampa",
				backend.outbox().get(1)[1]);
	}

	@Test
	public void actionBarViewCalls118() {
		DetailActivity a = Robolectric.buildActivity(DetailActivity.class, intent(1004)).setup().get();
		// The action bar's custom view is the 118 button. Its click must start a CALL intent, not
		// DIAL.
		a.getSupportActionBar().getCustomView().performClick();
		assertEquals("android.intent.action.CALL tel:118", started(a));
	}

	@Test
	public void sendAnswersOtherThanIdOneGiveTheErrorText() throws Exception {
		DetailActivity a = show(intent(1004));
		// Against the backend server, an empty message ends with the error toast and a non-empty
		// one succeeds.
		assertEquals(ERROR, answer(() -> a.sendEmail("", "s")));
		assertEquals(SENT, answer(() -> a.sendEmail("m", "s")));
		// A separate server on a free port answers 200 with the body no, which is not the accepted
		// answer, so the send must fail.
		HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		s.createContext("/", x -> {
			x.sendResponseHeaders(200, 2);
			x.getResponseBody().write("no".getBytes());
			x.close();
		});
		s.start();
		// The test expects each send to read the URL setting anew, so changing it mid-test
		// redirects the next send.
		generals.edit().putString("PREFERENCES_GENERALS_URL_VALUE", "http://127.0.0.1:" + s.getAddress().getPort() + "/").commit();
		assertEquals(ERROR, answer(() -> a.sendEmail("m", "s")));
		// After stop the port refuses connections, so the last send covers the connection-failure
		// path.
		s.stop(0);
		assertEquals(ERROR, answer(() -> a.sendEmail("m", "s")));
	}

	@Test
	public void nullFieldsAreLeftOut() {
		// Each case holds an id, the visibility of nine views as + or -, and five text fields. The
		// trailing space and the Aggiornato il ... alle wording are part of the expected text.
		String[][] cases = {
				{"2002", "--++++--+", "11,6,-,12/03/2024 10:28,12/03/2024 10:28 "},
				{"3001", "++----+++", "-,-,14,12/03/2024 10:35,12/03/2024 10:35 "},
				{"2001", "++--++++-", "-,1,3,Aggiornato il 12/03/2024 alle 10:25,Aggiornato il 12/03/2024 alle 10:25 "},
				{"3002", "+++++++--", "3,2,6,Aggiornato il 12/03/2024 alle 10:31,Aggiornato il 12/03/2024 alle 10:31 "}};
		for (String[] c : cases) {
			DetailActivity a = show(intent(Long.parseLong(c[0])));
			assertEquals(c[0], c[1], shown(a, R.id.detail_fragment2_trattamento_title, R.id.detail_fragment2_trattamento_layout,
					R.id.detail_fragment2_attesa_ric_title, R.id.detail_fragment2_attesa_ric_layout,
					R.id.detail_fragment2_osservazione_title, R.id.detail_fragment2_osservazione_layout,
					R.id.detail_list_tel_layout, R.id.detail_list_mail_layout, R.id.detail_list_web_layout));
			assertEquals(c[0], c[2], text(a, R.id.ricovero_deep_blue_text, R.id.osservazione_deep_blue_text,
					R.id.trattamento_deep_blue_text, R.id.detail_aggiornamento, R.id.detail_fragment2_data));
		}
		// For 3004 only the phone row and the services card are expected to show.
		DetailActivity a = show(intent(3004));
		assertEquals("Tipo: Ambulatorio di cure primarie\nPertinenza: Distretto 4", text(a, R.id.detail_list_descrizione_text));
		assertEquals("+---+", shown(a, R.id.detail_list_tel_layout, R.id.detail_list_mail_layout, R.id.detail_list_web_layout,
				R.id.fragment_datail_orari_card_main_layout, R.id.fragment_datail_servizi_card_main_layout));
	}

	/**
	 * Fetches the whole structures list from the server. has_data is true unless the place's url
	 * is the literal string null.
	 */
	private Intent intent(long id) {
		try {
			for (Place p : new IxlerexService(backend.url()).getAllStructures())
				if (p.getTimestamp() == id)
					return new Intent(context, DetailActivity.class).putExtra("basic_ps", new Gson().toJson(p))
							.putExtra("has_data", !p.getUrl().equals("null"));
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
		// Reached when no place has this id.
		throw new AssertionError(id);
	}

	private static DetailActivity show(Intent intent) {
		DetailActivity a = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
		// The pager becomes visible once the details are loaded, which marks the screen as ready.
		waitFor("details", () -> a.findViewById(R.id.detail_pager).getVisibility() == View.VISIBLE);
		return a;
	}

	private static String started(Activity a) {
		Intent i = shadowOf(a).getNextStartedActivity();
		// Null when no activity was started; the intent is consumed from Robolectric's queue.
		return i == null ? null : i.getAction() + " " + i.getData();
	}

	private static String tap(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
		return started(a);
	}

	private static String answer(Runnable send) {
		int n = ShadowToast.shownToastCount();
		send.run();
		// Requires at least two new toasts, then returns the latest one's text as the answer.
		waitFor("the answer", () -> ShadowToast.shownToastCount() > n + 1);
		return ShadowToast.getTextOfLatestToast();
	}

	private static String text(Activity a, int... ids) {
		StringJoiner s = new StringJoiner(",");
		for (int id : ids)
			s.add(a.findViewById(id).isShown() ? ((TextView) a.findViewById(id)).getText() : "-");
		return s.toString();
	}

	private static String shown(Activity a, int... ids) {
		StringBuilder s = new StringBuilder();
		for (int id : ids)
			s.append(a.findViewById(id).isShown() ? '+' : '-');
		return s.toString();
	}
}
