/*
 * Shows the extended detail view of a facility, filled from the PlaceDetails held by the hosting
 * DetailActivity. onCreateView inflates the layout and resolves the views that are always present,
 * then calls bindFacility. For three optional sections, bindFacility either hides the section's
 * title and layout or looks up and fills its text views. Optional fields use the literal string
 * "null" as their absent marker. Contact rows are made visible and given click listeners only when
 * their value is present, and those listeners read the facility field back from this fragment when
 * tapped.
 */
package it.ixlerex.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.ixlerex.R;
import it.ixlerex.activities.DetailActivity;
import it.ixlerex.model.PlaceDetails;

public class ExtendedDetailFragment extends Fragment{
	
	/**
	 * Package-visible so the click listeners can read values such as the web address; it is
	 * assigned at the start of bindFacility.
	 */
	PlaceDetails facility;
	
	/**
	 * Kept as a field because bindFacility looks up the optional section views from it.
	 */
	private View rootView;
	
	private TextView waitingDeepBlueText;
	private TextView waitingRedText;
	private TextView waitingYellowText;
	private TextView waitingGreenText;
	private TextView waitingWhiteText;
	private TextView waitingBlueText;
	
	/**
	 * Resolved only inside bindFacility when the treatment section is shown, so they stay null
	 * while it is hidden.
	 */
	private TextView treatmentDeepBlueText;
	private TextView treatmentRedText;
	private TextView treatmentYellowText;
	private TextView treatmentGreenText;
	private TextView treatmentWhiteText;
	private TextView treatmentBlueText;
	
	private TextView ricoveroText;
	private TextView observationText;
	
	private TextView totalsDeepBlueText;
	private TextView dateText;
	private TextView sourceText;
	
	private TextView webText;
	private TextView descriptionText;
	private TextView telText;
	private TextView mailText;
	
	private View telLayout;
	private View mailLayout;
	private View webLayout;
	
	private View reportLayout;
	
	/**
	 * Must run after onCreateView has set rootView and the fixed view fields, and the host must be
	 * a DetailActivity.
	 */
	public void bindFacility(){
		facility = ((DetailActivity)getActivity()).getPlaceDetails();
		
		waitingDeepBlueText.setText(facility.getThumbnail());

		waitingRedText.setText(facility.getNotes());
		waitingYellowText.setText(facility.getSchedule());
		waitingGreenText.setText(facility.getImageUrl());
		waitingWhiteText.setText(facility.getStatus());
		waitingBlueText.setText(facility.getType());
		
		// The phone value controls the whole treatment section. When it equals the string "null",
		// both its layout and its title are hidden; otherwise the six treatment views are resolved
		// and filled. getPhone must return a non-null string.
		if(facility.getPhone().equals("null")){
			View trattamentoLayout = rootView.findViewById(R.id.detail_fragment2_trattamento_layout);
			View trattamentoTitle = rootView.findViewById(R.id.detail_fragment2_trattamento_title);
			trattamentoLayout.setVisibility(View.GONE);
			trattamentoTitle.setVisibility(View.GONE);
		}else{
			treatmentDeepBlueText = (TextView)rootView.findViewById(R.id.trattamento_deep_blue_text);
			treatmentRedText = (TextView)rootView.findViewById(R.id.trattamento_red_text);
			treatmentYellowText = (TextView)rootView.findViewById(R.id.trattamento_yellow_text);
			treatmentGreenText = (TextView)rootView.findViewById(R.id.trattamento_green_text);
			treatmentWhiteText = (TextView)rootView.findViewById(R.id.trattamento_white_text);
			treatmentBlueText = (TextView)rootView.findViewById(R.id.trattamento_blue_text);
			
			treatmentDeepBlueText.setText(facility.getPhone());
			treatmentRedText.setText(facility.getTitle());
			treatmentYellowText.setText(facility.getTags());
			treatmentGreenText.setText(facility.getSubtitle());
			treatmentWhiteText.setText(facility.getRating());
			treatmentBlueText.setText(facility.getDistance());
		}
		// Same show-or-hide rule for the admission section, decided by getProvince.
		if(facility.getProvince().equals("null")){
			View ricoveroTitle = rootView.findViewById(R.id.detail_fragment2_attesa_ric_title);
			View ricoveroLayout = rootView.findViewById(R.id.detail_fragment2_attesa_ric_layout);
			
			ricoveroLayout.setVisibility(View.GONE);
			ricoveroTitle.setVisibility(View.GONE);
		}else {
			ricoveroText = (TextView)rootView.findViewById(R.id.ricovero_deep_blue_text);
			ricoveroText.setText(facility.getProvince());
		}
		// Same show-or-hide rule for the observation section, decided by getRegion.
		if(facility.getRegion().equals("null")){
			View osservazioneTitle = rootView.findViewById(R.id.detail_fragment2_osservazione_title);
			View osservazioneLayout = rootView.findViewById(R.id.detail_fragment2_osservazione_layout);
			
			osservazioneTitle.setVisibility(View.GONE);
			osservazioneLayout.setVisibility(View.GONE);
		}else{
			observationText = (TextView)rootView.findViewById(R.id.osservazione_deep_blue_text);
			observationText.setText(facility.getRegion());
		}
		totalsDeepBlueText.setText(facility.getCountry());
		// Falls back to the location description when the provider is null or empty. Both branches
		// append a trailing space, as sourceText does.
		if(facility.getProvider()==null || facility.getProvider().equals(""))
			dateText.setText(facility.getLocation().getDescription()+" ");
		else dateText.setText(facility.getProvider()+" ");
		sourceText.setText(facility.getCode()+" ");
		
		// Builds up to two lines. For example, name "X" and city "Y" give "Asl Territoriale:
		// X\nTipo: Y", and when both are "null" the text is empty.
		String infoText = "";
		if(!facility.getName().equals("null"))
			infoText+="Asl Territoriale: "+facility.getName()+"\n";
		if(!facility.getCity().equals("null"))
			infoText+="Tipo: "+facility.getCity();
		descriptionText.setText(infoText);
		// A contact row is shown only when its value is present. Nothing here hides it, so
		// otherwise it keeps the visibility it already had.
		if(!facility.getPostalCode().equals("null")){
			telText.setText(facility.getPostalCode());
			telLayout.setVisibility(View.VISIBLE);
			telLayout.setOnClickListener(new ExtendedPhoneListener(this));
		}
		if(!facility.getEmail().equals("null")){
			mailText.setText(facility.getEmail());
			mailLayout.setVisibility(View.VISIBLE);
			mailLayout.setOnClickListener(new ExtendedMailListener(this));
		}
		// The web row shows getFax, and ExtendedWebsiteListener opens that same value as a URL.
		if(!facility.getFax().equals("null")){
			webText.setText(facility.getFax());
			webLayout.setVisibility(View.VISIBLE);
			webLayout.setOnClickListener(new ExtendedWebsiteListener(this));
		}
		
        // The report row gets its listener whatever the data holds.
        reportLayout.setOnClickListener(new ExtendedReportListener(this));
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState){
	
		rootView = inflater.inflate(R.layout.fragment_detail2_layout, null);
		
		waitingDeepBlueText = (TextView)rootView.findViewById(R.id.attesa_deep_blue_text);
		waitingRedText = (TextView)rootView.findViewById(R.id.attesa_red_text);
		waitingYellowText = (TextView)rootView.findViewById(R.id.attesa_yellow_text);
		waitingGreenText = (TextView)rootView.findViewById(R.id.attesa_green_text);
		waitingWhiteText = (TextView)rootView.findViewById(R.id.attesa_white_text);
		waitingBlueText = (TextView)rootView.findViewById(R.id.attesa_blue_text);
		
		totalsDeepBlueText = (TextView)rootView.findViewById(R.id.totali_deep_blue_text);
		dateText = (TextView)rootView.findViewById(R.id.detail_fragment2_data);
		sourceText = (TextView)rootView.findViewById(R.id.detail_fragment2_fonte_text);
		
		descriptionText = (TextView)rootView.findViewById(R.id.detail_list_descrizione_text);
		telText = (TextView)rootView.findViewById(R.id.detail_list_tel_text);
		mailText = (TextView)rootView.findViewById(R.id.detail_list_mail_text);
		webText = (TextView)rootView.findViewById(R.id.detail_list_web_text);
		
		
		telLayout  = rootView.findViewById(R.id.detail_list_tel_layout);
		mailLayout = rootView.findViewById(R.id.detail_list_mail_layout);
		webLayout  = rootView.findViewById(R.id.detail_list_web_layout);
		reportLayout = rootView.findViewById(R.id.detail_list_segnala_layout);
		
		// Runs last so every view field that bindFacility uses is already resolved.
		bindFacility();		
		
		return rootView;
	}
	
	
}
