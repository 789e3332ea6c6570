/*
 * Handles any video playback error. It hides the progress indicator, logs the error, shows a long
 * toast about the phone's version, then closes the activity.
 */
package in.ndtv.artofliving;

import android.media.MediaPlayer;
import android.util.Log;
import android.widget.Toast;

class VideoErrorListener implements MediaPlayer.OnErrorListener {
   final VideoDetailActivity videoActivity;

    VideoErrorListener(VideoDetailActivity videoActivity) {
       this.videoActivity = videoActivity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        videoActivity.hideProgress();
        Log.i("Video", "Play Error");
        Toast.makeText(
                videoActivity,
                "Your phone does not support this feature since it is an earlier version. Please upgrade to enjoy our services",
                Toast.LENGTH_LONG).show();
        videoActivity.finish();
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        return true;
    }
}
