/*
 * Close button handler that finishes the playlist activity; it does not touch the playback state
 * held in MainApplication.
 */
package in.ndtv.artofliving;

import android.view.View;

class PlayListCloseListener implements View.OnClickListener {
    final MyPlayListActivity playListActivity;

    PlayListCloseListener(MyPlayListActivity playListActivity) {
        this.playListActivity = playListActivity;
    }

    @Override
    public void onClick(View v) {
        playListActivity.finish();
    }
}
