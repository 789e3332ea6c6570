/*
 * Handles a successful audio search response. VideoListParser turns the JSON into Contact entries,
 * and each entry is rendered as a "name:::zip" string. These strings go into two lists: one with
 * every entry and one with only the first two. A MediaListAdapter shows the short list, the list
 * height is fitted to its rows, and the "all" button gets a SearchAudioToggleListener tied to this
 * listener. A null or empty result hides the audio section and shows the no-data view. In either
 * case the progress view is hidden.
 */
package in.ralnedex.artofliving.fragments;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import in.ralnedex.artofliving.adapters.MediaListAdapter;
import in.ralnedex.artofliving.model.Contact;
import in.ralnedex.artofliving.parser.VideoListParser;

import org.json.JSONObject;

class SearchAudioResponseListener implements com.android.volley.Response.Listener<JSONObject> 
{

	final SearchListingFragment searchFragment;

	SearchAudioResponseListener(SearchListingFragment searchFragment)
	{
		this.searchFragment = searchFragment;
	}

	@Override
	public void onResponse(JSONObject response)
	{
		Log.e("RESPONSE_DEVICE", "" + response);
		// The parsed list replaces audios on the fragment, and SearchAudioClickListener later
		// passes this same list on.
		searchFragment.audios = new VideoListParser().parseVideos(response);
		if(searchFragment.audios != null && searchFragment.audios.size() > 0)
		{
			searchFragment.searchPending = false;
			searchFragment.audioLayout.setVisibility(View.VISIBLE);
			searchFragment.allAudioEntries = new ArrayList<String>();
			searchFragment.shownAudioEntries = new ArrayList<String>();
			int index = 0;
			Iterator<Contact> iterator = searchFragment.audios.iterator();
			// All results go to the full list, only the first two to the visible one
			while(iterator.hasNext())
			{
				Contact audio = iterator.next();
				searchFragment.allAudioEntries.add(audio.getName() + ":::" + audio.getZip());
				// For example, three results A, B and C give allAudioEntries [A, B, C] and
				// shownAudioEntries [A, B].
				if(index < 2)
				{
					searchFragment.shownAudioEntries.add(audio.getName() + ":::" + audio.getZip());
					index += 1;
				}
			}
			// The toggle refills shownAudioEntries and notifies this adapter, so the adapter must keep
			// using that same list object.
			searchFragment.audioAdapter = new MediaListAdapter(searchFragment.activity, searchFragment.shownAudioEntries, "audio");
			searchFragment.audioList.setAdapter(searchFragment.audioAdapter);
			SearchListingFragment.setListHeightToContent(searchFragment.audioList);
			searchFragment.audioAllButton.setOnClickListener(new SearchAudioToggleListener(this));
		}
		else
		{
			searchFragment.searchPending = true;
			searchFragment.audioLayout.setVisibility(View.GONE);
			if(searchFragment.searchPending)
				searchFragment.noDataView.setVisibility(View.VISIBLE);
		}
		searchFragment.progressView.setVisibility(View.GONE);
	}
}
