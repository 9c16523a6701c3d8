/*
 * Comparator for sorting Place objects ascending by getZoom(). Float.compare puts -0 before 0 and
 * NaN after every number.
 */
package it.ixlerex.support;

import java.util.Comparator;

import it.ixlerex.model.Place;

/**
 * Orders places by getZoom(), where MainActivity.sortByDistance stores the distance in metres, so
 * the nearest place comes first.
 */
public class FloatComparator implements Comparator<Place> {

	@Override
	public int compare(Place first, Place second) {
		return Float.compare(first.getZoom(), second.getZoom());
	}
}
