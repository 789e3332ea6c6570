package in.ralnedex.artofliving.fragments;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the story WebView on the content it was given.
 */
class StoryDetailWebViewClient extends WebViewClient 
{
	final StoryDetailFragment storyDetailFragment;

	StoryDetailWebViewClient(StoryDetailFragment storyDetailFragment) 
	{
		this.storyDetailFragment = storyDetailFragment;
	}

	// Swallows every link so the story view never navigates away
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) 
	{
		// Returning true tells WebView the URL was handled, so nothing loads.
		return true;
	}
}
