/*
 * Click listener that closes the recipe detail screen by finishing its activity.
 */
package in.ndtv.artofliving;

import android.view.View;

class RecipeDetailFinishListener implements View.OnClickListener {
	final RecipeDetailActivity activity;
	
	RecipeDetailFinishListener(RecipeDetailActivity recipe_detail_activity) {
		activity = recipe_detail_activity;
	}
	
	@Override
	public void onClick(final View view) {
		activity.finish();
	}
}
