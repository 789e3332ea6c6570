/*
 * Starts a search from the sliding menu's search box when the keyboard's done action or an Enter
 * key event arrives. The keyboard is hidden, and a SearchListingFragment is given the typed text
 * as search_text and shown. The box is then cleared, and any selected group is collapsed and reset
 * to -1.
 */
package in.ralnedex.artofliving.fragments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SlidingEditorActionListener implements TextView.OnEditorActionListener 
{
	final SlidingListFragment slidingFragment;

	SlidingEditorActionListener(SlidingListFragment slidingFragment) 
	{
		this.slidingFragment = slidingFragment;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) 
	{
		if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) 
		{
			slidingFragment.inputMethodManager.hideSoftInputFromWindow(slidingFragment.searchBox.getWindowToken(), 0);
			slidingFragment.contentFragment = new SearchListingFragment();
			Bundle arguments = new Bundle();
			// The text is read here before the box is cleared below, so these two steps must stay
			// in this order.
			arguments.putString("search_text", String.valueOf(slidingFragment.searchBox.getText()));
			slidingFragment.contentFragment.setArguments(arguments);
			slidingFragment.showFragment(slidingFragment.contentFragment);
			slidingFragment.searchBox.setText("");
			// The results belong to no group, so the group selected before closes and opens its
			// screen again when tapped.
			if (slidingFragment.selectedGroup != -1)
				slidingFragment.menuList.collapseGroup(slidingFragment.selectedGroup);
			slidingFragment.selectedGroup = -1;
			return true;
		}
		// Any other action returns false so the widget handles it as usual.
		return false;
	}
}
