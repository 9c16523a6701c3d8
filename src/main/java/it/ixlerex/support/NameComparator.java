/*
 * Case-insensitive comparator. For example, via Roma and Via Roma compare equal and keep their
 * input order under a stable sort.
 */
package it.ixlerex.support;

import java.util.Comparator;

import it.ixlerex.model.Place;

/**
 * Orders places alphabetically by getAddress(), the field shown as the structure's name.
 */
public class NameComparator implements Comparator<Place> {

	@Override
	public int compare(Place first, Place second) {
		return first.getAddress().compareToIgnoreCase(second.getAddress());
	}
}
