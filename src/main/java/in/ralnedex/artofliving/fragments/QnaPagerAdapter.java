/*
 * Pager adapter for Q&A pages. It builds a QNASubFragment per entry of the fragment's pageItems,
 * or a PurchaseFragment from position 2 on when subscriptionStatus is 0. The page count comes from
 * QNAFragment.currentPageSize, which the page-change listener can shrink, and getItemPosition
 * makes each notifyDataSetChanged rebuild the pages.
 */
package in.ralnedex.artofliving.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import in.ralnedex.artofliving.pagerindicator.PagerTabProvider;
import in.ralnedex.artofliving.utils.AppState;
import in.ndtv.artofliving.R;

class QnaPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter implements PagerTabProvider {
    final QNAFragment fragment;

    public QnaPagerAdapter(QNAFragment fragment,
                           FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragment = fragment;
    }

    // POSITION_NONE forces the pages to be recreated whenever the data changes
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment page;
        // Positions 0 and 1 always show content; for example, position 2 with subscriptionStatus 0
        // gives the purchase page whatever pageItems holds.
        if ((position > 1) && (AppState.subscriptionStatus == 0))
            page = PurchaseFragment.newInstance(this.fragment);
        else {
            Log.e("POSTION", String.valueOf(position));
            Log.e("POSTION", "size = " + this.fragment.pageItems.size());
            // For content pages, pageItems must hold at least currentPageSize entries, or get
            // throws for the last positions.
            page = QNASubFragment.newInstance(this.fragment.pageItems
                    .get(position));
        }
        return page;
    }

    @Override
    public int getCount() {
        return this.fragment.currentPageSize;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    public int getIconResId(int position) {
        // Every tab uses the same icon and an empty title.
        return R.drawable.perm_group_location;
    }
}
