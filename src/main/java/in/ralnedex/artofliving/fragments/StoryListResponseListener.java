/*
 * Fills a story list from a successful response. ContentNodeParser turns the JSON into the stories
 * list, a new FavoriteAdapter shows it together with the isFree flag, and the progress view is
 * hidden.
 */
package in.ralnedex.artofliving.fragments;

import android.util.Log;
import android.view.View;

import in.ralnedex.artofliving.adapters.FavoriteAdapter;
import in.ralnedex.artofliving.parser.ContentNodeParser;

import org.json.JSONObject;

class StoryListResponseListener implements com.android.volley.Response.Listener<JSONObject> 
{
	final StoryListFragment storyListFragment;

	StoryListResponseListener(StoryListFragment storyListFragment)
	{
		this.storyListFragment = storyListFragment;
	}

	@Override
	public void onResponse(JSONObject response) 
	{
		Log.e("RESPONSE_DEVICE", "" + response);
		// This is the same stories list that StoryListItemClickListener later sends to the detail
		// screen.
		storyListFragment.stories = new ContentNodeParser().parseContentNodes(response);
		storyListFragment.adapter = new FavoriteAdapter(storyListFragment.activity, storyListFragment.stories, storyListFragment.isFree);
		storyListFragment.listView.setAdapter(storyListFragment.adapter);
		storyListFragment.progressView.setVisibility(View.GONE);
	}
}
