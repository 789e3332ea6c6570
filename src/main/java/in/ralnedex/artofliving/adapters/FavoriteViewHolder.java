/*
 * Holds the thumbnail, free badge and title views of one FavoriteAdapter row, so getView can
 * rebind them without searching the view tree again.
 */
package in.ralnedex.artofliving.adapters;

import android.widget.ImageView;
import android.widget.TextView;

class FavoriteViewHolder
  {
    final FavoriteAdapter adapter;

    FavoriteViewHolder (FavoriteAdapter adapter)
      {
        this.adapter = adapter;
      }

    ImageView thumbnailImage;
    ImageView freeIcon;
    TextView titleView;
  }
