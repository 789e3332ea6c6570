/*
 * Keeps a single Columns child inside the ScrollView and mirrors the adapter in it, so after each
 * fill the child at index i is adapter position i. setAdapter swaps the data-set observer and
 * calls fill, and the observer calls fill again on every change. Columns then measures and places
 * the children, and onClick turns a tapped child's index back into a position for the listener.
 */
package in.ralnedex.artofliving.staggeredGridView;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ScrollView;

/**
 * Scrolling grid of two columns of uneven height. Every adapter row is added, in order, to the
 * column that is shorter at that point. The rows are built again when the adapter reports a change.
 */
public class StaggeredGridView extends ScrollView implements View.OnClickListener {
	private final Columns columns;
	/**
	 * A single instance, so unregistering on an adapter swap removes the same observer that was
	 * registered.
	 */
	private final AdapterObserver observer = new AdapterObserver();
	private ListAdapter adapter;
	private OnItemClickListener onItemClickListener;

	public StaggeredGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		columns = new Columns(context);
		addView(columns, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Space between the columns and between the rows of a column.
	 */
	public void setItemMargin(int margin) {
		columns.itemMargin = margin;
		columns.requestLayout();
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null)
			this.adapter.unregisterDataSetObserver(observer);
		this.adapter = adapter;
		// Clears the old adapter's views first, so fill never passes them to the new adapter as
		// convertView.
		columns.removeAllViews();
		if (adapter != null)
			adapter.registerDataSetObserver(observer);
		fill();
	}

	/**
	 * Rows still on screen are handed back to the adapter to be reused.
	 */
	private void fill() {
		int count = adapter != null ? adapter.getCount() : 0;
		for (int i = 0; i < count; i++) {
			View convertView = i < columns.getChildCount() ? columns.getChildAt(i) : null;
			View view = adapter.getView(i, convertView, columns);
			// A fresh view replaces the old one at index i, keeping child index and adapter
			// position equal.
			if (view != convertView) {
				if (convertView != null)
					columns.removeViewAt(i);
				columns.addView(view, i);
			}
			// Set on each pass because the adapter may have returned a new view.
			view.setOnClickListener(this);
		}
		// Drops rows beyond the new count: five children and a count of three remove index 3
		// twice.
		while (columns.getChildCount() > count)
			columns.removeViewAt(count);
	}

	@Override
	public void onClick(View view) {
		int position = columns.indexOfChild(view);
		// indexOfChild gives -1 for a view that is no longer in Columns, and then no click is
		// reported.
		if (onItemClickListener != null && position != -1)
			onItemClickListener.onItemClick(this, view, position, adapter.getItemId(position));
	}

	private class AdapterObserver extends DataSetObserver {
		@Override
		public void onChanged() {
			fill();
		}

		@Override
		public void onInvalidated() {
			fill();
		}
	}

	/**
	 * Lays its children out in two columns, each child under the shorter column.
	 */
	private static class Columns extends ViewGroup {
		int itemMargin;

		Columns(Context context) {
			super(context);
		}

		private int columnWidth(int width) {
			// Example: width 1000 and margin 20 give (1000 - 20) / 2 = 490; Math.max keeps the
			// result at 0 when the margin is wider than the view.
			return Math.max(0, (width - itemMargin) / 2);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			int childWidthSpec = MeasureSpec.makeMeasureSpec(columnWidth(width), MeasureSpec.EXACTLY);
			int[] heights = new int[2];
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				// Ties go to column 0, and onLayout picks columns with the same test, so measure
				// and layout agree. Heights 100, 60 and 50 with margin 10 go to columns 0, 1 and
				// 1, for a measured height of 130.
				int column = heights[0] <= heights[1] ? 0 : 1;
				heights[column] += child.getMeasuredHeight() + itemMargin;
			}
			setMeasuredDimension(width, Math.max(heights[0], heights[1]));
		}

		@Override
		protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
			int columnWidth = columnWidth(right - left);
			int[] heights = new int[2];
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				int column = heights[0] <= heights[1] ? 0 : 1;
				// Column 1 starts one column width plus the margin in, which is 510 with width
				// 1000 and margin 20.
				int childLeft = column * (columnWidth + itemMargin);
				child.layout(childLeft, heights[column], childLeft + child.getMeasuredWidth(),
						heights[column] + child.getMeasuredHeight());
				heights[column] += child.getMeasuredHeight() + itemMargin;
			}
		}
	}
}
