/*
 * Toggles the current story as a favorite. It either removes the story from the database and the
 * in-memory title list or inserts it and adds its title, and switches the button icon to match.
 */
package in.ndtv.artofliving;

import android.view.View;

class StoryFavoriteClickListener implements View.OnClickListener {
	final StoryDetailActivity activity;
	
	StoryFavoriteClickListener(StoryDetailActivity story_detail_activity) {
		activity = story_detail_activity;
	}
	
	@Override
	public void onClick(View v) {
		// Nothing happens until the page listener or FavoriteLoadTask has set a current story.
		if (null != activity.currentStory) {
			if (activity.favoriteIds.contains(activity.currentStory.getTitle())) {
				activity.favoritesStore.deleteFavoriteStory(activity.currentStory.getTitle());
				activity.favoriteButton.setImageResource(R.drawable.favorite_gray);
				activity.favoriteIds.remove(activity.currentStory.getTitle());
			} else {
				activity.favoritesStore.insertFavoriteStory(activity.currentStory);
				activity.favoriteButton.setImageResource(R.drawable.favorite_yellow);
				activity.favoriteIds.add(activity.currentStory.getTitle());
			}
		}
	}
}
