/*
 * Volley error callback for the recipe video request. It logs the failure under PUNCH and hands
 * the error text to the fragment's network error display.
 */
package in.ralnedex.artofliving.fragments;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RecipeVideoErrorListener implements Response.ErrorListener {
    final RecipeListVideoFragment fragment;

    RecipeVideoErrorListener(RecipeListVideoFragment fragment) {
        this.fragment = fragment;
    }
    public void onErrorResponse(VolleyError error) {
        Log.e("PUNCH", "no network " + error);
        this.fragment.showNetworkError("some error " + error);
    }
}
