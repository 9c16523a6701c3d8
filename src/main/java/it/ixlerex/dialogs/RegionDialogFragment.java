package it.ixlerex.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import it.ixlerex.R;
import it.ixlerex.model.MapRegion;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * DialogFragment che permette all'utente di scegliere tra le regioni per cui esiste del materiale 
 * sulla piattaforma.
 */
public class RegionDialogFragment extends DialogFragment {

	/**
	 * Holds MapRegion elements. Every element is cast to MapRegion when read.
	 */
	List regions;
	OnRegionSelectedListener listener;
	
	/**
	 * cancelable and regions go into the arguments Bundle, so a re-created dialog has them too;
	 * regions are also set directly on the new instance.
	 */
	public static RegionDialogFragment newInstance(List regions, boolean cancelable)
	{
		RegionDialogFragment fragment=new RegionDialogFragment();
		Bundle args=new Bundle();
		args.putBoolean("cancelable", cancelable);
		args.putSerializable("regions", (Serializable) regions);
		fragment.setArguments(args);
		fragment.setRegions(regions);
		return fragment;
	}
	
	/**
	 * Metodo utilizzato per passare al dialog la lista delle regioni che può mostrare.
	 */
	public void setRegions(List regions)
	{
			this.regions=regions;
	}
	
	/**
	 * Fails fast with a ClassCastException if the host activity does not implement
	 * OnRegionSelectedListener.
	 */
	public void onAttach(Activity activity){
		super.onAttach(activity);
		try{
			listener=(OnRegionSelectedListener)activity;
		}catch(ClassCastException e){
			throw new ClassCastException(activity.toString()+"must implement OnRegionSelectedListener");
		}
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// Re-created by the system with no regions set: they come back from the arguments.
		if (regions == null)
			regions = (List) getArguments().getSerializable("regions");
		// Names keep the order of regions, so an empty list gives an empty choice list.
		List names = new ArrayList<String>(regions.size());
		for (Object regionObject : regions) {
			MapRegion region = (MapRegion) regionObject;
			names.add(region.getName());
		}
		final CharSequence[] items = (CharSequence[]) names
				.toArray(new CharSequence[names.size()]);

		// Use the Builder class for convenient dialog construction
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// The -1 means no item starts checked. Each tap is reported at once through
		// RegionClickListener.
		builder.setSingleChoiceItems(items, -1, new RegionClickListener(this,items));
		builder.setTitle(R.string.dialog_choose_region_title);
		setCancelable(getArguments().getBoolean("cancelable"));
		// Create the AlertDialog object and return it
		return builder.create();
	}
	
}
