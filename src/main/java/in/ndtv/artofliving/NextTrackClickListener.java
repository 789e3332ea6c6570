/*
 * Moves playback to the next playlist entry. It increments the shared playingIndex, moves the list
 * selection and the adapter highlight to that index, then starts PlayTrackTask for it.
 */
package in.ndtv.artofliving;

import android.view.View;

class NextTrackClickListener implements View.OnClickListener {
	final MyPlayListActivity playListActivity;
	
	NextTrackClickListener(MyPlayListActivity playListActivity) {
		this.playListActivity = playListActivity;
	}
	
    @Override
    public void onClick(View v) {
    	// Does nothing on the last entry: with 3 tracks and playingIndex 2, the check 3 < 3 fails.
    	if (playListActivity.playingIndex + 1 < playListActivity.playlist.size()) {
        	playListActivity.playingIndex++;
        	playListActivity.audioList.setSelection(playListActivity.playingIndex);
        	playListActivity.audioList.setSelected(true);
        	playListActivity.adapter.setSelectedPosition(playListActivity.playingIndex);
            playListActivity.adapter.notifyDataSetChanged();
            playListActivity.audioList.requestFocus();
            new PlayTrackTask(playListActivity, playListActivity.playingIndex).execute();
        }
    }
}
