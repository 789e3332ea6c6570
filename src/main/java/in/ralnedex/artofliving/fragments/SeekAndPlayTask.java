/*
 * Resumes the shared MainApplication.mediaPlayer at a given offset. The play button spins before
 * the work, and the seek, start and seek bar update run on a worker thread. The main thread then
 * shows either the play icon on failure or the playing controls with the now-playing title.
 */
package in.ralnedex.artofliving.fragments;

import android.os.AsyncTask;

import in.ndtv.artofliving.MainApplication;
import in.ndtv.artofliving.R;

public class SeekAndPlayTask extends AsyncTask<Void, Void, Void> {
    final MyPlayListFragment fragment;
    /**
     * Offset passed to seekTo, in milliseconds.
     */
    int position;
    /**
     * Set only in the background step and read afterwards in onPostExecute.
     */
    boolean failed;

    SeekAndPlayTask(MyPlayListFragment fragment,
                    int position) {
        this.fragment = fragment;
        this.position = position;
    }

    protected Void playFromPosition(Void[] params) {
        try {
            // A null player skips the seek; failed stays false, so the controls still switch to
            // the playing state.
            if (MainApplication.mediaPlayer != null) {
                MainApplication.mediaPlayer.seekTo(this.position);
                MainApplication.mediaPlayer.start();
                this.fragment.updateSeekBar();
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            failed = true;
        }
        return null;
    }

    protected void showPlayingState(Void result) {
        this.fragment.playButton.clearAnimation();
        if (failed) {
            this.fragment.playButton.setImageResource(R.drawable.play_selected);
            return;
        }
        this.fragment.playButton
                .setImageResource(R.drawable.pause_selected);
        this.fragment.previousButton
                .setImageResource(R.drawable.previous_drawable);
        this.fragment.nextButton.setImageResource(R.drawable.next_drawable);
        this.fragment.playButton.setTag("playing");
        // The title comes from MainApplication.nowPlayingTitle because this task holds no track
        // index.
        this.fragment.selectedTextView.setText(new StringBuilder(String
                .valueOf(MainApplication.nowPlayingTitle))
                .append("                                                                                          ")
                .toString());
        this.fragment.selectedTextView.setSelected(true);
        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground(Void[] params) {

        return playFromPosition(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showPlayingState(result);
    }

    protected void onPreExecute() {
        this.fragment.playButton.setImageResource(R.drawable.play_refresh);
        this.fragment.playButton
                .startAnimation(this.fragment.rotateAnimation);
        super.onPreExecute();
    }
}
