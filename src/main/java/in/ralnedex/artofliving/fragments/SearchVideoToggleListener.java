/*
 * Reads and rewrites the video lists that SearchVideoResponseListener stored on the search
 * fragment, and reaches them through that listener.
 */
package in.ralnedex.artofliving.fragments;

import android.view.View;

// Switches the video results between the first two entries and all of them
class SearchVideoToggleListener implements View.OnClickListener 
{
	final SearchVideoResponseListener videoResponseListener;

	SearchVideoToggleListener(SearchVideoResponseListener videoResponseListener) 
	{
		this.videoResponseListener = videoResponseListener;
	}

	@Override
	public void onClick(View v) 
	{
		// With two or fewer videos both lists already hold the same entries, so a tap does
		// nothing.
		if(videoResponseListener.searchFragment.allVideoEntries.size() > 2)
		{
			// Two shown entries means the short view. For example, with 6 videos the shown list is
			// refilled in place to all 6 and the button takes the collapse label.
			if(videoResponseListener.searchFragment.shownVideoEntries.size() == 2)
			{
				videoResponseListener.searchFragment.videoAllButton.setText("Colapse");
				videoResponseListener.searchFragment.shownVideoEntries.clear();
				videoResponseListener.searchFragment.shownVideoEntries.addAll(videoResponseListener.searchFragment.allVideoEntries);
				videoResponseListener.searchFragment.videoAdapter.notifyDataSetChanged();
				// The height is refit after each refill because the list is sized to its content.
				SearchListingFragment.setListHeightToContent(videoResponseListener.searchFragment.videoList);
			}
			else
			{
				videoResponseListener.searchFragment.videoAllButton.setText("View All");
				videoResponseListener.searchFragment.shownVideoEntries.clear();
				videoResponseListener.searchFragment.shownVideoEntries.addAll(videoResponseListener.searchFragment.allVideoEntries.subList(0, 2));
				videoResponseListener.searchFragment.videoAdapter.notifyDataSetChanged();
				SearchListingFragment.setListHeightToContent(videoResponseListener.searchFragment.videoList);
			}
		}
	}
}
