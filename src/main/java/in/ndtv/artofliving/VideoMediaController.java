/*
 * Media controller that keeps the activity's header in step with the playback controls: it hides
 * the header when the controls hide and shows it when they show.
 */
package in.ndtv.artofliving;

import android.content.Context;
import android.view.View;
import android.widget.MediaController;

class VideoMediaController extends MediaController {

	final VideoDetailActivity videoActivity;
	public VideoMediaController(VideoDetailActivity videoActivity, Context context) {
		super(context);		
		this.videoActivity = videoActivity;
	}
	
	 public void hide() {
		super.hide();	
		videoActivity.headerView.setVisibility(View.GONE);
	}

	public void show()  {
		super.show();
		videoActivity.headerView.setVisibility(View.VISIBLE);
	}
}
