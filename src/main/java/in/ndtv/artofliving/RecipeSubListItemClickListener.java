/*
 * Opens a tapped recipe, but sends unsubscribed users to the purchase screen for later rows.
 */
package in.ndtv.artofliving;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

import in.ralnedex.artofliving.utils.AppState;

class RecipeSubListItemClickListener implements AdapterView.OnItemClickListener {
	final RecipeSubListActivity activity;

	RecipeSubListItemClickListener(RecipeSubListActivity recipe_sub_list_activity) {
		activity = recipe_sub_list_activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		

		// Rows 0 and 1 are always open. From position 2 on, a user with status 0 goes to
		// PurchaseActivity with request code 1001 instead.
		if (position > 1 && AppState.subscriptionStatus == 0) {
			Intent intent = new Intent(activity,
					PurchaseActivity.class);
			activity.startActivityForResult(intent, 1001);
		} else {
			Intent intent = new Intent(activity, RecipeDetailActivity.class);
			Bundle bundle = new Bundle();
			// The recipe travels as a Serializable extra under the key recipe, so its type must
			// implement Serializable or the cast throws.
			bundle.putSerializable("recipe", (Serializable) activity.recipes.get(position));
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}

	}
}
