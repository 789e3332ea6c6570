/*
 * Handles a row's minus click by decrementing the shared AppState.playlistCount and passing the
 * track to the adapter's ContactListener; the adapter's own track list is not changed here.
 */
package in.ralnedex.artofliving.adapters;

import android.view.View;

import in.ralnedex.artofliving.model.Contact;
import in.ralnedex.artofliving.utils.AppState;

class RemoveTrackClickListener implements View.OnClickListener {
    final PlaylistAdapter adapter;
    private final Contact track;

    RemoveTrackClickListener(PlaylistAdapter adapter, Contact track) {
        this.adapter = adapter;
        this.track = track;
    }

    @Override
    public void onClick(View view) {
        AppState.playlistCount--;
        adapter.listener.onContactDeleted(track);
    }
}
