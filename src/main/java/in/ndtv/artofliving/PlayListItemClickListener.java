/*
 * Plays the tapped playlist row. Its position becomes playingIndex and the adapter highlight, then
 * PlayTrackTask loads it, so the next and previous buttons step from the tapped track.
 */
package in.ndtv.artofliving;

import android.view.View;
import android.widget.AdapterView;

class PlayListItemClickListener implements AdapterView.OnItemClickListener {
	final MyPlayListActivity playListActivity;
	
	PlayListItemClickListener(MyPlayListActivity playListActivity) {
		this.playListActivity = playListActivity;
	}
	
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position,
            long id) {
    	playListActivity.playingIndex = position;
    	playListActivity.adapter.setSelectedPosition(playListActivity.playingIndex);
        playListActivity.adapter.notifyDataSetChanged();
        new PlayTrackTask(playListActivity, position).execute();
    }
}
