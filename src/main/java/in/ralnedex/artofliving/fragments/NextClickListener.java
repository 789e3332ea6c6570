/*
 * Moves the playlist one track forward and plays it, doing nothing on the last track.
 */
package in.ralnedex.artofliving.fragments;

import android.view.View;

final class NextClickListener implements View.OnClickListener {
	final MyPlayListFragment fragment;

	public void onClick(View v) {
		// With 3 tracks and currentIndex 2, 3 < 3 fails, so the index never passes size minus one.
		if (fragment.currentIndex + 1 < fragment.tracks.size()) {
			fragment.currentIndex += 1;

			fragment.playlistView.setSelection(fragment.currentIndex);
			fragment.playlistView.setSelected(true);
			fragment.playlistAdapter.setSelectedPosition(fragment.currentIndex);
			fragment.playlistAdapter.notifyDataSetChanged();
			fragment.playlistView.requestFocus();
			
			// The track starts only after the list view and adapter show the new index.
			new PlayTrackTask(fragment, fragment.currentIndex).execute();
		}
	}

	NextClickListener(MyPlayListFragment myPlayListFragment) {
		fragment = myPlayListFragment;

	}
}
