/*
 * Closes MyPlayListActivity with RESULT_OK and a "returnkey" extra of 222, unlike the 111 that
 * PlayListCentersTabListener sends.
 */
package in.ndtv.artofliving;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class PlayListSchedulesTabListener implements View.OnClickListener {
    final MyPlayListActivity playListActivity;

    PlayListSchedulesTabListener(MyPlayListActivity playListActivity) {
        this.playListActivity = playListActivity;
    }

    @Override
    public void onClick(View v) {
        final Intent theIntent = new Intent();
        theIntent.putExtra("returnkey", 222);
        // setResult runs before finish, so this result reaches the starting activity.
        playListActivity.setResult(Activity.RESULT_OK, theIntent);
        playListActivity.finish();
    }
}
