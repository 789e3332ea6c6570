/*
 * Handles a refresh tap by asking the Q&A fragment to load its next page of items.
 */
package in.ralnedex.artofliving.fragments;

import android.view.View;

class QnaRefreshClickListener implements View.OnClickListener {
    final QNAFragment fragment;

    QnaRefreshClickListener(QNAFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.loadNextPage();
    }
}
