/*
 * Handles a retry tap, sending the Q&A fragment back to load its next page of items.
 */
package in.ralnedex.artofliving.fragments;

import android.view.View;

class QnaRetryClickListener implements View.OnClickListener {
    final QNAFragment fragment;

    QnaRetryClickListener(QNAFragment fragment) {
        this.fragment = fragment;
    }
    public void onClick(View view) {
        fragment.loadNextPage();
    }
}
