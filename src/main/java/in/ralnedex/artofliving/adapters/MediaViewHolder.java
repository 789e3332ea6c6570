/*
 * Caches the five child views of one MediaListAdapter row, so getView can switch their visibility
 * per mediaType without repeated lookups.
 */
package in.ralnedex.artofliving.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class MediaViewHolder
  {
    final MediaListAdapter adapter;
    ImageView thumbnailView;
    ImageView playImage;
    TextView titleView;
    View freeView;
    View imageLayout;

    MediaViewHolder (MediaListAdapter adapter)
      {
        this.adapter = adapter;
      }
  }
