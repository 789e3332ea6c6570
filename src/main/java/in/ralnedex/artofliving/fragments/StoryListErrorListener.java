/*
 * Handles a failed story list request. The Volley error is logged and its text is passed to the
 * list fragment's showNetworkError.
 */
package in.ralnedex.artofliving.fragments;

import android.util.Log;

class StoryListErrorListener implements com.android.volley.Response.ErrorListener 
{
	final StoryListFragment storyListFragment;

	StoryListErrorListener(StoryListFragment storyListFragment)
	{
		this.storyListFragment = storyListFragment;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) 
	{
		Log.e("PUNCH", "no network " + error);   
		storyListFragment.showNetworkError("some error " + error);
	}
}
