/*
 * Reads and rewrites the audio lists that SearchAudioResponseListener stored on the search
 * fragment, and reaches them through that listener.
 */
package in.ralnedex.artofliving.fragments;

import android.view.View;

// Switches the audio results between the first two entries and all of them
class SearchAudioToggleListener implements View.OnClickListener 
{
	final SearchAudioResponseListener audioResponseListener;

	SearchAudioToggleListener(SearchAudioResponseListener audioResponseListener) 
	{
		this.audioResponseListener = audioResponseListener;
	}

	@Override
	public void onClick(View v) 
	{
		// With two or fewer results both lists already hold the same entries, so a tap does
		// nothing.
		if(audioResponseListener.searchFragment.allAudioEntries.size() > 2)
		{
			// Exactly two shown entries means the short view. For example, with 5 results the
			// shown list is refilled in place to all 5 and the button takes the collapse label.
			if(audioResponseListener.searchFragment.shownAudioEntries.size() == 2)
			{
				audioResponseListener.searchFragment.audioAllButton.setText("Colapse");
				audioResponseListener.searchFragment.shownAudioEntries.clear();
				audioResponseListener.searchFragment.shownAudioEntries.addAll(audioResponseListener.searchFragment.allAudioEntries);
				audioResponseListener.searchFragment.audioAdapter.notifyDataSetChanged();
				// The height is refit after each change because the list is sized to its content.
				SearchListingFragment.setListHeightToContent(audioResponseListener.searchFragment.audioList);
			}
			else
			{
				audioResponseListener.searchFragment.audioAllButton.setText("View All");
				audioResponseListener.searchFragment.shownAudioEntries.clear();
				audioResponseListener.searchFragment.shownAudioEntries.addAll(audioResponseListener.searchFragment.allAudioEntries.subList(0, 2));
				audioResponseListener.searchFragment.audioAdapter.notifyDataSetChanged();
				SearchListingFragment.setListHeightToContent(audioResponseListener.searchFragment.audioList);
			}
		}
	}
}
