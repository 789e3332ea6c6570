/*
 * Loads both playlist lists from the activity's store off the UI thread and writes them straight
 * into activity fields. It then builds the adapter on the UI thread.
 */
package in.ndtv.artofliving;

import android.os.AsyncTask;

public class LoadPlayListTask extends AsyncTask<Void, Void, Void> {
    final MyPlayListActivity playListActivity;

    public LoadPlayListTask(MyPlayListActivity playListActivity) {
        this.playListActivity = playListActivity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        playListActivity.playlist = playListActivity.playlistStore.getAllMediaPlaylist();
        playListActivity.selectedTitles = playListActivity.playlistStore.getPlaylist();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // onPostExecute always runs after doInBackground returns, so setupAdapter sees both fields
        // already assigned.
        playListActivity.setupAdapter();
        super.onPostExecute(result);
    }
}
