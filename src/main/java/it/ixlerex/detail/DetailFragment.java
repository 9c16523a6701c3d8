/*
 * Shows the summary view of one facility. onCreateView inflates the layout and looks up every text
 * and image view into fields, then calls bindFacility. bindFacility reads the PlaceDetails held by
 * the hosting DetailActivity and copies its values into those views. The navigate button gets a
 * DetailNavigateListener, which reads the facility field back from this fragment on click, so
 * bindFacility must run before any tap.
 */
package it.ixlerex.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import it.ixlerex.R;
import it.ixlerex.activities.DetailActivity;
import it.ixlerex.model.PlaceDetails;

public class DetailFragment extends Fragment{
	
	/**
	 * Package-visible so DetailNavigateListener can read the coordinates; it is assigned only in
	 * bindFacility.
	 */
	PlaceDetails facility;
	
	private TextView nameText;
	private TextView addressText;
	private TextView summaryText;
	
	private TextView redText;
	private TextView yellowText;
	private TextView greenText;
	private TextView whiteText;
	private TextView blueText;
	
	private TextView updatedText;
	private ImageView navigateButton;
	
	/**
	 * Needs the view fields from onCreateView to be set and the host to be a DetailActivity;
	 * otherwise the cast or a setText call throws.
	 */
	public void bindFacility(){
		facility = ((DetailActivity)getActivity()).getPlaceDetails();
		navigateButton.setOnClickListener(new DetailNavigateListener(this));
		
		nameText.setText(facility.getLocation().getAddress());
		addressText.setText(facility.getDescription());
		summaryText.setText(facility.getThumbnail());
		
		redText.setText(facility.getNotes());
		yellowText.setText(facility.getSchedule());
		greenText.setText(facility.getImageUrl());
		whiteText.setText(facility.getStatus());
		blueText.setText(facility.getType());
		
		// A null or empty provider falls back to the location description, so the footer shows one
		// of the two.
		if(facility.getProvider()==null || facility.getProvider().equals(""))
			updatedText.setText(facility.getLocation().getDescription());
		else updatedText.setText(facility.getProvider());
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState){
	
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View rootView = inflater.inflate(R.layout.fragment_detail_layout, container,false);
		
		nameText = (TextView)rootView.findViewById(R.id.detail_text_name);
		addressText = (TextView)rootView.findViewById(R.id.detail_text_address);
		summaryText = (TextView)rootView.findViewById(R.id.text1_big_black);
		
		redText = (TextView)rootView.findViewById(R.id.text1_red);
		yellowText = (TextView)rootView.findViewById(R.id.text1_yellow);
		greenText = (TextView)rootView.findViewById(R.id.text1_green);
		whiteText = (TextView)rootView.findViewById(R.id.text1_white);
		blueText = (TextView)rootView.findViewById(R.id.text1_blue);
		
		updatedText = (TextView)rootView.findViewById(R.id.detail_aggiornamento);
		navigateButton = (ImageView)rootView.findViewById(R.id.detail_navigate_button);
		
		// Called only after every findViewById, because bindFacility writes into these fields.
		bindFacility();		
		
		return rootView;
	}
	
	
}
