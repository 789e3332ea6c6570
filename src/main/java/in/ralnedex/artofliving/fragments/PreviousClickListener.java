/*
 * Moves the playlist one track back and plays it, doing nothing on the first track.
 */
package in.ralnedex.artofliving.fragments;

import android.view.View;

final class PreviousClickListener implements View.OnClickListener {
	final MyPlayListFragment fragment;

	public void onClick(View v) {
		// At index 0, -1 >= 0 fails, so the index never goes below zero.
		if (fragment.currentIndex - 1 >= 0) {
			fragment.currentIndex -= 1;

			fragment.playlistView.setSelection(fragment.currentIndex);
			fragment.playlistView.setSelected(true);
			fragment.playlistAdapter.setSelectedPosition(fragment.currentIndex);
			fragment.playlistAdapter.notifyDataSetChanged();
			fragment.playlistView.requestFocus();
			
			// The track starts only after the list view and adapter show the new index.
			new PlayTrackTask(fragment, fragment.currentIndex).execute();
		}
	}

	PreviousClickListener(MyPlayListFragment myPlayListFragment) {
		fragment = myPlayListFragment;
	}
}
