/*
 * Handles a tap on a section inside the sliding menu. It clears the search box, hides the keyboard
 * and moves the highlight from the previously tapped row to this one. If the same section is
 * tapped again it only closes the menu. Otherwise it builds the content fragment that matches the
 * section's subtitle and shows it through the sliding fragment's showFragment. Each new choice is
 * also sent as an analytics event. Live radio is the one section gated on subscription, and an
 * unknown subtitle returns false without showing anything.
 */
package in.ralnedex.artofliving.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import in.ralnedex.artofliving.model.Section;
import in.ralnedex.artofliving.utils.AppState;
import in.ndtv.artofliving.MainActivity;
import in.ndtv.artofliving.PurchaseActivity;
import in.ndtv.artofliving.R;
import in.ndtv.artofliving.SplashScreen;

class SlidingChildClickListener implements ExpandableListView.OnChildClickListener 
{
	final SlidingListFragment slidingFragment;

	SlidingChildClickListener(SlidingListFragment slidingFragment) 
	{
		this.slidingFragment = slidingFragment;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) 
	{
		slidingFragment.inputMethodManager.hideSoftInputFromWindow(slidingFragment.searchBox.getWindowToken(), 0);
		slidingFragment.searchBox.setText("");
		// The row's tag holds its title TextView. The new one turns to the heading color, and the
		// previous one, kept in selectedView, goes back to submenu gray.
		TextView tag = (TextView) view.getTag();
		tag.setTextColor(slidingFragment.activity.getResources().getColor(R.color.story_heading));
		if(slidingFragment.selectedView != null)
			slidingFragment.selectedView.setTextColor(slidingFragment.activity.getResources().getColor(R.color.submenu_gray));
		slidingFragment.selectedView = tag;
		// A repeat needs both the group and the child to match. After a group change selectedChild
		// is -1, which no child position equals, so the next tap always opens its section.
		if (slidingFragment.selectedGroup == groupPosition && childPosition == slidingFragment.selectedChild)
		{
			// Same entry again: just close the menu
			if (slidingFragment.activity instanceof MainActivity)
				((MainActivity) slidingFragment.activity).closeMenu();
			return true;
		} 
		else
		{
			// Only selectedChild is updated here; selectedGroup is set by
			// SlidingGroupExpandListener when a group expands.
			slidingFragment.selectedChild = childPosition;
			// groupPosition and childPosition index SplashScreen.navigations and its items
			// directly, so the menu rows must follow the same order.
			String category = SplashScreen.navigations.get(groupPosition).getId();
			Section section = SplashScreen.navigations.get(groupPosition).getItems().get(childPosition);
			// The event uses sliding_menu_ui as the category, the group id as the action and the
			// section title as the label.
			slidingFragment.tracker.send(com.google.analytics.tracking.android.MapBuilder.createEvent("sliding_menu_ui", category, section.getTitle(), null).build());
			if(section.getSubtitle().equals("story"))
			{
				slidingFragment.contentFragment = new StoryListFragment();
				Bundle arguments = new Bundle();
				arguments.putString("category", category);
				arguments.putBoolean("is_free", SplashScreen.navigations.get(groupPosition).isSelected());
				arguments.putSerializable("section", section);
				slidingFragment.contentFragment.setArguments(arguments);
				slidingFragment.showFragment(slidingFragment.contentFragment);
			} 
			else if (section.getSubtitle().equals("video")) 
			{
				slidingFragment.contentFragment = new VideoListFragment();
				Bundle arguments = new Bundle();
				arguments.putSerializable("section", section);
				arguments.putString("title", category);
				slidingFragment.contentFragment.setArguments(arguments);
				slidingFragment.showFragment(slidingFragment.contentFragment);
			}
			else if(section.getSubtitle().equals("audio"))
			{
				slidingFragment.contentFragment = new AudioListFragment();
				Bundle arguments = new Bundle();
				arguments.putString("title", category);
				arguments.putSerializable("section", section);
				slidingFragment.contentFragment.setArguments(arguments);
				slidingFragment.showFragment(slidingFragment.contentFragment);
			}
			else if(section.getSubtitle().equals("qna") || section.getSubtitle().equals("quotes"))
			{
				slidingFragment.contentFragment = new QNAFragment();
				Bundle arguments = new Bundle();
				arguments.putSerializable("section", section);
				arguments.putString("title", category);
				slidingFragment.contentFragment.setArguments(arguments);
				slidingFragment.showFragment(slidingFragment.contentFragment);
			}
			else if(section.getSubtitle().equals("page"))
			{
				slidingFragment.contentFragment = new WebPageFragment();
				Bundle arguments = new Bundle();
				arguments.putSerializable("section", section);
				slidingFragment.contentFragment.setArguments(arguments);
				slidingFragment.showFragment(slidingFragment.contentFragment);
			}
			else if(section.getSubtitle().equals("schedule"))
			{
				// The schedule, centers, facebook and twitter screens are shown without any
				// arguments.
				slidingFragment.contentFragment = new SchedulesFragment();
				slidingFragment.showFragment(slidingFragment.contentFragment);
			}
			else if(section.getSubtitle().equals("centers"))
			{
				slidingFragment.contentFragment = new CentersFragment();
				slidingFragment.showFragment(slidingFragment.contentFragment);
			}
			else if(section.getSubtitle().equals("facebook"))
			{
				slidingFragment.contentFragment = new FacebookConnectFragment();
				slidingFragment.showFragment(slidingFragment.contentFragment);
			}
			else if(section.getSubtitle().equals("twitter"))
			{
				slidingFragment.contentFragment = new TwitterFragment();
				slidingFragment.showFragment(slidingFragment.contentFragment);
			}
			else if(section.getSubtitle().equals("question") || section.getSubtitle().equals("botheration"))
			{
				slidingFragment.contentFragment = new QuestionFragment();
				Bundle arguments = new Bundle();
				arguments.putString("title", category);
				arguments.putSerializable("section", section);
				slidingFragment.contentFragment.setArguments(arguments);
				slidingFragment.showFragment(slidingFragment.contentFragment);
			}
			else if(section.getSubtitle().equals("recipe"))
			{
				slidingFragment.contentFragment = new RecipeListingFragment();
				Bundle arguments = new Bundle();
				arguments.putString("title", category);
				arguments.putSerializable("section", section);
				slidingFragment.contentFragment.setArguments(arguments);
				slidingFragment.showFragment(slidingFragment.contentFragment);
			}
			else if(section.getSubtitle().equals("liveradio"))
			{
				// With subscriptionStatus 0 the purchase screen opens, false is returned and no
				// new fragment is shown. By this point selectedChild and the highlight have
				// already moved to this row.
				if(AppState.subscriptionStatus == 0)
				{
					Intent intent = new Intent(slidingFragment.activity, PurchaseActivity.class);
					slidingFragment.activity.startActivity(intent);
					return false;
				}
				else
				{
					slidingFragment.contentFragment = new LiveRadioFragment();
					Bundle arguments = new Bundle();
					arguments.putString("title", category);
					arguments.putSerializable("section", section);
					slidingFragment.contentFragment.setArguments(arguments);
					slidingFragment.showFragment(slidingFragment.contentFragment);
					return true;
				}
			}
			else
				return false;
			// Every branch that built a fragment ends here. An unknown subtitle has already
			// returned false above.
			return true;
		}
	}
}
