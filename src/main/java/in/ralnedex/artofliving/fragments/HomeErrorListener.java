package in.ralnedex.artofliving.fragments;

import android.util.Log;

/**
 * On a failed request, logs the error and shows the fragment's network error with the error text
 * appended.
 */
class HomeErrorListener implements com.android.volley.Response.ErrorListener{
    final HomeFragment fragment;
    
    HomeErrorListener(HomeFragment fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void onErrorResponse(com.android.volley.VolleyError arg0) {

        Log.e("PUNCH", "no network " + arg0);
        fragment.showNetworkError("some error " + arg0);
    }
}
