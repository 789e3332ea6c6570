// Stand-in for SlidingMenu's SlidingFragmentActivity (jfeinstein10's SlidingMenu library): the activity's content
// view goes above in a SlidingMenu, the behind content view below it, and the SlidingMenu becomes the window content,
// so findViewById finds views in both.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {
	private SlidingMenu slidingMenu;

	public SlidingMenu getSlidingMenu() {
		if (slidingMenu == null) {
			slidingMenu = new SlidingMenu(this);
		}
		return slidingMenu;
	}

	@Override
	public void setContentView(int layoutResID) {
		setContentView(getLayoutInflater().inflate(layoutResID, getSlidingMenu(), false));
	}

	@Override
	public void setContentView(View view) {
		getSlidingMenu().setContent(view);
		if (slidingMenu.getParent() == null) {
			super.setContentView(slidingMenu);
		}
	}

	public void setBehindContentView(int layoutResId) {
		getSlidingMenu().setMenu(getLayoutInflater().inflate(layoutResId, getSlidingMenu(), false));
	}
}
