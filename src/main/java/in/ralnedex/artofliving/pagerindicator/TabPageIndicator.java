package in.ralnedex.artofliving.pagerindicator;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Strip of the pager's page titles. The tab of the current page is selected and shown in bold,
 * the strip follows the pager's page changes, and a tap on a tab opens its page.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener,
		View.OnClickListener {
	private final LinearLayout tabLayout;
	private ViewPager viewPager;
	private int selectedTab;

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		tabLayout = new LinearLayout(context);
		addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Builds one tab per page of the pager's adapter, which must be set first. Only adds a page
	 * listener, so listeners the caller sets on the pager still work.
	 */
	public void setViewPager(ViewPager pager) {
		if (viewPager != null)
			viewPager.removeOnPageChangeListener(this);
		viewPager = pager;
		viewPager.addOnPageChangeListener(this);
		tabLayout.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(padding, 0, padding, 0);
			tab.setOnClickListener(this);
			tabLayout.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.MATCH_PARENT));
		}
		setCurrentItem(pager.getCurrentItem());
	}

	private void setCurrentItem(int item) {
		selectedTab = item;
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			TextView tab = (TextView) tabLayout.getChildAt(i);
			tab.setSelected(i == item);
			tab.setTypeface(null, i == item ? Typeface.BOLD : Typeface.NORMAL);
		}
		scrollToSelectedTab();
	}

	/**
	 * Centres the selected tab; before the first layout this waits for onLayout.
	 */
	private void scrollToSelectedTab() {
		View tab = tabLayout.getChildAt(selectedTab);
		if (tab != null && getWidth() > 0)
			smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (changed)
			scrollToSelectedTab();
	}

	@Override
	public void onClick(View tab) {
		viewPager.setCurrentItem(tabLayout.indexOfChild(tab));
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		setCurrentItem(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
