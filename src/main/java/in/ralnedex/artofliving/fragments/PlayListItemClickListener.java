/*
 * Plays the tapped playlist row: the row becomes currentIndex, so later next and previous taps
 * step from it, the adapter highlights it, and a PlayTrackTask starts that track.
 */
package in.ralnedex.artofliving.fragments;

import android.view.View;
import android.widget.AdapterView;

final class PlayListItemClickListener implements
		AdapterView.OnItemClickListener {
	final MyPlayListFragment fragment;

	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		fragment.currentIndex = position;
		fragment.playlistAdapter.setSelectedPosition(fragment.currentIndex);
		fragment.playlistAdapter.notifyDataSetChanged();
		new PlayTrackTask(fragment, position).execute();
	}

	PlayListItemClickListener(MyPlayListFragment myPlayListFragment) {
		fragment = myPlayListFragment;
	}
}
