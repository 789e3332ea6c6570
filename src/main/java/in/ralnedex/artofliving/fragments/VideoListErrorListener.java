/*
 * Handles a failed video list request by logging it and passing "some error " plus the error text
 * to the fragment's network error display.
 */
package in.ralnedex.artofliving.fragments;

import android.util.Log;

class VideoListErrorListener implements com.android.volley.Response.ErrorListener{
    final VideoListFragment fragment;

    VideoListErrorListener(VideoListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {

        Log.e("PUNCH", "no network " + error);
        fragment.showNetworkError("some error " + error);
    }
}
