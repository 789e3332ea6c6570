/*
 * Caches one feed row's child views so getView looks them up only once, when the row is inflated,
 * then keeps the holder as the row's tag.
 */
package in.ralnedex.artofliving.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import in.ralnedex.artofliving.customviews.ExpandableTextView;

class FacebookViewHolder {
    ImageView imageView;
    TextView fromView;
    TextView timeView;
    ImageView expandView;
    TextView likeView;
    TextView likeCountView;
    TextView commentCountView;
    TextView commentView;
    ExpandableTextView titleView;
    final FacebookAdapter adapter;

    FacebookViewHolder(FacebookAdapter adapter) {
        this.adapter = adapter;
    }
}
