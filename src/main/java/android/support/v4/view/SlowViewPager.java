package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * ViewPager whose animated page changes take longer: its scroller stretches every scroll's duration.
 * ViewPager keeps the scroller in a private field, so it is replaced by reflection; if that fails,
 * the pager pages at the usual speed.
 */
public class SlowViewPager extends ViewPager {
	private static final int DURATION_FACTOR = 3;

	public SlowViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		try {
			Field scroller = ViewPager.class.getDeclaredField("mScroller");
			scroller.setAccessible(true);
			scroller.set(this, new SlowScroller(context));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static class SlowScroller extends Scroller {
		SlowScroller(Context context) {
			super(context, new DecelerateInterpolator());
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy, int duration) {
			super.startScroll(startX, startY, dx, dy, duration * DURATION_FACTOR);
		}
	}
}
