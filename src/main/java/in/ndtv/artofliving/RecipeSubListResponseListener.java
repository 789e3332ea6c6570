/*
 * Turns the recipe list JSON into UserProfile items, builds one display string per item and
 * installs a new list adapter. It then hides the progress view.
 */
package in.ndtv.artofliving;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONObject;

import in.ralnedex.artofliving.adapters.MediaListAdapter;
import in.ralnedex.artofliving.model.UserProfile;
import in.ralnedex.artofliving.parser.ArticleListParser;

class RecipeSubListResponseListener implements Response.Listener<JSONObject> {
	final RecipeSubListActivity activity;
	
	RecipeSubListResponseListener(RecipeSubListActivity recipe_sub_list_activity) {
		activity = recipe_sub_list_activity;
	}

	@Override
	public void onResponse(final JSONObject jsonObject) {
		Log.e("RESPONSE_DEVICE", jsonObject +"");
		activity.recipes = new ArticleListParser().parseArticles(jsonObject);
		// On a null or empty result the previous adapter stays in place, but the progress view is
		// still hidden.
		if (null != activity.recipes && activity.recipes.size() > 0) {
			activity.storyTitles = new ArrayList<String>();
			for (UserProfile userProfile : activity.recipes) {
				// Each row string joins the first name and the city with ::: between them, so A
				// and B give A:::B.
				activity.storyTitles.add(userProfile.getFirstName() + ":::" + userProfile.getCity());
			}
			activity.adapter = new MediaListAdapter(activity,
					activity.storyTitles, "recipe");
			activity.storyList.setAdapter(activity.adapter);
	   }
	   activity.progressView.setVisibility(View.GONE);
	}
}
