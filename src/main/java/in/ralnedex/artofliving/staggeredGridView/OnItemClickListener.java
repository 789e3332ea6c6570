package in.ralnedex.artofliving.staggeredGridView;

import android.view.View;

/**
 * Told of a tap on an item of a StaggeredGridView, with the item's adapter position and id.
 */
public interface OnItemClickListener {
	void onItemClick(StaggeredGridView parent, View view, int position, long id);
}
