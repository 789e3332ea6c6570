/*
 * Holds the child views of one TwitterAdapter row, found once at inflation so getView can rebind
 * them on reuse; getView sets nothing on the reply and follow icons.
 */
package in.ralnedex.artofliving.adapters;

import android.widget.ImageView;
import android.widget.TextView;

class TwitterViewHolder
  {
    final TwitterAdapter adapter;

    TwitterViewHolder (TwitterAdapter adapter)
      {
        this.adapter = adapter;
      }

    TextView titleView;
    TextView timeView;
    ImageView replyIcon;
    TextView retweetCount;
    TextView favoriteCount;
    ImageView followIcon;
    TextView fromView;
    ImageView imageView;
  }
