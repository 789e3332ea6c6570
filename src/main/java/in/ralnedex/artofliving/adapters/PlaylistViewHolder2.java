package in.ralnedex.artofliving.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of one my_playlist_adapter row in the row's tag.
 */
class PlaylistViewHolder2 {
    TextView timeView;
    TextView titleView;
    ImageView minusButton;
    View background;
    final PlaylistAdapter adapter;

    PlaylistViewHolder2(PlaylistAdapter pla) {
        adapter=pla;
    }
}
