/*
 * Plays a playlist entry by position. Before the work, the play button shows a spinning refresh
 * icon; the fragment's playTrack then runs on a worker thread. Afterwards the controls show either
 * the play icon with a network toast or the playing state with the track name. The shared
 * MainApplication.mediaPlayer is how the background step reports success to the UI step.
 */
package in.ralnedex.artofliving.fragments;

import android.os.AsyncTask;
import android.widget.Toast;

import in.ndtv.artofliving.MainApplication;
import in.ndtv.artofliving.R;

public class PlayTrackTask extends AsyncTask<Void, Void, Void> {
    final MyPlayListFragment fragment;
    /**
     * Index into fragment.tracks, also used to read the title once playback starts.
     */
    int position;

    PlayTrackTask(MyPlayListFragment fragment,
                  int position) {
        this.fragment = fragment;
        this.position = position;
    }

    protected Void playTrack(Void[] params) {
        this.fragment.playTrack(this.position);
        return null;
    }

    protected void showPlayingState(Void result) {
        // The rotation started in onPreExecute is stopped in both outcomes.
        this.fragment.playButton.clearAnimation();
        // playTrack clears the shared player when the track could not be loaded.
        if (MainApplication.mediaPlayer == null) {
            this.fragment.playButton.setImageResource(R.drawable.play_selected);
            Toast.makeText(this.fragment.activity, "Network Not Available",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        this.fragment.playButton
                .setImageResource(R.drawable.pause_selected);
        this.fragment.previousButton
                .setImageResource(R.drawable.previous_drawable);
        this.fragment.nextButton.setImageResource(R.drawable.next_drawable);
        // The button records its playing state on its own tag.
        this.fragment.playButton.setTag("playing");
        // Trailing spaces pad the title, leaving a gap after it when the selected text scrolls.
        this.fragment.selectedTextView.setText(new StringBuilder(String
                .valueOf(this.fragment.tracks.get(this.position).getName()))
                .append("                                                                                          ")
                .toString());
        this.fragment.selectedTextView.setSelected(true);
        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground(Void[] params) {

        return playTrack(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showPlayingState(result);
    }

    protected void onPreExecute() {
        // Runs on the main thread before doInBackground, so the spinner is visible while the track
        // loads.
        this.fragment.playButton.setImageResource(R.drawable.play_refresh);
        this.fragment.playButton
                .startAnimation(this.fragment.rotateAnimation);
        super.onPreExecute();
    }
}
