/*
 * Moves playback to the previous playlist entry. It decrements playingIndex, moves the list
 * selection and the adapter highlight to it, then starts PlayTrackTask for that index.
 */
package in.ndtv.artofliving;

import android.view.View;

class PreviousTrackClickListener implements View.OnClickListener {
	final MyPlayListActivity playListActivity;
	
	PreviousTrackClickListener(MyPlayListActivity playListActivity) {
		this.playListActivity = playListActivity;
	}
	
    @Override
    public void onClick(View v) {
    	// Does nothing on the first entry: with playingIndex 0, the check 0 - 1 >= 0 fails.
    	if (playListActivity.playingIndex - 1 >= 0) {
        	playListActivity.playingIndex--;
        	playListActivity.audioList.setSelection(playListActivity.playingIndex);
        	playListActivity.audioList.setSelected(true);
        	playListActivity.adapter.setSelectedPosition(playListActivity.playingIndex);
            playListActivity.adapter.notifyDataSetChanged();
            playListActivity.audioList.requestFocus();
            new PlayTrackTask(playListActivity, playListActivity.playingIndex).execute();
        }
    }
}
