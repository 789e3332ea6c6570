// Stand-in for SlidingMenu (jfeinstein10's SlidingMenu library): a small working replacement without dragging,
// shadow or fade. It holds the behind view (the menu) under the above view (the content); showMenu moves the
// content aside by (width - behind offset) and shows the menu, showContent moves it back and hides the menu.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
	public static final int TOUCHMODE_MARGIN = 0;
	private View behind;
	private View above;
	private int behindOffset;
	private boolean menuShowing;

	public SlidingMenu(Context context) {
		super(context);
	}

	public void setContent(View view) {
		if (above != null) {
			removeView(above);
		}
		above = view;
		addView(above);
		updatePositions();
	}

	public void setMenu(View view) {
		if (behind != null) {
			removeView(behind);
		}
		behind = view;
		addView(behind, 0);
		updatePositions();
	}

	/** No shadow is drawn. */
	public void setShadowWidthRes(int resId) {
	}

	/** No shadow is drawn. */
	public void setShadowDrawable(int resId) {
	}

	/** How much of the content stays in sight while the menu shows. */
	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
		updatePositions();
	}

	/** The menu does not fade. */
	public void setFadeDegree(float degree) {
	}

	/** The content is not dragged. */
	public void setTouchModeAbove(int mode) {
	}

	public void showMenu() {
		menuShowing = true;
		updatePositions();
	}

	public void showContent() {
		menuShowing = false;
		updatePositions();
	}

	public void toggle() {
		if (menuShowing) {
			showContent();
		} else {
			showMenu();
		}
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updatePositions();
	}

	private void updatePositions() {
		if (above != null) {
			above.setTranslationX(menuShowing ? Math.max(0, getWidth() - behindOffset) : 0);
		}
		if (behind != null) {
			behind.setVisibility(menuShowing ? View.VISIBLE : View.INVISIBLE);
		}
	}
}
