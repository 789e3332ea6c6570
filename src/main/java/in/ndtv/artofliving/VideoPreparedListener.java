/*
 * Once the video is ready, removes the progress indicator and hides both the header and the media
 * controls so that playback starts unobstructed.
 */
package in.ndtv.artofliving;

import android.media.MediaPlayer;
import android.view.View;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
   final VideoDetailActivity videoActivity;

    VideoPreparedListener(VideoDetailActivity activity) {
       this.videoActivity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        videoActivity.hideProgress();
        videoActivity.headerView.setVisibility(View.GONE);
        videoActivity.mediaController.hide();
    }
}
