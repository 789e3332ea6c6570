/*
 * Handles a tap in the story search results. Users with subscriptionStatus 0 are sent to
 * PurchaseActivity, and everyone else opens StoryDetailActivity.
 */
package in.ralnedex.artofliving.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import in.ralnedex.artofliving.utils.AppState;
import in.ndtv.artofliving.PurchaseActivity;
import in.ndtv.artofliving.StoryDetailActivity;

class SearchStoryClickListener implements AdapterView.OnItemClickListener 
{
	final SearchListingFragment searchFragment;

	SearchStoryClickListener(SearchListingFragment searchFragment) 
	{
		this.searchFragment = searchFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
	{
		if(AppState.subscriptionStatus == 0)
		{
			Intent intent = new Intent(searchFragment.activity, PurchaseActivity.class);
			searchFragment.activity.startActivity(intent);
		}
		else
		{
			Intent detailIntent = new Intent(searchFragment.activity, StoryDetailActivity.class);
			Bundle extras = new Bundle();
			// The whole stories list is sent together with the tapped index as current_position.
			// is_fav is false for every result opened from search, and no position is free without
			// a subscription.
			extras.putSerializable("story", searchFragment.stories);
			extras.putInt("current_position", position);
			extras.putBoolean("is_fav", false);
			detailIntent.putExtras(extras);
			searchFragment.activity.startActivity(detailIntent);
		}
	}
}
