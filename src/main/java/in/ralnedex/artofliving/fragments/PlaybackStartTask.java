/*
 * Resumes the live radio player at a given position: onPreExecute shows a spinning refresh icon,
 * doInBackground seeks and starts the shared media player, and onPostExecute swaps the icon to
 * pause, or back to play on failure.
 */
package in.ralnedex.artofliving.fragments;

import android.os.AsyncTask;

import in.ndtv.artofliving.MainApplication;
import in.ndtv.artofliving.R;

public class PlaybackStartTask extends AsyncTask<Void, Void, Void> {
	final LiveRadioFragment fragment;
	int startPosition;
	/**
	 * Written in the background step and read in onPostExecute; AsyncTask makes that write visible
	 * on the UI thread.
	 */
	boolean failed;

	@Override
	protected Void doInBackground(Void... params) {

		return startPlayback(params);
	}


	protected Void startPlayback(Void... params) {
		try {
			// Any exception from seeking, starting or updating progress marks the task failed
			// instead of crashing the worker thread.
			MainApplication.mediaPlayer.seekTo(startPosition);
			MainApplication.mediaPlayer.start();
			fragment.updateProgress();
		} catch (Exception e) {
			e.printStackTrace();
			failed = true;
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		showPlaying(result);
	}


	protected void showPlaying(Void result) {
		// The spin animation is cleared on both outcomes before the icon changes.
		fragment.playButton.clearAnimation();
		if (failed) {
			fragment.playButton.setImageResource(R.drawable.play_selected);
			return;
		}
		fragment.playButton
				.setImageResource(R.drawable.pause_selected);
		fragment.playButton.setTag("playing");
		fragment.selectedLabel.setText("Live Radio                                                                                                          ");
		// Selected state is what a marquee-ellipsized TextView needs before it scrolls.
		fragment.selectedLabel.setSelected(true);

		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		fragment.playButton.setImageResource(R.drawable.play_refresh);
		fragment.playButton.startAnimation(fragment.rotateAnimation);
		super.onPreExecute();
	}

	PlaybackStartTask(LiveRadioFragment fragment, int position) {
		this.fragment = fragment;
		startPosition=position;
	}
}
