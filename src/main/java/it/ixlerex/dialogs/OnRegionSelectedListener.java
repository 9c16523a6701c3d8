package it.ixlerex.dialogs;

import it.ixlerex.model.MapRegion;

/**
 * Definizione dell'interfaccia per ricevere la comunicazione quando
 * l'utente seleziona una regione.
 */
public interface OnRegionSelectedListener {
	/**
	 * Receives the MapRegion whose name matched the entry tapped in RegionDialogFragment.
	 */
	public void onRegionSelected(MapRegion region);
}
