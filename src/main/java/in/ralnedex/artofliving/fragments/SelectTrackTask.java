/*
 * Plays the track at an index of the audio search results in the background, then updates the
 * controls. onPreExecute shows a spinning refresh icon, the background step calls playTrack, and
 * onPostExecute shows either the error state or the playing state.
 */
package in.ralnedex.artofliving.fragments;

import android.os.AsyncTask;

import in.ndtv.artofliving.MainApplication;
import in.ndtv.artofliving.R;

public class SelectTrackTask extends AsyncTask<Void, Void, Void>{
    final AudioListFragment fragment;
    /**
     * Index into fragment.searchResults, used both to play the track and to read its name.
     */
    int position;

    SelectTrackTask(AudioListFragment fragment,int position){
        this.fragment = fragment;
        this.position = position;
    }
    
    protected Void startTrack(Void... params) {

        // Runs on the background thread, so the fragment's views are not touched here.
        fragment.playTrack(position);
        return null;
    }

    protected void showTrackInfo(Void result) {

        fragment.playButton.clearAnimation();
        // playTrack clears the shared player when the track could not be loaded.
        if (MainApplication.mediaPlayer == null) {
            fragment.playButton.setImageResource(R.drawable.play_selected);
            fragment.showNetworkError(null);
            return;
        }
        fragment.playButton.setImageResource(R.drawable.pause_selected);
        fragment.previousButton.setImageResource(R.drawable.previous_drawable);
        fragment.nextButton.setImageResource(R.drawable.next_drawable);
        fragment.playButton.setTag("playing");
        // The name comes from the search results at this index, so the list must still hold that
        // position when the task finishes. setSelected(true) lets a marquee label scroll the
        // padded text.
        fragment.selectedLabel.setText(fragment.searchResults.get(position).getName() +"                                                                                          " );
        fragment.selectedLabel.setSelected(true);
        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return startTrack(params);
    }
    
    @Override
    protected void onPostExecute(Void result) {
        
        showTrackInfo(result);
    }
    
    @Override
    protected void onPreExecute() {
        // Shown until onPostExecute clears the animation.
        fragment.playButton.setImageResource(R.drawable.play_refresh);  
        fragment.playButton.startAnimation(fragment.rotateAnimation);
        super.onPreExecute();
    }
}
