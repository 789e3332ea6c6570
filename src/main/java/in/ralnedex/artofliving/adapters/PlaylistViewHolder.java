/*
 * Caches the time, title, minus button and background views of one PlaylistAdapter row, together
 * with the adapter that owns it.
 */
package in.ralnedex.artofliving.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class PlaylistViewHolder {
    TextView timeView;
    TextView titleView;
    ImageView minusButton;
    View background;
    final PlaylistAdapter adapter;

    PlaylistViewHolder(PlaylistAdapter adapter) {
        this.adapter = adapter;
    }
}
