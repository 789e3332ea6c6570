/*
 * Toggles playback on the shared MainApplication player. Pausing saves the current position in the
 * activity, and resuming hands that position to SeekAndPlayTask.
 */
package in.ndtv.artofliving;

import android.view.View;
import android.widget.Toast;

class PlayPauseClickListener implements View.OnClickListener {
	final MyPlayListActivity playListActivity;
	
	PlayPauseClickListener(MyPlayListActivity playListActivity) {
		this.playListActivity = playListActivity;
	}
	
	@Override
	public void onClick(View v) {
	    if (MainApplication.mediaPlayer != null) {
	        if (MainApplication.mediaPlayer.isPlaying()) {
	        	// The position is saved before pausing so that SeekAndPlayTask can later seek back
	        	// to it.
	        	playListActivity.selectedPosition
	                    = MainApplication.mediaPlayer.getCurrentPosition();
	        	playListActivity.pausePlayback();
	        } else {
	            new SeekAndPlayTask(playListActivity, playListActivity.selectedPosition).execute();
	        }
	    } else {
	        // A null player means no track is loaded, so the user is asked to pick one.
	        Toast.makeText(playListActivity, "Select the audio",
	                Toast.LENGTH_SHORT).show();
	    }
	}
}
