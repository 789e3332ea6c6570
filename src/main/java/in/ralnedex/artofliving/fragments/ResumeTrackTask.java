/*
 * Resumes the shared media player at a given offset in the background and shows the result on the
 * play controls. onPreExecute shows a spinning refresh icon, the background step seeks and starts
 * the player, and onPostExecute shows either the play icon or the playing state with the title.
 */
package in.ralnedex.artofliving.fragments;

import android.os.AsyncTask;

import in.ndtv.artofliving.MainApplication;
import in.ndtv.artofliving.R;

public class ResumeTrackTask extends AsyncTask<Void, Void, Void>{
	final AudioListFragment fragment;
	int position;
	/**
	 * Set only in the background step and read in onPostExecute, which AsyncTask runs afterward.
	 */
	boolean failed;

	/**
	 * position is a playback offset passed to seekTo, not a list index.
	 */
	ResumeTrackTask(AudioListFragment fragment,int position){
		this.fragment = fragment;
		this.position = position;
	}	

	protected Void resumeTrack(Void... params) {
		try {
			// A null player skips the seek and start, and failed stays false.
			if(MainApplication.mediaPlayer !=null){
				MainApplication.mediaPlayer.seekTo(position);
				MainApplication.mediaPlayer.start();

				fragment.updateProgress();
			}
		} catch (Exception e) {
		    e.printStackTrace();
		    // A failure leaves the other buttons and the label as they were.
		    failed = true;
		} 

		return null;
	}

	protected void showTrackInfo(Void result) {

		fragment.playButton.clearAnimation();
		// The animation is cleared on both paths, so the spinner stops either way.
		if (failed) {
			fragment.playButton.setImageResource(R.drawable.play_selected);
			return;
		}
		fragment.playButton.setImageResource(R.drawable.pause_selected);
		fragment.previousButton.setImageResource(R.drawable.previous_drawable);
		fragment.nextButton.setImageResource(R.drawable.next_drawable);
		fragment.playButton.setTag("playing");
		// The paused track may have been started by another screen, so its recorded title is shown.
		fragment.selectedLabel.setText(MainApplication.nowPlayingTitle +"                                                                                          " );
		fragment.selectedLabel.setSelected(true);
		super.onPostExecute(result);
	}

	@Override
	protected Void doInBackground(Void... params) {
		return resumeTrack(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		showTrackInfo(result);
	}

	@Override
	protected void onPreExecute() {
		// Shown until onPostExecute replaces it.
		fragment.playButton.setImageResource(R.drawable.play_refresh);	
		fragment.playButton.startAnimation(fragment.rotateAnimation);
		super.onPreExecute();
	}
}
