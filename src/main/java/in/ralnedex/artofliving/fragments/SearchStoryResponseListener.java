package in.ralnedex.artofliving.fragments;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import in.ralnedex.artofliving.adapters.MediaListAdapter;
import in.ralnedex.artofliving.model.Article;
import in.ralnedex.artofliving.parser.ContentNodeParser;

import org.json.JSONObject;

/**
 * Fills the story section of the search screen from a response parsed by ContentNodeParser.
 */
class SearchStoryResponseListener implements com.android.volley.Response.Listener<JSONObject> 
{
	final SearchListingFragment searchFragment;

	SearchStoryResponseListener(SearchListingFragment searchFragment) 
	{
		this.searchFragment = searchFragment;
	}

	@Override
	public void onResponse(JSONObject response) 
	{
		Log.e("RESPONSE_DEVICE", "" + response);
		searchFragment.stories = new ContentNodeParser().parseContentNodes(response);
		// An empty result only hides this section; the no-data view is left as it is.
		if(searchFragment.stories != null && searchFragment.stories.size() > 0)
		{
			searchFragment.searchPending = false;
			searchFragment.articleLayout.setVisibility(View.VISIBLE);
			// allStoryEntries gets every article and shownStoryEntries only the first two, each as author and
			// date joined by ":::", e.g. "Ann:::12".
			searchFragment.allStoryEntries = new ArrayList<String>();
			searchFragment.shownStoryEntries = new ArrayList<String>();
			int index = 0;
			Iterator<Article> iterator = searchFragment.stories.iterator();
			// All results go to the full list, only the first two to the visible one
			while(iterator.hasNext())
			{
				Article article = iterator.next();
				searchFragment.allStoryEntries.add(article.getAuthor() + ":::" + article.getDate());
				if(index < 2)
				{
					searchFragment.shownStoryEntries.add(article.getAuthor()+ ":::" + article.getDate());
					index += 1;
				}
			}
			// The adapter is given shownStoryEntries, the list the toggle refills in place, so that object
			// must not be replaced.
			searchFragment.storyAdapter = new MediaListAdapter(searchFragment.activity, searchFragment.shownStoryEntries, "story");
			searchFragment.storyList.setAdapter(searchFragment.storyAdapter);
			// Height follows the content and must be reset after every change of entries.
			SearchListingFragment.setListHeightToContent(searchFragment.storyList);
			searchFragment.storyAllButton.setOnClickListener(new SearchStoryToggleListener(this));
		}
		else
		{
			searchFragment.searchPending = true;
			searchFragment.articleLayout.setVisibility(View.GONE);
		}
		// The progress view is hidden on both paths.
		searchFragment.progressView.setVisibility(View.GONE);
	}
}
