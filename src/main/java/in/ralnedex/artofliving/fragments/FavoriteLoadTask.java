/*
 * Loads the saved favorites off the UI thread and then shows them: doInBackground reads the
 * fragment's data store into fragment.favorites, and onPostExecute, back on the UI thread, builds
 * a FavoriteAdapter or shows the no-data view, then hides the progress view in both cases.
 */
package in.ralnedex.artofliving.fragments;

import android.os.AsyncTask;
import android.view.View;

import in.ralnedex.artofliving.adapters.FavoriteAdapter;

public class FavoriteLoadTask extends AsyncTask<Void, Void, Void> {
	final MyFavoriteFragment fragment;

	@Override
	protected Void doInBackground(Void... params) {

		return loadFavorites(params);
	}


	protected Void loadFavorites(Void... params) {
		fragment.favorites = fragment.dataStore.getFavorites();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		showFavorites(result);
	}


	protected void showFavorites(Void result) {
		// Only null counts as no data; an empty list still gets an adapter and hides the no-data
		// view.
		if (fragment.favorites != null) {
			fragment.favoriteAdapter = new FavoriteAdapter(fragment.activity, fragment.favorites,
					true);
			fragment.storyList.setAdapter(fragment.favoriteAdapter);
			fragment.noDataView.setVisibility(View.GONE);
		} else
			fragment.noDataView.setVisibility(View.VISIBLE);

		fragment.progressView
				.setVisibility(View.GONE);
		super.onPostExecute(result);
	}

	public FavoriteLoadTask(MyFavoriteFragment fragment) {
		this.fragment = fragment;
	}
}
