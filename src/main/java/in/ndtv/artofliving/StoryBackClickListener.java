/*
 * Click listener that closes the story detail screen by finishing its activity.
 */
package in.ndtv.artofliving;

import android.view.View;

class StoryBackClickListener implements View.OnClickListener {
	final StoryDetailActivity activity;
	StoryBackClickListener(StoryDetailActivity story_detail_activity) {
		activity = story_detail_activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
