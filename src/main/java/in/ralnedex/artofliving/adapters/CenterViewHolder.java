/*
 * Caches the four text views of one CenterAdapter row, kept in the row's tag.
 */
package in.ralnedex.artofliving.adapters;

import android.widget.TextView;

class CenterViewHolder {
	TextView nameView, cityView, numberView, streetView;

	final CenterAdapter adapter;

	CenterViewHolder(final CenterAdapter adapt) {
		adapter = adapt;

	}

}
