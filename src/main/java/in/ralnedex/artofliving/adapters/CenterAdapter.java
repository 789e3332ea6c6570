/*
 * Backs a list with one row per Detail and caches each row's four text views in a CenterViewHolder
 * stored as the view's tag. getView fills those views from the Detail at that position. It also
 * attaches a long-click listener that copies the shown number text.
 */
package in.ralnedex.artofliving.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.ralnedex.artofliving.model.Detail;
import in.ndtv.artofliving.R;

import java.util.List;

public class CenterAdapter extends BaseAdapter {

	Activity activity;
	private LayoutInflater inflater;
	List<Detail> centers;

	public CenterAdapter(Activity activity, List<Detail> centers) {
		this.activity = activity;
		this.centers = centers;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return centers.size();
	}

	public Object getItem(int position) {
		return centers.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		Detail center = (Detail) getItem(position);

		// A recycled view already carries its holder in its tag, so inflation and the findViewById
		// lookups run only for new rows.
		if (vi == null) {
			vi = inflater.inflate(R.layout.center_adapter, null);
			CenterViewHolder holder = new CenterViewHolder(this);
			holder.nameView = (TextView) vi.findViewById(R.id.center_name);
			holder.cityView = (TextView) vi.findViewById(R.id.center_city);
			holder.numberView = (TextView) vi.findViewById(R.id.center_number);
			holder.streetView = (TextView) vi.findViewById(R.id.center_street);
			vi.setTag(holder);
		}
		CenterViewHolder holder = (CenterViewHolder) vi.getTag();
		holder.cityView.setText(center.getCategory());
		holder.nameView.setText(center.getDate());
		// Every slash becomes a space, so 12/34 shows as 12 34. That displayed text is what the
		// long-click listener copies.
		holder.numberView.setText(center.getTime().replace("/", " "));
		holder.streetView.setText(center.getVenue());
		// A new listener is attached on each bind, so a recycled row copies its current number,
		// not the one it first held.
		holder.numberView.setOnLongClickListener(new CopyToClipboardListener(this, holder));

		return vi;
	}
}
