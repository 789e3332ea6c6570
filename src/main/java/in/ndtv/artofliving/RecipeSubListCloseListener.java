/*
 * Click listener that closes the recipe sub-list screen by finishing its activity, whatever view
 * was clicked.
 */
package in.ndtv.artofliving;

import android.view.View;

class RecipeSubListCloseListener implements View.OnClickListener {
	final RecipeSubListActivity activity;

	
	RecipeSubListCloseListener(RecipeSubListActivity recipe_sub_list_activity) {
		activity = recipe_sub_list_activity;
	}
	
	@Override
	public void onClick(final View view) { 
		activity.finish();
	}
}
