/*
 * List item handler that opens RecipeSubListActivity for the tapped recipe, passing it as a
 * serializable extra under the key recipe.
 */
package in.ralnedex.artofliving.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import in.ndtv.artofliving.RecipeSubListActivity;

class RecipeItemClickListener implements AdapterView.OnItemClickListener {
    final RecipeListingFragment fragment;

    RecipeItemClickListener(RecipeListingFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        Intent intent = new Intent(this.fragment.activity,
                RecipeSubListActivity.class);
        Bundle bundle = new Bundle();
        // The position indexes section.getItems() directly, so the list must show those items in
        // the same order with no header rows; for example, tapping row 3 sends items.get(3).
        bundle.putSerializable("recipe", this.fragment.section.getItems()
                .get(position));
        intent.putExtras(bundle);
        this.fragment.activity.startActivity(intent);
    }
}
