/*
 * Stand-in for the geocoding server behind android.location.Geocoder, which this host lacks: a
 * Robolectric shadow, registered for every run in src/test/resources/robolectric.properties, that
 * answers the two calls the app makes from the small gazetteer stubs/geocoder/gazetteer.tsv
 * (relative to the working directory; one address a line, tab-separated: address line, locality,
 * country, feature name, latitude, longitude).
 *   getFromLocationName  the entries holding every word of the query (case and punctuation
 *                        ignored), in the gazetteer's order, at most maxResults
 *   getFromLocation      the nearest entry within NEAR_METRES, else none
 */
package geocoder;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@Implements(Geocoder.class)
public class ShadowGazetteerGeocoder {

    static final float NEAR_METRES = 300;

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) throws IOException {
        // A null name throws NullPointerException here, where Geocoder throws
        // IllegalArgumentException.
        List<String> query = words(locationName);
        List<Address> found = new ArrayList<>();
        for (String[] entry : gazetteer()) {
            if (found.size() < maxResults && words(String.join(" ", Arrays.copyOf(entry, 4))).containsAll(query)) {
                found.add(address(entry));
            }
        }
        return found;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
        // maxResults and coordinate ranges go unchecked and at most one address comes back, where
        // Geocoder returns up to maxResults and rejects out-of-range coordinates.
        List<Address> found = new ArrayList<>();
        float nearest = NEAR_METRES;
        float[] distance = new float[1];
        for (String[] entry : gazetteer()) {
            Location.distanceBetween(latitude, longitude, Double.parseDouble(entry[4]), Double.parseDouble(entry[5]), distance);
            if (distance[0] <= nearest) {
                nearest = distance[0];
                found.clear();
                found.add(address(entry));
            }
        }
        return found;
    }

    private static List<String[]> gazetteer() throws IOException {
        List<String[]> entries = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("stubs", "geocoder", "gazetteer.tsv"), StandardCharsets.UTF_8)) {
            if (!line.isBlank()) {
                entries.add(line.split("\t"));
            }
        }
        return entries;
    }

    private static List<String> words(String text) {
        return Arrays.asList(text.toLowerCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{N}]+", " ").trim().split(" "));
    }

    private static Address address(String[] entry) {
        // Every address takes the Italian locale, whatever locale the Geocoder was built with.
        Address address = new Address(Locale.ITALY);
        address.setAddressLine(0, entry[0]);
        address.setLocality(entry[1]);
        address.setCountryName(entry[2]);
        address.setFeatureName(entry[3]);
        address.setLatitude(Double.parseDouble(entry[4]));
        address.setLongitude(Double.parseDouble(entry[5]));
        return address;
    }
}
