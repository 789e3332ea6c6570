/*
 * Empties the playlist everywhere it is held: the shared count in AppState, the in-memory list and
 * the persistent store. It then refreshes the list view and stops playback.
 */
package in.ndtv.artofliving;

import android.view.View;

import in.ralnedex.artofliving.utils.AppState;

class ClearPlayListClickListener implements View.OnClickListener {
	final MyPlayListActivity playListActivity;
	
	ClearPlayListClickListener(MyPlayListActivity playListActivity) {
		this.playListActivity = playListActivity;
	}
	
    @Override
    public void onClick(View v) {
        AppState.playlistCount = 0;
        playListActivity.playlist.clear();
        playListActivity.playlistStore.emptyPlaylist();
        // The adapter is notified only after the list is cleared, so the view redraws with no
        // rows.
        playListActivity.adapter.notifyDataSetChanged();
        playListActivity.stopPlayback();
    }
}
