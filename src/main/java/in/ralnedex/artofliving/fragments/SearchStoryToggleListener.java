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
		// With two or fewer results there is nothing more to show, so the click does nothing.
		if(storyResponseListener.searchFragment.storyTitles.size() > 2)
		{
			// Exactly two visible entries means collapsed, so expand; any other count collapses.
			if(storyResponseListener.searchFragment.videoUrls.size() == 2)
			{
				storyResponseListener.searchFragment.storyAllButton.setText("Colapse");
				// Refilled in place, not replaced, because the adapter was given this list object.
				storyResponseListener.searchFragment.videoUrls.clear();
				storyResponseListener.searchFragment.videoUrls.addAll(storyResponseListener.searchFragment.storyTitles);
				storyResponseListener.searchFragment.storyAdapter.notifyDataSetChanged();
				SearchListingFragment.setListHeightToContent(storyResponseListener.searchFragment.storyList);
			}
			else
			{
				storyResponseListener.searchFragment.storyAllButton.setText("View All");
				storyResponseListener.searchFragment.videoUrls.clear();
				// The size check above guarantees at least three entries, so subList(0, 2) stays
				// in range.
				storyResponseListener.searchFragment.videoUrls.addAll(storyResponseListener.searchFragment.storyTitles.subList(0, 2));
				storyResponseListener.searchFragment.storyAdapter.notifyDataSetChanged();
				SearchListingFragment.setListHeightToContent(storyResponseListener.searchFragment.storyList);
			}
		}
	}
}
