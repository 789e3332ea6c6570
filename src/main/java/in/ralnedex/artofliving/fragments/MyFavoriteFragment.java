/*
 * Lists the articles stored as favourites. A FavoriteLoadTask built with this fragment reads them
 * from the DatabaseHelper, and taps on list items go to a FavoriteItemClickListener. The view
 * shows a progress indicator at the start. A load runs both when the view is built and on every
 * resume, so the first display starts two loads.
 */
package in.ralnedex.artofliving.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import in.ralnedex.artofliving.adapters.FavoriteAdapter;
import in.ralnedex.artofliving.model.Article;
import in.ralnedex.artofliving.utils.DatabaseHelper;
import in.ndtv.artofliving.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class MyFavoriteFragment extends Fragment {
	DatabaseHelper dataStore;
	ListView storyList;
	Activity activity;
	View progressView;
	private TextView headingView;
	ArrayList<Article> favorites;
	FavoriteAdapter favoriteAdapter;
	View noDataView;

	public MyFavoriteFragment() {
		setRetainInstance(true);
	}

	@Override
	public void onAttach(Activity activity) {
		this.activity = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// A new DatabaseHelper is built for each view and bound to the attached activity, so
		// onAttach must have run first.
		dataStore = new DatabaseHelper(activity);
		View view = inflater.inflate(R.layout.fragment_story_list, null);
		storyList = (ListView) view.findViewById(R.id.story_list);
		progressView = view.findViewById(R.id.progress);
		noDataView = view.findViewById(R.id.no_data);
		headingView = (TextView) view.findViewById(R.id.story_heading);

		progressView.setVisibility(View.VISIBLE);
		// The heading is hard-coded and upper-cased here instead of coming from the arguments.
		headingView.setText("Favourites".toUpperCase());
		storyList.setOnItemClickListener(new FavoriteItemClickListener(this));
		new FavoriteLoadTask(this).execute();
		return view;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Reset the support library's child fragment manager after detaching
		try {
			// This reaches the support Fragment's private field by reflection. If the library in
			// use has no field by that name, every detach throws a RuntimeException.
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// This is a second load on top of the one started in onCreateView. It repeats on each
		// return to the screen.
		new FavoriteLoadTask(this).execute();
	}
}
