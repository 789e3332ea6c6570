/*
 * Resumes the shared player at a saved position. It shows the loading icon, then seeks and starts
 * the player off the UI thread. Afterwards it restores the pause icon and the title, or the play
 * icon if anything threw.
 */
package in.ndtv.artofliving;

import android.os.AsyncTask;

public class SeekAndPlayTask extends AsyncTask<Void, Void, Void> {
	final MyPlayListActivity playListActivity;
	
	/**
	 * A position in milliseconds, as saved by the play/pause handler from getCurrentPosition.
	 */
	int position;
	/**
	 * Set only on the worker thread and read in onPostExecute, which AsyncTask runs after
	 * doInBackground returns.
	 */
	boolean failed;
	
	SeekAndPlayTask(MyPlayListActivity playListActivity, int position) {
		this.playListActivity = playListActivity;
		this.position = position;
	}
	
	@Override
	protected void onPreExecute() {
		playListActivity.playButton.setImageResource(R.drawable.play_refresh);
        playListActivity.playButton.startAnimation(playListActivity.loadingAnimation);
		super.onPreExecute();
	}
	
	@Override
	protected Void doInBackground(Void... params) {
        try {
        	// A null player is not counted as a failure, so the UI still switches to the pause
        	// icon.
        	if (MainApplication.mediaPlayer != null) {
        		MainApplication.mediaPlayer.seekTo(position);
        		MainApplication.mediaPlayer.start();
        		// Restarts the chain of seek bar updates for the resumed track.
        		playListActivity.updateSeekBar();
        	}
        } catch (Exception e) {
			e.printStackTrace();
			failed = true;
		}
		return null;
	}

    @Override
	protected void onPostExecute(Void result) {
		playListActivity.playButton.clearAnimation();
		if (failed) {
			playListActivity.playButton.setImageResource(R.drawable.play_selected);
			return;
		}
        playListActivity.playButton.setImageResource(R.drawable.pause_selected);
        playListActivity.previousButton.setImageResource(R.drawable.previous_drawable);
        playListActivity.nextButton.setImageResource(R.drawable.next_drawable);
        playListActivity.playButton.setTag("playing");
        // Reuses the title that PlayTrackTask stored, since this task is given only a position,
        // not a track.
        playListActivity.selectedText.setText(MainApplication.nowPlayingTitle
        		+ "                                                                                          ");
        playListActivity.selectedText.setSelected(true);
		super.onPostExecute(result);
	}
}
