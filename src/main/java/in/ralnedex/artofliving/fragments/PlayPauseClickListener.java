/*
 * Toggles the shared media player from the playlist screen: pausing remembers where it stopped,
 * and resuming seeks back there.
 */
package in.ralnedex.artofliving.fragments;

import android.view.View;
import android.widget.Toast;

import in.ndtv.artofliving.MainApplication;

final class PlayPauseClickListener implements View.OnClickListener {
	final MyPlayListFragment fragment;

	public void onClick(View v) {
		// No player yet means no track was chosen, so a toast asks the user to select audio.
		if (MainApplication.mediaPlayer != null) {
			if (MainApplication.mediaPlayer.isPlaying()) {
				// The position in milliseconds is saved before pausing so SeekAndPlayTask can
				// resume from that point.
				fragment.selectedPosition = MainApplication.mediaPlayer
						.getCurrentPosition();
				fragment.pausePlayer();
			} else {

				new SeekAndPlayTask(fragment, fragment.selectedPosition)
						.execute();
			}
		} else
			Toast.makeText(fragment.activity, "Select the audio",
					Toast.LENGTH_SHORT).show();
	}

	PlayPauseClickListener(MyPlayListFragment myPlayListFragment) {
		fragment = myPlayListFragment;
	}
}
