/*
 * Reads the saved playlist off the UI thread, then stores its size in AppState and shows it on the
 * playlist button.
 */
package in.ralnedex.artofliving.fragments;

import android.os.AsyncTask;

import in.ralnedex.artofliving.utils.AppState;

public class PlaylistCountTask extends AsyncTask<Void, Void, Void> {
	final LiveRadioFragment fragment;

	@Override
	protected Void doInBackground(Void... params) {

		return loadPlaylist(params);
	}


	protected Void loadPlaylist(Void... params) {
		fragment.audioNames = fragment.playlistManager.getPlaylist();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		showPlaylistCount(result);
	}


	protected void showPlaylistCount(Void result) {
		// A playlist of 3 names sets playlistCount to 3 and the button to "My playlist (3)"; a
		// null list throws here.
		AppState.playlistCount = fragment.audioNames.size();
		fragment.playlistButton.setText("My playlist (" + AppState.playlistCount + ")");

		super.onPostExecute(result);
	}

	public PlaylistCountTask(LiveRadioFragment fragment) {
		this.fragment = fragment;
	}
}
