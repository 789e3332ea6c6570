/*
 * Handles a tap in the sub-menu list: it highlights the tapped row, sends an analytics event, then
 * picks a content fragment by the tapped Section's subtitle and hands it to the menu fragment's
 * addFragment. Most branches pass the Section and the selected menu title as arguments, and the
 * chosen fragment is also kept in the menu fragment's contentFragment field. The live radio entry
 * is the one case that may open PurchaseActivity instead of a fragment.
 */
package in.ralnedex.artofliving.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.analytics.tracking.android.MapBuilder;

import in.ralnedex.artofliving.model.Section;
import in.ralnedex.artofliving.utils.AppState;
import in.ndtv.artofliving.PurchaseActivity;

final class MenuItemClickListener implements AdapterView.OnItemClickListener {
	final MenuDetailFragment fragment;

	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {

		// Highlighting happens before the branch, so even a subtitle that matches no branch still
		// moves the selection.
		fragment.subMenuAdapter.setSelectedPosition(position);
		Bundle args;
		final Section section = fragment.subMenus.get(position);
		// The event category is fixed, the action is the selected menu title and the label is the
		// tapped section's title, with no value.
		fragment.tracker.send(MapBuilder.createEvent("sliding_menu_ui",
				fragment.selectedTitle, section.getTitle(), null).build());

		// Subtitles are compared exactly and case-sensitively; a null subtitle throws here, and
		// one that matches no branch leaves the content unchanged.
		if (section.getSubtitle().equals("story")) {
			fragment.contentFragment = new StoryListFragment();

			args = new Bundle();
			args.putString("category", fragment.selectedTitle);
			// is_free mirrors whether the menu item view is currently selected.
			args.putBoolean("is_free", fragment.menuItem.isSelected());
			args.putSerializable("section", section);
			fragment.contentFragment.setArguments(args);
			fragment.addFragment(fragment.contentFragment);
		} else if (section.getSubtitle().equals("video")) {
			fragment.contentFragment = new VideoListFragment();

			args = new Bundle();

			args.putSerializable("section", section);
			args.putString("title", fragment.selectedTitle);
			fragment.contentFragment.setArguments(args);
			fragment.addFragment(fragment.contentFragment);
		} else if (section.getSubtitle().equals("audio")) {
			fragment.contentFragment = new AudioListFragment();

			args = new Bundle();

			args.putString("title", fragment.selectedTitle);
			args.putSerializable("section", section);
			fragment.contentFragment.setArguments(args);
			fragment.addFragment(fragment.contentFragment);
		} else if (section.getSubtitle().equals("qna") || section.getSubtitle().equals("quotes")) {
			// qna and quotes sections share this fragment and are told apart only by the Section
			// it receives.
			fragment.contentFragment = new QNAFragment();

			args = new Bundle();

			args.putSerializable("section", section);
			args.putString("title", fragment.selectedTitle);
			fragment.contentFragment.setArguments(args);
			fragment.addFragment(fragment.contentFragment);
		} 
		else if (section.getSubtitle().equals("page")) {
			// Page sections get only the Section, without the title.
			fragment.contentFragment = new WebPageFragment();

			args = new Bundle();

			args.putSerializable("section", section);
			fragment.contentFragment.setArguments(args);
			fragment.addFragment(fragment.contentFragment);
		} 
		else if (section.getSubtitle().equals("schedule")) {
			// Schedules, centers, Facebook and Twitter fragments get no arguments at all.
			fragment.contentFragment = new SchedulesFragment();


			fragment.addFragment(fragment.contentFragment);
		} 
		else if (section.getSubtitle().equals("centers")) {
			fragment.contentFragment = new CentersFragment();


			fragment.addFragment(fragment.contentFragment);
		}
		else if (section.getSubtitle().equals("question") || section.getSubtitle().equals("botheration")) {
				// question and botheration share one fragment, as qna and quotes do.
				fragment.contentFragment = new QuestionFragment();

				args = new Bundle();

				args.putString("title", fragment.selectedTitle);
				args.putSerializable("section", section);
				fragment.contentFragment.setArguments(args);
				fragment.addFragment(fragment.contentFragment);
			} 
		else if (section.getSubtitle().equals("recipe")) {
			fragment.contentFragment = new RecipeListingFragment();

			args = new Bundle();

			args.putString("title", fragment.selectedTitle);
			args.putSerializable("section", section);
			fragment.contentFragment.setArguments(args);
			fragment.addFragment(fragment.contentFragment);
		} else if (section.getSubtitle().equals("facebook")) {
			fragment.contentFragment = new FacebookConnectFragment();

			fragment.addFragment(fragment.contentFragment);
		} else if (section.getSubtitle().equals("twitter")) {
			fragment.contentFragment = new TwitterFragment();
			fragment.addFragment(fragment.contentFragment);
		}  else if (section.getSubtitle().equals("liveradio")) {
			// A subscription status of 0 starts PurchaseActivity and leaves contentFragment and
			// the shown content as they were.
			if (AppState.subscriptionStatus == 0){
				 Intent intent = new Intent(fragment.activity, PurchaseActivity.class);
				 fragment.activity.startActivity(intent);
			}
			else{
			fragment.contentFragment = new LiveRadioFragment();
			
					args = new Bundle();

					args.putString("title", fragment.selectedTitle);
					args.putSerializable("section", section);
					fragment.contentFragment.setArguments(args);
					fragment.addFragment(fragment.contentFragment);
			}
		} 
	}

	MenuItemClickListener(MenuDetailFragment menuDetailFragment) {
		fragment = menuDetailFragment;
	}
}
