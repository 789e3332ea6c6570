/*
 * Play/pause handler for the audio list. When the shared MainApplication player is playing, it
 * pauses it; otherwise it resumes from the stored position on a background task.
 */
package in.ralnedex.artofliving.fragments;

import android.view.View;
import android.widget.Toast;

import in.ndtv.artofliving.MainApplication;

class AudioPlayPauseListener implements View.OnClickListener {
    final AudioListFragment fragment;

    AudioPlayPauseListener(AudioListFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        if (MainApplication.mediaPlayer != null)
            if (MainApplication.mediaPlayer.isPlaying()) {
                // The offset is saved before pausing so ResumeTrackTask can restart from the same
                // millisecond position.
                this.fragment.selectedPosition = MainApplication.mediaPlayer
                        .getCurrentPosition();
                this.fragment.pausePlayer();
            } else {
                new ResumeTrackTask(this.fragment,
                        this.fragment.selectedPosition).execute();
            }
        else
            Toast.makeText(this.fragment.activity, "Select the audio", Toast.LENGTH_SHORT)
                    .show();
    }
}
