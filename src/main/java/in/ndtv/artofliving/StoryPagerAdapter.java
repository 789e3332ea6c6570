/*
 * Builds story pages for the detail pager. The page count comes from the activity's pageCount, and
 * a purchase page replaces stories that are gated.
 */
package in.ndtv.artofliving;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import in.ralnedex.artofliving.fragments.PurchaseFragment;
import in.ralnedex.artofliving.fragments.StoryDetailFragment;
import in.ralnedex.artofliving.utils.AppState;

class StoryPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	final StoryDetailActivity activity;
	
	public StoryPagerAdapter(StoryDetailActivity story_detail_activity, FragmentManager fm) {
		super(fm);
		activity = story_detail_activity;
	}

	// POSITION_NONE marks every page as changed so it is rebuilt
	@Override
	public int getItemPosition(Object object) {
	    return POSITION_NONE;
	}
	
	@Override
	public Fragment getItem(int position) {
		// Position 2 or later becomes a PurchaseFragment when the status is 0 and the story is not
		// a favorite. With 10 stories cut to 3 pages, positions 0 and 1 show stories and 2 shows
		// the purchase page.
		return position > 1 && (AppState.subscriptionStatus == 0
				&& activity.isFavoriteStory == false) ? 
				PurchaseFragment.newInstance(activity) :
				StoryDetailFragment.newInstance(activity.stories.get(position));
	}

	@Override
	public int getCount() {
		return activity.pageCount;
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		// Pages carry no titles.
		return "";
	}
}
