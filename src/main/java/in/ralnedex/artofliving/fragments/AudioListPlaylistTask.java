/*
 * Loads the stored playlist on a background thread, then updates the audio list screen on the main
 * thread. AsyncTask runs doInBackground before onPostExecute, so audioNames is set before the
 * count is read.
 */
package in.ralnedex.artofliving.fragments;

import android.os.AsyncTask;

import in.ralnedex.artofliving.utils.AppState;

public class AudioListPlaylistTask extends AsyncTask<Void, Void, Void>{
    final AudioListFragment fragment;

    public AudioListPlaylistTask(AudioListFragment fragment){
        this.fragment = fragment;
    }
    
        
    protected Void loadPlaylist(Void... params) {
        // Replaces the fragment's audioNames with the playlist manager's list and does not merge
        // with the earlier list.
        fragment.audioNames = fragment.playlistManager.getPlaylist();
        return null;
    }

    protected void refreshPlaylistView(Void result) {
        
        // The count is stored in the shared AppState as well as shown on the button, e.g. 4 names
        // gives "My playlist (4)".
        AppState.playlistCount = fragment.audioNames.size();
        fragment.playlistButton.setText("My playlist ("+AppState.playlistCount+")");
        
        // A null or empty result list means nothing has been fetched yet, so the list is loaded
        // from the network; otherwise the adapter is rebuilt from the results already held.
        if(fragment.searchResults==null || fragment.searchResults.size()<=0){
            fragment.loadAudioUrl();
        } else{
            fragment.setupAdapter();
        }
        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadPlaylist(params);
    }
    
    @Override
    protected void onPostExecute(Void result) {
        refreshPlaylistView(result);
    }
}
