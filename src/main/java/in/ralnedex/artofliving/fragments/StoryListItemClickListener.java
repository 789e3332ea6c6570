/*
 * Handles a tap in a story list. The purchase screen opens only when the list is not free, the tap
 * is past the first two rows and subscriptionStatus is 0. For example, in a paid list position 1
 * still opens while position 2 needs a subscription.
 */
package in.ralnedex.artofliving.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import in.ralnedex.artofliving.utils.AppState;
import in.ndtv.artofliving.PurchaseActivity;
import in.ndtv.artofliving.StoryDetailActivity;

class StoryListItemClickListener implements AdapterView.OnItemClickListener 
{
	final StoryListFragment storyListFragment;

	StoryListItemClickListener(StoryListFragment storyListFragment) 
	{
		this.storyListFragment = storyListFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
	{
		if(!storyListFragment.isFree && position > 1 && AppState.subscriptionStatus == 0)
		{
			Intent intent = new Intent(storyListFragment.activity, PurchaseActivity.class);
			storyListFragment.activity.startActivity(intent);
		}
		else
		{
			Intent detailIntent = new Intent(storyListFragment.activity, StoryDetailActivity.class);
			Bundle extras = new Bundle();
			// Every other tap opens StoryDetailActivity with the whole stories list and the tapped
			// index, with isFree passed as is_fav.
			extras.putSerializable("story", storyListFragment.stories);
			extras.putInt("current_position", position);
			extras.putBoolean("is_fav", storyListFragment.isFree);
			detailIntent.putExtras(extras);
			storyListFragment.activity.startActivity(detailIntent);
		}
	}
}
