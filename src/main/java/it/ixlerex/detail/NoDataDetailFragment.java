/*
 * Shows the detail view of a facility that has no detailed data, using the PlaceDetails read from
 * the hosting DetailActivity in onCreateView. It fills in name, address and a description built
 * from the name, type code and source. Each contact row is shown only when its value is not the
 * literal string "null". Report, navigate and contact listeners are attached and read the details
 * field back from this fragment when tapped. For the types CASASALUTE and CUREPRIMARIE, two extra
 * cards can also be shown.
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

public class NoDataDetailFragment extends Fragment{
	/**
	 * Package-visible so the listeners can read the coordinates and the web value; it is set in
	 * onCreateView before any listener is attached.
	 */
	PlaceDetails details;
	
	private TextView nameText;
	private TextView addressText;
	private TextView descriptionText;
	private TextView telText;
	private TextView mailText;
	private TextView webText;
	
	private View telLayout;
	private View mailLayout;
	private View webLayout;
	private View reportLayout;
	
	private ImageView navigateButton;
	
	/**
	 * Builds up to three lines, and a known type code is replaced with a readable label. For
	 * example, city "GMTNODATA" gives "Tipo: Guardia medica turistica", while any other code is
	 * shown as it is. Name, city and source must be non-null strings.
	 */
	private String buildInfoText(){
		String infoText = "";
		if(!details.getName().equals("null"))
			infoText+="Asl Territoriale: "+details.getName()+"\n";
		if(!details.getCity().equals("null")){
			if(details.getCity().equals("PSNODATA"))
				infoText+="Tipo: PS";
			else if(details.getCity().equals("GMTNODATA"))
				infoText+="Tipo: Guardia medica turistica";
			else if(details.getCity().equals("CASASALUTE"))
				infoText+="Tipo: Casa della salute";
			else if(details.getCity().equals("CUREPRIMARIE"))
				infoText+="Tipo: Ambulatorio di cure primarie";
			else
				infoText+="Tipo: "+details.getCity();
		}
		// This line starts with a newline, so with name and city both "null" and source "X" the
		// text is "\nPertinenza: X".
		if(!details.getSource().equals("null"))
			infoText+="\nPertinenza: "+details.getSource();
		return infoText;
	}
	/**
	 * Splits the packed list into lines: ";" separates items and "##" separates groups with a
	 * blank line, so "A;B##C" becomes "A\nB\n \nC".
	 */
	private String formatServices(String text){
		text = text.replace(";", "\n");
		text = text.replace("##", "\n \n");
		return text;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState){
	
		View rootView = inflater.inflate(R.layout.fragment_nodatadetail_layout, null);
		
		nameText = (TextView)rootView.findViewById(R.id.detail_text_name);
		addressText = (TextView)rootView.findViewById(R.id.detail_text_address);
		descriptionText = (TextView)rootView.findViewById(R.id.detail_list_descrizione_text);
		telText = (TextView)rootView.findViewById(R.id.detail_list_tel_text);
		mailText = (TextView)rootView.findViewById(R.id.detail_list_mail_text);
		webText = (TextView)rootView.findViewById(R.id.detail_list_web_text);
		
		telLayout = rootView.findViewById(R.id.detail_list_tel_layout);
		mailLayout = rootView.findViewById(R.id.detail_list_mail_layout);
		webLayout = rootView.findViewById(R.id.detail_list_web_layout);
		reportLayout = rootView.findViewById(R.id.detail_list_segnala_layout);
		
		navigateButton = (ImageView)rootView.findViewById(R.id.detail_navigate_button);
		
		// Read after every view is resolved and before any listener is created, because the
		// listeners use details when tapped.
		details = ((DetailActivity)getActivity()).getPlaceDetails();
		
		nameText.setText(details.getLocation().getAddress());
		addressText.setText(details.getDescription());
		
		descriptionText.setText(buildInfoText());
		if(!details.getPostalCode().equals("null")){
			telText.setText(details.getPostalCode());
			telLayout.setVisibility(View.VISIBLE);
			telLayout.setOnClickListener(new NoDataPhoneListener(this));
		}
		if(!details.getEmail().equals("null")){
			mailText.setText(details.getEmail());
			mailLayout.setVisibility(View.VISIBLE);
			mailLayout.setOnClickListener(new NoDataMailListener(this));
		}
		if(!details.getFax().equals("null")){
			webText.setText(details.getFax());
			webLayout.setVisibility(View.VISIBLE);
			webLayout.setOnClickListener(new NoDataWebsiteListener(this));
		}
		
		reportLayout.setOnClickListener(new NoDataReportListener(this));
		
		navigateButton.setOnClickListener(new NoDataNavigateListener(this));
		
		/*Casa della salute / cure primarie: opening hours and services cards*/ 
		if(details.getCity().equals("CASASALUTE") || details.getCity().equals("CUREPRIMARIE")){
			// The first card gets getUpdatedAt as it is, and the second gets getOpeningHours
			// passed through formatServices. Each card is made visible only when its value is not
			// "null".
			if(!details.getUpdatedAt().equals("null")){
    			View servizioLayout = rootView.findViewById(R.id.fragment_datail_orari_card_main_layout);
    			
    			TextView serviziText = (TextView)rootView.findViewById(R.id.fragment_detail_orari_card_text);
    			serviziText.setText(details.getUpdatedAt());
    			
    			servizioLayout.setVisibility(View.VISIBLE);
    		}
    		if(!details.getOpeningHours().equals("null")){
    			View servizioLayout = rootView.findViewById(R.id.fragment_datail_servizi_card_main_layout);
    			
    			TextView serviziText = (TextView)rootView.findViewById(R.id.fragment_detail_servizi_card_text);
    			serviziText.setText(formatServices(details.getOpeningHours()));
    			
    			servizioLayout.setVisibility(View.VISIBLE);
    		}
    	}
		
		
		return rootView;
	}
	
	
}
