/*
 * Volley error callback for the recipe list request: it logs the error and asks the sub-list
 * screen to show its network-unavailable message with the error text.
 */
package in.ndtv.artofliving;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RecipeSubListErrorListener implements Response.ErrorListener {
	final RecipeSubListActivity activity;
	
	RecipeSubListErrorListener(RecipeSubListActivity recipe_sub_list_activity) {
		activity = recipe_sub_list_activity;
	}
	
	@Override
	public void onErrorResponse(final VolleyError error) {
		Log.e("PUNCH", "no network " + error);
		activity.showNetworkUnavailable("some error " + error);
	}
}
