/*
 * Handles a tap in the audio search results. Users with subscriptionStatus 0 are sent to
 * PurchaseActivity. For everyone else an AudioListFragment titled "Search" is built around the
 * audio results and handed to MainActivity.switchContent.
 */
package in.ralnedex.artofliving.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import in.ralnedex.artofliving.utils.AppState;
import in.ndtv.artofliving.MainActivity;
import in.ndtv.artofliving.PurchaseActivity;

class SearchAudioClickListener implements AdapterView.OnItemClickListener 
{

	final SearchListingFragment searchFragment;

	SearchAudioClickListener(SearchListingFragment searchFragment) 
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
			searchFragment.contentFragment = new AudioListFragment();
			Bundle arguments = new Bundle();
			arguments.putString("title", "Search");
			// The whole result list is passed, not the tapped item, so the tap position plays no
			// part in what is shown.
			arguments.putSerializable("search_list", searchFragment.audios);
			searchFragment.contentFragment.setArguments(arguments);
			if(searchFragment.activity instanceof MainActivity)
				((MainActivity)searchFragment.activity).switchContent(searchFragment.contentFragment);
		}
	}
}
