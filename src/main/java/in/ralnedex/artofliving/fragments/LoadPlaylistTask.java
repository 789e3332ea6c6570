/*
 * Loads the saved playlist tracks and queue from the playlist store off the main thread. It then
 * has MyPlayListFragment build its list on the main thread.
 */
package in.ralnedex.artofliving.fragments;

import android.os.AsyncTask;

public class LoadPlaylistTask extends AsyncTask<Void, Void, Void> {
    final MyPlayListFragment fragment;

    public LoadPlaylistTask(MyPlayListFragment fragment) {
        this.fragment = fragment;
    }

    protected Void loadPlaylist(Void[] params) {
        // Runs on a worker thread so the store reads do not block the UI; both fields are written
        // here and read later in onLoaded.
        this.fragment.tracks = this.fragment.playlistStore.getAllMediaPlaylist();
        this.fragment.queue = this.fragment.playlistStore.getPlaylist();
        return null;
    }

    protected void onLoaded(Void result) {
        // setupList runs only after both tracks and queue have been filled.
        this.fragment.setupList();
        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground (Void[] params)
    {
        return loadPlaylist (params);
    }

    @Override
    protected void onPostExecute (Void result)
    {
        onLoaded (result);
    }
}
