/*
 * Builds the rows of a list of places, choosing one of four row layouts from each place's extra
 * category and filling in its name, a badge and a distance in kilometres. getItemViewType maps the
 * category to a type, getView inflates or reuses a row of that type and caches its child views in
 * a ViewHolder tag, and getViewTypeCount tells the list how many types need separate pools of
 * recycled rows.
 */
package it.ixlerex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import it.ixlerex.R;
import it.ixlerex.model.Place;

import java.util.List;

public class ElencoAdapter extends ArrayAdapter {
	/**
	 * Count and lookups read this list, not the superclass's copy.
	 */
	private List items;

	private LayoutInflater inflater;

	public ElencoAdapter(Context context, List objects) {
		super(context, R.layout.fragment_elenco_list_item, objects);
		this.items = objects;
		this.inflater = LayoutInflater.from(context);
	}

	public Place getStation(int position) {
		return (Place) this.items.get(position);
	}

	/**
	 * Replaces only this field and does not itself notify observers of the change.
	 */
	public void setItems(List items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return getStation(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {

		Place station = getStation(position);
		return station.getExtra().equals("PS")
				|| station.getExtra().equals("DEA I")
				|| station.getExtra().equals("DEA II") ? 0
				: station.getExtra().equals("GMTNODATA") ? 2
						: station.getExtra().equals("CASASALUTE")
								|| station.getExtra().equals("CUREPRIMARIE") ? 3
								: 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ViewHolder holder;
		// A recycled row is reused as is, relying on the list to pass back only rows of the same
		// type, so the holder already has the children that type needs.
		if (convertView == null)
			switch (getItemViewType(position)) {
			case 0:
				view = this.inflater.inflate(
						R.layout.fragment_elenco_list_item, null);

				holder = new ViewHolder(this);
				holder.distanceText = ((TextView) view
						.findViewById(R.id.item_text_distance));
				holder.nameText = ((TextView) view
						.findViewById(R.id.item_text_name));
				holder.ballText = ((TextView) view
						.findViewById(R.id.item_text_ball_black));
				view.setTag(holder);
				break;
			case 2:
				view = this.inflater.inflate(
						R.layout.fragment_elenco_list_item_generic, null);

				holder = new ViewHolder(this);
				holder.distanceText = ((TextView) view
						.findViewById(R.id.item_text_distance));
				holder.nameText = ((TextView) view
						.findViewById(R.id.item_text_name));
				holder.ballImage = ((ImageView) view
						.findViewById(R.id.item_ball_white_image));
				view.setTag(holder);
				break;
			case 3:
				view = this.inflater.inflate(
						R.layout.fragment_elenco_list_item_generic, null);

				holder = new ViewHolder(this);
				holder.distanceText = ((TextView) view
						.findViewById(R.id.item_text_distance));
				holder.nameText = ((TextView) view
						.findViewById(R.id.item_text_name));
				holder.ballImage = ((ImageView) view
						.findViewById(R.id.item_ball_white_image));
				view.setTag(holder);
				break;
			// Type 1 rows have no badge, so ballText and ballImage stay null in their holder.
			default:
				view = this.inflater.inflate(
						R.layout.fragment_elenco_list_item_generic, null);

				holder = new ViewHolder(this);
				holder.distanceText = ((TextView) view
						.findViewById(R.id.item_text_distance));
				holder.nameText = ((TextView) view
						.findViewById(R.id.item_text_name));

				view.setTag(holder);
			}
		else {
			holder = (ViewHolder) convertView.getTag();
			view = convertView;
		}

		Place station = getStation(position);
		Float dist = station.getZoom();

		if (getItemViewType(position) == 0)
			holder.ballText.setText(String.valueOf(station.getUrl()));
		else if (getItemViewType(position) == 2)
			holder.ballImage.setImageResource(R.drawable.guardiamedica_icon);
		else if (getItemViewType(position) == 3) {
			holder.ballImage.setImageResource(R.drawable.casasalute_icon);
		}
		holder.nameText.setText(station.getAddress());

		// Distance is in metres and is cut, not rounded, to one decimal with a comma: 1534 becomes
		// 1.534, then 1,534, then 1,5 km. Null or non-positive values hide the label but keep its
		// space.
		if ((dist != null) && (dist.floatValue() > 0.0F)) {
			String distr = Float.toString((float) (dist.floatValue() * 0.001D)).replace(".", ",");
			distr = distr.substring(0, distr.indexOf(",") + 2); 
			holder.distanceText.setText(distr + " km");
			holder.distanceText.setVisibility(View.VISIBLE);
		} else {
			holder.distanceText.setVisibility(View.INVISIBLE);
		}

		return view;
	}

	@Override
	public int getViewTypeCount() {
		// Must cover the four types 0 to 3 returned by getItemViewType.
		return 4;
	}
}
