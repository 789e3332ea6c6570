/*
 * Click listener that closes the video screen by finishing its activity.
 */
package in.ndtv.artofliving;

import android.view.View;

class VideoBackClickListener implements View.OnClickListener {
	final VideoDetailActivity activity;
	VideoBackClickListener(VideoDetailActivity video_detail_activity) {
		activity = video_detail_activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
