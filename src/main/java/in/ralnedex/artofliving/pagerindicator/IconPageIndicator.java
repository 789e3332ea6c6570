package in.ralnedex.artofliving.pagerindicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Row of page icons, taken from the pager's adapter, which must be a PagerTabProvider. It sets no
 * page listener on the pager: the caller tells it the current page with setCurrentItem.
 */
public class IconPageIndicator extends LinearLayout {
	private ViewPager viewPager;

	public IconPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
	}

	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		notifyDataSetChanged();
	}

	/**
	 * Builds one icon per page of the adapter again.
	 */
	public void notifyDataSetChanged() {
		removeAllViews();
		PagerTabProvider iconProvider = (PagerTabProvider) viewPager.getAdapter();
		for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
			ImageView icon = new ImageView(getContext());
			icon.setImageResource(iconProvider.getIconResId(i));
			addView(icon);
		}
		setCurrentItem(viewPager.getCurrentItem());
	}

	/**
	 * The current page's icon is selected and opaque, the others are faded.
	 */
	public void setCurrentItem(int item) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == item);
			getChildAt(i).setAlpha(i == item ? 1f : 0.4f);
		}
	}
}
