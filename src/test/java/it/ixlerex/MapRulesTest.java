package it.ixlerex;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import it.ixlerex.adapter.ElencoAdapter;
import it.ixlerex.model.Place;

/** The rules the map and list rest on: icon choice, row type and distance text, clustering. */
public class MapRulesTest extends AppTestBase {

	static Place place(String extra, String url) {
		Place p = new Place();
		p.setExtra(extra);
		p.setUrl(url);
		p.setAddress(extra);
		return p;
	}

	@Test
	public void iconByTypeAndWaitCountBeyondTheData() {
		GoogleMap map = new GoogleMap();
		MarkerRenderer renderer = new MarkerRenderer(context, map, new ClusterManager(context, map), "it.ixlerex");
		Place noCount = place("DEA II", "n.d.");
		StringBuilder icons = new StringBuilder();
		for (Place p : new Place[] {place("PS", "99"), place("DEA I", "100"), noCount, place("PRIVATO", "3")}) {
			MarkerOptions options = new MarkerOptions();
			renderer.onBeforeClusterItemRendered(p, options);
			BitmapDescriptor icon = map.addMarker(options).getIcon();
			icons.append(icon == null ? "null" : context.getResources().getResourceEntryName(icon.resId)).append(' ');
		}
		assertEquals("d99 d100 dnull null PSNODATA", icons + noCount.getExtra());
	}

	@Test
	public void rowTypeByPlaceTypeAndDistanceCutToOneDecimalOrHidden() {
		List<Place> places = new ArrayList<>();
		for (String type : "PS,DEA I,DEA II,PSNODATA,GMTNODATA,CASASALUTE,CUREPRIMARIE,PRIVATO".split(",")) {
			places.add(place(type, "5"));
		}
		places.get(0).setZoom(1290f);
		ElencoAdapter adapter = new ElencoAdapter(context, places);
		StringBuilder types = new StringBuilder();
		for (int i = 0; i < places.size(); i++) {
			types.append(adapter.getItemViewType(i));
		}
		assertEquals("00012331", types.toString());
		ListView parent = new ListView(context);
		assertEquals("5\nPS\n1,2 km\n", texts(adapter.getView(0, null, parent)));
		assertEquals(View.INVISIBLE, adapter.getView(3, null, parent).findViewById(R.id.item_text_distance).getVisibility());
	}

	@Test
	public void nearPlacesClusterWhenZoomedOutAndSplitWhenZoomedIn() {
		GoogleMap map = MainTest.map(launchMain());
		LatLng bologna = new LatLng(44.4949, 11.3426);
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(bologna, 7f));
		waitFor("clusters", () -> map.getMarkers().size() == 11);
		TreeSet<String> shown = new TreeSet<>();
		map.getMarkers().forEach(m -> shown.add(m.getTitle() == null ? "#" + m.getIcon().text : m.getTitle()));
		assertEquals("[#4, 1004, 2001, 2002, 2003, 2004, 2005, 3001, 3002, 3003, 3004]", shown.toString());
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(bologna, 8f));
		waitFor("single places", () -> map.getMarkers().stream().allMatch(m -> m.getTitle() != null));
		assertEquals(14, map.getMarkers().size());
	}
}
