package in.ralnedex.artofliving.fragments;

import android.util.Log;

/**
 * On a failed request, logs the error and shows the fragment's network error with the error text
 * appended.
 */
class VideoListErrorListener implements com.android.volley.Response.ErrorListener{
    final VideoListFragment fragment;

    VideoListErrorListener(VideoListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError arg0) {

        Log.e("PUNCH", "no network " + arg0);
        fragment.showNetworkError("some error " + arg0);
    }
}
