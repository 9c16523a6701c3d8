/*
 * Chooses each clustered place's map marker icon from drawables looked up by name in the given
 * package, using the place's extra category and url. The cluster library's pre-render hook
 * delegates to applyIconFor, which may rewrite the place's extra, so later readers of that place
 * see the new category.
 */
package it.ixlerex;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import it.ixlerex.model.Place;

public class MarkerRenderer extends DefaultClusterRenderer {
    private Context context;
    private String packageName;

    public MarkerRenderer(Context context, GoogleMap map, ClusterManager clusterManager, String packageName) {
        super(context, map, clusterManager);
        this.context = context;
        this.packageName = packageName;
    }


    /**
     * Each cluster item must be a Place, or the cast throws.
     */
    @Override
    protected void onBeforeClusterItemRendered(ClusterItem item, MarkerOptions markerOptions) {
        applyIconFor((Place) item, markerOptions);
    }

    /*
    * 根据Place执行不同的渲染逻辑
    * */
    protected void applyIconFor(Place place, MarkerOptions markerOptions) {
        String url = place.getUrl();
        // Stays null for any category not matched below.
        BitmapDescriptor icon = null;

        // Here the url must be numeric: below 100 it picks d plus the number, so 42 gives d42, and
        // 100 or more gives d100; the extra must be non-null since equals is called on it.
        if (place.getExtra().equals("PS") || place.getExtra().equals("DEA I") || place.getExtra().equals("DEA II")) {
            try {
                // A null or non-numeric url throws NumberFormatException and takes the catch
                // branch.
                Long.parseLong(url);
                if (Long.parseLong(url) < 100) {
                    icon = BitmapDescriptorFactory.fromResource(context.getResources().getIdentifier("d"
                            + url, "drawable", packageName));
                } else {
                    icon = BitmapDescriptorFactory.fromResource(context.getResources().getIdentifier("d100", "drawable", packageName));
                }
            } catch (NumberFormatException e) {
                // From now on, later renders and ElencoAdapter treat this place as a no-data
                // entry.
                place.setExtra("PSNODATA");
                icon = BitmapDescriptorFactory.fromResource(context.getResources().getIdentifier("dnull", "drawable", packageName));
            }
        } else {
            if (place.getExtra().equals("PSNODATA")) {
                icon = BitmapDescriptorFactory.fromResource(context.getResources().getIdentifier("dnull", "drawable", packageName));
            } else {
                if (place.getExtra().equals("GMTNODATA")) {
                    icon = BitmapDescriptorFactory.fromResource(context.getResources().getIdentifier("dguardiamedica",
                            "drawable", packageName));
                } else {
                    if (place.getExtra().equals("CASASALUTE") || place.getExtra().equals("CUREPRIMARIE")) {
                        icon = BitmapDescriptorFactory.fromResource(context.getResources().getIdentifier("dcasasalute"
                                , "drawable", packageName));
                    }
                }
            }
        }
        // The marker title is the place's timestamp as text.
        markerOptions.title(String.valueOf(place.getTimestamp())).icon(icon);
    }
}
