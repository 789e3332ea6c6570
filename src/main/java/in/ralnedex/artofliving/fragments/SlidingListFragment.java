/*
 * Builds the side menu from SplashScreen.navigations by wrapping a SlidingMenuAdapter in a
 * StickyAdapter for a FloatingGroupExpandableListView, and adds a search box. Group expansion,
 * child taps and the search box's editor action each go to their own listener class, which
 * receives this fragment and can use its package-visible fields. showFragment hands a fragment to
 * MainActivity.switchContent, and expandMenuGroup opens a menu group by index.
 */
package in.ralnedex.artofliving.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import in.ralnedex.artofliving.adapters.SlidingMenuAdapter;
import in.ralnedex.artofliving.stickyheader.FloatingGroupExpandableListView;
import in.ralnedex.artofliving.stickyheader.StickyAdapter;
import in.ndtv.artofliving.MainActivity;
import in.ndtv.artofliving.R;
import in.ndtv.artofliving.SplashScreen;

/**
 * Sliding menu that shows the navigations in an expandable list with sticky group headers, plus a search
 * box.
 */
public class SlidingListFragment extends Fragment {
	
	FloatingGroupExpandableListView menuList;
	SlidingMenuAdapter menuAdapter;
	int selectedGroup = -1;
	int selectedChild = -1;
	TextView selectedView = null;
	Activity activity;
	EditText searchBox;
	InputMethodManager inputMethodManager;
	
	protected Fragment contentFragment;
	private StickyAdapter stickyAdapter;
	com.google.analytics.tracking.android.EasyTracker tracker;
	
	public SlidingListFragment() {
		setRetainInstance(true);
	}

	/**
	 * Does nothing unless the attached activity is a MainActivity, so before attach or under
	 * another activity the fragment is dropped.
	 */
	void showFragment(Fragment fragment) {
		if(activity!=null && activity instanceof SlidingFragmentActivity) {
			if(activity instanceof MainActivity)
				((MainActivity)activity).switchContent(fragment);
		}
	}
	
	/**
	 * Before onCreateView, menuList is null and the call does nothing.
	 */
	public void expandMenuGroup(int index) {
		if(menuList!=null)
			menuList.expandGroup(index);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		// The tracker is fetched again on each attach, bound to that activity.
		tracker = com.google.analytics.tracking.android.EasyTracker.getInstance(this.activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sliding_menu_list, null);
		menuList = (FloatingGroupExpandableListView) view.findViewById(R.id.sliding_menu);
		// SplashScreen.navigations must already be filled when the view is created.
		menuAdapter = new SlidingMenuAdapter(activity, SplashScreen.navigations);
		searchBox = (EditText) view.findViewById(R.id.menu_search);
		stickyAdapter = new StickyAdapter(menuAdapter);
		// A null indicator removes the default expand marker from group rows.
		menuList.setGroupIndicator(null);
		// The keyboard service comes from the attached activity, so onAttach must have set
		// activity first.
		inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		menuList.setOnGroupExpandListener(new SlidingGroupExpandListener(this));
		menuList.setOnChildClickListener(new SlidingChildClickListener(this));
		// The list is given the sticky wrapper, and menuAdapter reaches it only through
		// StickyAdapter.
		menuList.setAdapter(stickyAdapter);
		searchBox.setOnEditorActionListener(new SlidingEditorActionListener(this));
		return view;
	}
	
}
