/*
 * Reads and rewrites the story lists that SearchStoryResponseListener stored on the search
 * fragment, and reaches them through that listener.
 */
package in.ralnedex.artofliving.fragments;

import android.view.View;

// Switches the story results between the first two entries and all of them
class SearchStoryToggleListener implements View.OnClickListener 
{
	final SearchStoryResponseListener storyResponseListener;

	SearchStoryToggleListener(SearchStoryResponseListener storyResponseListener) 
	{
		this.storyResponseListener = storyResponseListener;
	}

	@Override
	public void onClick(View v)
	{
		// With two or fewer stories both lists already match, so the tap changes nothing.
		if(storyResponseListener.searchFragment.allStoryEntries.size() > 2)
		{
			// A shown size of exactly two marks the short view. For example, with 4 stories the
			// shown list is refilled in place to all 4 and the button takes the collapse label.
			if(storyResponseListener.searchFragment.shownStoryEntries.size() == 2)
			{
				storyResponseListener.searchFragment.storyAllButton.setText("Colapse");
				storyResponseListener.searchFragment.shownStoryEntries.clear();
				storyResponseListener.searchFragment.shownStoryEntries.addAll(storyResponseListener.searchFragment.allStoryEntries);
				storyResponseListener.searchFragment.storyAdapter.notifyDataSetChanged();
				// The list is sized to its content, so its height is recomputed after each refill.
				SearchListingFragment.setListHeightToContent(storyResponseListener.searchFragment.storyList);
			}
			else
			{
				storyResponseListener.searchFragment.storyAllButton.setText("View All");
				storyResponseListener.searchFragment.shownStoryEntries.clear();
				storyResponseListener.searchFragment.shownStoryEntries.addAll(storyResponseListener.searchFragment.allStoryEntries.subList(0, 2));
				storyResponseListener.searchFragment.storyAdapter.notifyDataSetChanged();
				SearchListingFragment.setListHeightToContent(storyResponseListener.searchFragment.storyList);
			}
		}
	}
}
