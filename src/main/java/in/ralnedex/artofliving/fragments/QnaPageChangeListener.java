/*
 * Reacts to Q&A page selection. When a user with subscriptionStatus 0 moves past the second page,
 * it trims the pager to three pages and hides the controls; otherwise it shows the controls and
 * moves the page indicator.
 */
package in.ralnedex.artofliving.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;

import in.ralnedex.artofliving.utils.AppState;

class QnaPageChangeListener implements ViewPager.OnPageChangeListener {
    final QNAFragment fragment;

    QnaPageChangeListener(QNAFragment fragment) {
        this.fragment = fragment;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        // without a subscription only two pages and the purchase page are shown
        if ((position > 1) && (AppState.subscriptionStatus == 0)) {
            // getCount returns this size and QnaPagerAdapter serves PurchaseFragment at position
            // 2, so the notify rebuilds the pager to end on that page.
            this.fragment.currentPageSize = 3;
            fragment.pagerAdapter.notifyDataSetChanged();
            fragment.setControlsVisibility(View.GONE);
        }
        else {
            fragment.setControlsVisibility(View.VISIBLE);
            fragment.pageIndicator.setCurrentItem(position);
        }
    }
}
