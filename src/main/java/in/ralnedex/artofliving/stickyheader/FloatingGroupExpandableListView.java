package in.ralnedex.artofliving.stickyheader;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * Expandable list that keeps the header of the open group at the top while its children scroll
 * under it. The next group's row pushes the header up, and a tap on the header acts as a tap on
 * its group's row.
 */
public class FloatingGroupExpandableListView extends ExpandableListView {
	private View floatingGroupView;
	/**
	 * -1 while no header floats.
	 */
	private int floatingGroupPosition = -1;
	private int floatingGroupTop;
	private boolean floatingGroupTouched;

	public FloatingGroupExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		floatingGroupPosition = -1;
		ExpandableListAdapter adapter = getExpandableListAdapter();
		if (adapter == null || getChildCount() == 0)
			return;
		// A header floats only while a child row is at the top.
		long first = getExpandableListPosition(getFirstVisiblePosition());
		if (getPackedPositionType(first) != PACKED_POSITION_TYPE_CHILD)
			return;
		int group = getPackedPositionGroup(first);
		floatingGroupView = adapter.getGroupView(group, true, floatingGroupView, this);
		floatingGroupView.measure(
				MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		floatingGroupView.layout(0, 0, floatingGroupView.getMeasuredWidth(), floatingGroupView.getMeasuredHeight());
		floatingGroupTop = getPaddingTop();
		for (int i = 1; i < getChildCount(); i++) {
			if (getPackedPositionType(getExpandableListPosition(getFirstVisiblePosition() + i)) == PACKED_POSITION_TYPE_GROUP) {
				floatingGroupTop = Math.min(floatingGroupTop, getChildAt(i).getTop() - floatingGroupView.getMeasuredHeight());
				break;
			}
		}
		floatingGroupPosition = group;
		canvas.save();
		canvas.translate(getPaddingLeft(), floatingGroupTop);
		floatingGroupView.draw(canvas);
		canvas.restore();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			floatingGroupTouched = floatingGroupPosition != -1
					&& event.getY() < floatingGroupTop + floatingGroupView.getHeight();
		if (!floatingGroupTouched)
			return super.dispatchTouchEvent(event);
		if (event.getAction() == MotionEvent.ACTION_UP) {
			int group = floatingGroupPosition;
			int flatPosition = getFlatListPosition(getPackedPositionForGroup(group));
			performItemClick(floatingGroupView, flatPosition, getItemIdAtPosition(flatPosition));
			setSelectedGroup(group);
		}
		return true;
	}
}
