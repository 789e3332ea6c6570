/*
 * Handles a failed story search request. The Volley error is logged and its text is handed to the
 * search fragment's showNetworkError.
 */
package in.ralnedex.artofliving.fragments;

import android.util.Log;

class SearchStoryErrorListener implements com.android.volley.Response.ErrorListener 
{
	final SearchListingFragment searchFragment;

	SearchStoryErrorListener(SearchListingFragment searchFragment) 
	{
		this.searchFragment = searchFragment;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) 
	{
		Log.e("PUNCH", "no network " + error);   
		searchFragment.showNetworkError("some error " + error);
	}
}
