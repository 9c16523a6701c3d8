/*
 * Lists facilities in a ListView backed by an ElencoAdapter, starting from the places list held by
 * the hosting MainActivity. Row taps go to FacilityItemClickListener, and refreshList swaps in a
 * new list.
 */
package it.ixlerex.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import it.ixlerex.R;
import it.ixlerex.activities.MainActivity;
import it.ixlerex.adapter.ElencoAdapter;

import java.util.List;

public class FacilityListFragment extends Fragment{
	
	private List facilities;
	private ListView listView;
	
	/**
	 * Valid only after onCreateView has set listView. The existing adapter is kept, given the new
	 * items and told to redraw, rather than being replaced.
	 */
	public void refreshList(List newList){
		ElencoAdapter adapter = (ElencoAdapter)listView.getAdapter();
		adapter.setItems(newList);
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState){
		
		facilities = ((MainActivity)getActivity()).getPlaces();
		
		View rootView = inflater.inflate(R.layout.fragment_elenco_layout, null);
		listView = (ListView)rootView.findViewById(R.id.elenco_list);
		listView.setAdapter(new ElencoAdapter(getActivity(),facilities));
		listView.setOnItemClickListener(new FacilityItemClickListener(this));
		
		return rootView;
	}
}
