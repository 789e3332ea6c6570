/*
 * Handles a tap in the video search results. Users with subscriptionStatus 0 are sent to
 * PurchaseActivity, and everyone else opens VideoDetailActivity.
 */
package in.ralnedex.artofliving.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import in.ralnedex.artofliving.utils.AppState;
import in.ndtv.artofliving.PurchaseActivity;
import in.ndtv.artofliving.VideoDetailActivity;

class SearchVideoClickListener implements AdapterView.OnItemClickListener 
{
	final SearchListingFragment searchFragment;

	SearchVideoClickListener(SearchListingFragment searchFragment) 
	{
		this.searchFragment = searchFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
	{
		// Search gives no free entries: status 0 blocks every position, including the first two.
		if(AppState.subscriptionStatus == 0)
		{
			Intent intent = new Intent(searchFragment.activity, PurchaseActivity.class);
			searchFragment.activity.startActivity(intent);
		}
		else
		{
			// The tap position indexes videos directly. This works because the shown entries are
			// built from videos in the same order.
			Intent detailIntent = new Intent(searchFragment.activity, VideoDetailActivity.class);
			Bundle extras = new Bundle();
			// Only the tapped item is sent.
			extras.putSerializable("video", searchFragment.videos.get(position));
			detailIntent.putExtras(extras);
			searchFragment.activity.startActivity(detailIntent);
		}
	}
}
