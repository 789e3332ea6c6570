/*
 * Picks and shows the screen for a group that expands in the sliding menu. Only one group stays
 * open, because the previously selected one is collapsed first. Expanding a new group records it
 * in selectedGroup, resets selectedChild to -1 and shows the chosen fragment. Expanding the
 * already selected group again matters only for home, which closes the menu.
 */
package in.ralnedex.artofliving.fragments;

import android.os.Bundle;
import android.widget.ExpandableListView;

import in.ndtv.artofliving.MainActivity;
import in.ndtv.artofliving.R;
import in.ndtv.artofliving.SplashScreen;

class SlidingGroupExpandListener implements ExpandableListView.OnGroupExpandListener 
{
	final SlidingListFragment slidingFragment;

	SlidingGroupExpandListener(SlidingListFragment slidingFragment) 
	{
		this.slidingFragment = slidingFragment;
	}

	@Override
	public void onGroupExpand(int position) 
	{
		slidingFragment.inputMethodManager.hideSoftInputFromWindow(slidingFragment.searchBox.getWindowToken(), 0);
		if (slidingFragment.selectedGroup != -1 && position != slidingFragment.selectedGroup) 
			slidingFragment.menuList.collapseGroup(slidingFragment.selectedGroup);
		slidingFragment.searchBox.setText("");
		if (position != slidingFragment.selectedGroup)
		{
			// The first group is home, the last two are the playlist and favorites
			if (position == 0) 
			{
				// Home is collapsed at once, and this branch does not call setSelectedGroup.
				slidingFragment.menuList.collapseGroup(position);
				slidingFragment.contentFragment = new HomeFragment();
			} 
			else if (position == SplashScreen.navigations.size() - 2)
			{
				slidingFragment.contentFragment = new MyPlayListFragment();
				slidingFragment.menuAdapter.setSelectedGroup(position);
			}
			else if (position == SplashScreen.navigations.size() - 1) 
			{
				slidingFragment.contentFragment = new MyFavoriteFragment();
				slidingFragment.menuAdapter.setSelectedGroup(position);
			} 
			else 
			{
				// Moving to a plain group turns the last tapped section row back to gray.
				if(slidingFragment.selectedView != null)
					slidingFragment.selectedView.setTextColor(slidingFragment.activity.getResources().getColor(R.color.submenu_gray));
				slidingFragment.contentFragment = new MenuDetailFragment();
				Bundle arguments = new Bundle();
				// The group position indexes navigations directly, so menu groups and navigations
				// entries must line up one to one.
				arguments.putSerializable("menu_item", SplashScreen.navigations.get(position));
				slidingFragment.contentFragment.setArguments(arguments);
				slidingFragment.menuAdapter.setSelectedGroup(position);
			}
			slidingFragment.selectedGroup = position;
			// A new group has no current section yet.
			slidingFragment.selectedChild = -1;
			slidingFragment.showFragment(slidingFragment.contentFragment);
		} 
		else
		{
			if (position == 0) 
			{
				slidingFragment.menuList.collapseGroup(position);
				if (slidingFragment.activity instanceof MainActivity)
				{
					slidingFragment.menuAdapter.setSelectedGroup(position);
					((MainActivity) slidingFragment.activity).closeMenu();
				}
			}
		}
	}
}
