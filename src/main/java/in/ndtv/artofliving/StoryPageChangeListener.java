/*
 * Reacts to page changes in the story pager. It either locks the pager at the purchase page or
 * shows the header and the favorite icon for the selected story.
 */
package in.ndtv.artofliving;

import android.support.v4.view.ViewPager;
import android.view.View;

import in.ralnedex.artofliving.utils.AppState;

class StoryPageChangeListener implements ViewPager.OnPageChangeListener {
	final StoryDetailActivity activity;

	StoryPageChangeListener(StoryDetailActivity story_detail_activity) {
		activity = story_detail_activity;
	}
	
	@Override
	public void onPageSelected(int position) {

		// Pages 0 and 1 are free. From page 2 on, an unsubscribed user outside favorites gets
		// pageCount cut to 3, so the pager ends at the purchase page at position 2 and the header
		// hides.
		if (position > 1) {
			if (AppState.subscriptionStatus == 0
					&& !activity.isFavoriteStory) {
				activity.pageCount = 3;
				activity.pagerAdapter.notifyDataSetChanged();
				activity.headerView.setVisibility(View.GONE);
			} else {
				activity.headerView.setVisibility(View.VISIBLE);
				// The selected story becomes the target of the favorite button, and the icon is
				// yellow only when its title is in favoriteIds.
				activity.currentStory = activity.stories.get(position);
				if (activity.favoriteIds.contains(activity.currentStory.getTitle())) {
					activity.favoriteButton.setImageResource(R.drawable.favorite_yellow);
				} else {
					activity.favoriteButton.setImageResource(R.drawable.favorite_gray);
				}
			}
		} else {
			activity.headerView.setVisibility(View.VISIBLE);
			activity.currentStory = activity.stories.get(position);
			if (activity.favoriteIds.contains(activity.currentStory.getTitle())) {
				activity.favoriteButton.setImageResource(R.drawable.favorite_yellow);
			} else {
				activity.favoriteButton.setImageResource(R.drawable.favorite_gray);
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
