package in.ralnedex.artofliving.fragments;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import in.ralnedex.artofliving.adapters.MediaListAdapter;
import in.ralnedex.artofliving.model.Contact;
import in.ralnedex.artofliving.parser.VideoListParser;

import org.json.JSONObject;

/**
 * Fills the video section of the search screen from a response parsed by VideoListParser.
 */
class SearchVideoResponseListener implements com.android.volley.Response.Listener<JSONObject> 
{
	final SearchListingFragment searchFragment;

	SearchVideoResponseListener(SearchListingFragment searchFragment) 
	{
		this.searchFragment = searchFragment;
	}

	@Override
	public void onResponse(JSONObject response) 
	{
		Log.e("RESPONSE_DEVICE", "" + response);
		searchFragment.videos = new VideoListParser().parseVideos(response);
		// An empty result only hides this section; the no-data view is left as it is.
		if(searchFragment.videos != null && searchFragment.videos.size() > 0)
		{
			searchFragment.searchPending = false;
			searchFragment.videoLayout.setVisibility(View.VISIBLE);
			// allVideoEntries gets every entry and shownVideoEntries only the first two, each as name and zip
			// joined by ":::", e.g. "Om:::12".
			searchFragment.allVideoEntries = new ArrayList<String>();
			searchFragment.shownVideoEntries = new ArrayList<String>();
			int index = 0;
			Iterator<Contact> iterator = searchFragment.videos.iterator();
			// All results go to the full list, only the first two to the visible one
			while(iterator.hasNext())
			{
				Contact video = iterator.next();
				searchFragment.allVideoEntries.add(video.getName() + ":::" + video.getZip());
				if(index < 2)
				{
					searchFragment.shownVideoEntries.add(video.getName() + ":::" + video.getZip());
					index += 1;
				}
			}
			// The adapter is given shownVideoEntries, the list the toggle refills in place, so that
			// object must not be replaced.
			searchFragment.videoAdapter = new MediaListAdapter(searchFragment.activity, searchFragment.shownVideoEntries, "video");
			searchFragment.videoList.setAdapter(searchFragment.videoAdapter);
			// Height follows the content and must be reset after every change of entries.
			SearchListingFragment.setListHeightToContent(searchFragment.videoList);
			searchFragment.videoAllButton.setOnClickListener(new SearchVideoToggleListener(this));
		}
		else
		{
			searchFragment.searchPending = true;
			searchFragment.videoLayout.setVisibility(View.GONE);
		}
		// The progress view is hidden on both paths.
		searchFragment.progressView.setVisibility(View.GONE);
	}
}
