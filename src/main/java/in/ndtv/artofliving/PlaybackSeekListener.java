/*
 * Seeks the shared player when the user drags the seek bar. Progress is passed to seekTo as
 * milliseconds, so the bar's range has to match the track's duration.
 */
package in.ndtv.artofliving;

import android.widget.SeekBar;

class PlaybackSeekListener implements SeekBar.OnSeekBarChangeListener {
	final MyPlayListActivity playListActivity;
	PlaybackSeekListener(MyPlayListActivity myPlayListActivity) {
		this.playListActivity = myPlayListActivity;
	}	
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Progress that code sets reports fromUser as false and is ignored, so updating the bar
		// never triggers a seek.
		if (fromUser) {
			if (MainApplication.mediaPlayer != null) {
				MainApplication.mediaPlayer.seekTo(progress);
				seekBar.setProgress(progress);
			}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}


}
