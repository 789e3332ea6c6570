/*
 * Spinner adapter over an array of pipe-separated strings. It shows only the text before the first
 * pipe, in both the closed spinner and its drop-down list, because both getView and
 * getDropDownView delegate to getCityView.
 */
package in.ralnedex.artofliving.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import in.ndtv.artofliving.R;

public class CitySpinnerAdapter extends ArrayAdapter<String> {

	private LayoutInflater inflater;
	String[] values;

	public CitySpinnerAdapter(Context context, int resource, String[] values) {
		super(context, resource, values);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.values = values;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return getCityView(position, convertView, parent);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getCityView(position, convertView, parent);
	}

	public View getCityView(int position, View convertView, ViewGroup parent) {
		// A fresh view is inflated on every call, and convertView is ignored.
		View view = inflater.inflate(R.layout.city_spinner_adapter, parent,
				false);
		String country = values[position];
		// The pipe is escaped because split takes a regex. For A|B, elements[0] is A, and a value
		// with no pipe shows whole.
		String[] elements = country.split("\\|");
		((TextView) view.findViewById(R.id.city_name)).setText(elements[0]);
		return view;
	}
}
