/*
 * Choice handler for RegionDialogFragment: it turns the tapped label back into its MapRegion and
 * passes that to the host's listener.
 */
package it.ixlerex.dialogs;

import android.content.DialogInterface;

import it.ixlerex.model.MapRegion;

import java.util.List;

class RegionClickListener implements DialogInterface.OnClickListener{

	final RegionDialogFragment owner;
	final CharSequence[] names;
	
	RegionClickListener(final RegionDialogFragment dialog, final CharSequence[] names)
	{
		owner=dialog;
		this.names=names;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		for (Object regionObject : owner.regions) {
			MapRegion region=(MapRegion)regionObject;
			// Regions are matched by name, not by position. If two regions share the tapped name,
			// the listener is called once for each of them.
			if(region.getName().equals(names[which].toString()))
			{	
				owner.listener.onRegionSelected(region);
			}
		}
	}
	
}
