/*
 * Gives the quotes pager a long run of pages that repeat the quote list in a loop.
 */
package in.ralnedex.artofliving.fragments;

import android.support.v4.app.Fragment;

class QuotesPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
    /**
     * This fixed count is what lets the pager keep moving forward.
     */
    int pageCount = 10000;
    final HomeFragment fragment;
    
    public QuotesPagerAdapter(HomeFragment fragment, android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {

        // Each page maps onto a quote by modulo, e.g. 3 quotes and position 7 gives quote 1. The
        // list must not be empty, since the modulo divides by its size.
        return QuotesFragment.newInstance(fragment.quotes, position%fragment.quotes.size());
    }

    @Override
    public int getCount() {
        return pageCount;
    }   
}
