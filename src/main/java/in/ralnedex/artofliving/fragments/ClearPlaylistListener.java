/*
 * Empties the playlist in each place it is held (the shared count, the in-memory track list and
 * the playlist store), then redraws the list and stops playback.
 */
package in.ralnedex.artofliving.fragments;

import android.view.View;

import in.ralnedex.artofliving.utils.AppState;

class ClearPlaylistListener implements View.OnClickListener {
    final MyPlayListFragment fragment;

    ClearPlaylistListener(MyPlayListFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        // The shared counter is reset so other code reading AppState sees zero items.
        AppState.playlistCount = 0;
        this.fragment.tracks.clear();
        this.fragment.playlistStore.emptyPlaylist();
        this.fragment.playlistAdapter.notifyDataSetChanged();
        this.fragment.stopPlayer();
    }
}
