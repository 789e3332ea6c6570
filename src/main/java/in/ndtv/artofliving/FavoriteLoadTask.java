/*
 * Loads the stored favorite story ids off the main thread. It then sets the favorite button icon
 * for the story now showing in the pager: yellow if that story's title is among the ids, gray
 * otherwise.
 */
package in.ndtv.artofliving;

import android.os.AsyncTask;

public class FavoriteLoadTask extends AsyncTask<Void, Void, Void> {
	final StoryDetailActivity activity;
	
	public FavoriteLoadTask(StoryDetailActivity story_detail_activity) {
		activity = story_detail_activity;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		activity.favoriteIds = activity.favoritesStore.getFavoriteStoryIds();
		return null;
	}
	@Override
	protected void onPostExecute(Void result) {
		int currentItem = activity.storyPager.getCurrentItem();
		activity.currentStory = activity.stories.get(currentItem);
		// Favorites are matched by story title.
		if (activity.favoriteIds.contains(activity.currentStory.getTitle())) {
			activity.favoriteButton.setImageResource(R.drawable.favorite_yellow);
		} else {
			activity.favoriteButton.setImageResource(R.drawable.favorite_gray);
		}
		super.onPostExecute(result);
	}
}
