/*
 * Seek bar listener that moves the shared media player to the position the user drags to.
 */
package in.ralnedex.artofliving.fragments;

import android.widget.SeekBar;

import in.ndtv.artofliving.MainApplication;

final class LiveRadioSeekListener implements SeekBar.OnSeekBarChangeListener {
	final LiveRadioFragment fragment;

	LiveRadioSeekListener(LiveRadioFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Progress set from code arrives with fromUser false and is ignored, so only drags seek;
		// progress goes to seekTo as milliseconds, so the bar's range must be in milliseconds too.
		if(fromUser)
		{
		// Without a player no seek happens.
		if (MainApplication.mediaPlayer != null) {
			MainApplication.mediaPlayer.seekTo(progress);
			seekBar.setProgress(progress);
		}}

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}
}
