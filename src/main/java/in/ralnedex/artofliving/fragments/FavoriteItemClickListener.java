/*
 * Opens StoryDetailActivity when a favorite row is tapped, passing the whole favorites list, the
 * tapped index and an is_fav flag of true.
 */
package in.ralnedex.artofliving.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import in.ndtv.artofliving.StoryDetailActivity;

final class FavoriteItemClickListener implements
		AdapterView.OnItemClickListener {
	final MyFavoriteFragment fragment;

	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		Bundle bundle;
		Intent intent = new Intent(fragment.activity,
				StoryDetailActivity.class);
		bundle = new Bundle();
		// The whole list goes in under "story", not one story; a position such as 2, for the third
		// row, picks the entry within it.
		bundle.putSerializable("story", fragment.favorites);
		bundle.putInt("current_position", position);
		bundle.putBoolean("is_fav", true);
		intent.putExtras(bundle);
		fragment.activity.startActivity(intent);
	}

	FavoriteItemClickListener(MyFavoriteFragment favoriteFragment) {
		fragment = favoriteFragment;
	}
}
