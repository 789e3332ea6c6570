/*
 * When the video finishes, shows the activity's header again; the prepared listener and the
 * controller's hide had removed it.
 */
package in.ndtv.artofliving;

import android.media.MediaPlayer;
import android.view.View;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
	final VideoDetailActivity videoActivity;
	
    VideoCompletionListener(VideoDetailActivity videoActivity) {
       this.videoActivity = videoActivity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    	videoActivity.headerView.setVisibility(View.VISIBLE);
    }
}
