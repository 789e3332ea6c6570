/*
 * Loads and starts one playlist track. The play button shows a spinning refresh icon while the
 * activity's playTrack runs off the UI thread. Back on the UI thread, the button either returns to
 * the play icon with a network toast, or switches to the pause icon and the track title is shown.
 */
package in.ndtv.artofliving;

import android.os.AsyncTask;
import android.widget.Toast;

public class PlayTrackTask extends AsyncTask<Void, Void, Void> {
	final MyPlayListActivity playListActivity;
	
	/**
	 * Index into the activity's playlist; it is also used afterwards to read the track's title.
	 */
	int position;
	
	PlayTrackTask(MyPlayListActivity playListActivity, int position) {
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
		// playTrack works on the shared MainApplication player, and onPostExecute checks that
		// player to tell success from failure.
		playListActivity.playTrack(position);
		return null;
	}

    @Override
	protected void onPostExecute(Void result) {
		playListActivity.playButton.clearAnimation();
		// playTrack clears the shared player when the track could not be loaded.
		if (MainApplication.mediaPlayer == null) {
			playListActivity.playButton.setImageResource(R.drawable.play_selected);
			Toast.makeText(playListActivity, "Network Not Available",
					Toast.LENGTH_SHORT).show();
			return;
		}
        playListActivity.playButton.setImageResource(R.drawable.pause_selected);
        playListActivity.previousButton.setImageResource(R.drawable.previous_drawable);
        playListActivity.nextButton.setImageResource(R.drawable.next_drawable);
        playListActivity.playButton.setTag("playing");
        // The title is kept on MainApplication so that SeekAndPlayTask can show it again after a
        // pause.
        MainApplication.nowPlayingTitle = playListActivity.playlist.get(position).getName();
        // Trailing spaces pad the shown title, and the setSelected(true) call below lets a marquee
        // TextView scroll it.
        playListActivity.selectedText.setText(MainApplication.nowPlayingTitle
        		+ "                                                                                          ");
        playListActivity.selectedText.setSelected(true);
		super.onPostExecute(result);
	}
}
