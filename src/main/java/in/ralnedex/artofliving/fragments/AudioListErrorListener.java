/*
 * Handles a failed audio list request by logging the error and passing a message built from it to
 * the fragment's network error display.
 */
package in.ralnedex.artofliving.fragments;

import android.util.Log;

class AudioListErrorListener implements com.android.volley.Response.ErrorListener{
    final AudioListFragment fragment;
    
    AudioListErrorListener(AudioListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Log.e("PUNCH", "no network " + error);
        // The message passed on always starts with "some error " followed by the error's string
        // form.
        fragment.showNetworkError("some error " + error);
    }
}
