/*
 * Opens the live radio stream off the UI thread: onPreExecute shows a spinning refresh icon,
 * doInBackground hands the URL to the fragment's playStream, and onPostExecute checks the shared
 * media player to choose between the playing state and a network error toast.
 */
package in.ralnedex.artofliving.fragments;

import android.os.AsyncTask;
import android.widget.Toast;

import in.ndtv.artofliving.MainApplication;
import in.ndtv.artofliving.R;

public class StreamPlayTask extends AsyncTask<Void, Void, Void> {
	final LiveRadioFragment fragment;
	String streamUrl;

	@Override
	protected Void doInBackground(Void... params) {

		return playStream(params);
	}

	protected Void playStream(Void... params) {

		// Runs on the AsyncTask worker thread; the outcome is read afterwards only through
		// MainApplication.mediaPlayer.
		fragment.playStream(streamUrl);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		showPlaying(result);
	}


	protected void showPlaying(Void result) {
		// The spinner stops on both outcomes before the icon is chosen.
		fragment.playButton.clearAnimation();
		// playStream clears the shared player when the stream could not be opened.
		if (MainApplication.mediaPlayer == null) {
			fragment.playButton.setImageResource(R.drawable.play_selected);
			Toast.makeText(fragment.activity, "Network Not Available",
					Toast.LENGTH_SHORT).show();
			return;
		}
		fragment.playButton
				.setImageResource(R.drawable.pause_selected);
		fragment.playButton.setTag("playing");
		fragment.selectedLabel.setText("Live Radio                                                                                                          ");
		// Selected state is what a marquee-ellipsized TextView needs before it scrolls through the
		// padded label.
		fragment.selectedLabel.setSelected(true);

		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		fragment.playButton.setImageResource(R.drawable.play_refresh);
		fragment.playButton.startAnimation(fragment.rotateAnimation);
		super.onPreExecute();
	}

	StreamPlayTask(LiveRadioFragment fragment, String url) {
		this.fragment = fragment;
		streamUrl = url;
	}
}
