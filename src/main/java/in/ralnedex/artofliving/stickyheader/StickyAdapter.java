/*
 * Wraps a SlidingMenuAdapter and passes counts, items, ids, row views, selectability and observer
 * registration straight to it, so the expandable list and its floating header show the rows the
 * menu adapter builds. No state is kept here besides the wrapped adapter, so each answer reflects
 * the menu adapter at the moment of the call.
 */
package in.ralnedex.artofliving.stickyheader;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import in.ralnedex.artofliving.adapters.SlidingMenuAdapter;

/**
 * Hands the menu adapter's groups and children to a FloatingGroupExpandableListView, which draws
 * the floating header from getGroupView.
 */
public class StickyAdapter extends BaseExpandableListAdapter {
	private final SlidingMenuAdapter menuAdapter;

	public StickyAdapter(SlidingMenuAdapter menuAdapter) {
		this.menuAdapter = menuAdapter;
	}

	/**
	 * Observers are registered on the wrapped adapter, not in this adapter's own observable, so a
	 * change has to be announced through menuAdapter; calling notifyDataSetChanged on this wrapper
	 * reaches no observer.
	 */
	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		menuAdapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		menuAdapter.unregisterDataSetObserver(observer);
	}

	@Override
	public int getGroupCount() {
		return menuAdapter.getGroupCount();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return menuAdapter.getChildrenCount(groupPosition);
	}

	@Override
	public Object getGroup(int groupPosition) {
		return menuAdapter.getGroup(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return menuAdapter.getChild(groupPosition, childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return menuAdapter.getGroupId(groupPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return menuAdapter.getChildId(groupPosition, childPosition);
	}

	@Override
	public boolean hasStableIds() {
		return menuAdapter.hasStableIds();
	}

	/**
	 * convertView goes through unchanged, so the menu adapter alone decides whether to reuse it
	 * for the floating header or for a list row.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		return menuAdapter.getGroupView(groupPosition, isExpanded, convertView, parent);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		return menuAdapter.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return menuAdapter.isChildSelectable(groupPosition, childPosition);
	}
}
