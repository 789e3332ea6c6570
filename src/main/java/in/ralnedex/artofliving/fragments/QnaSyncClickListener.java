/*
 * Handles a sync tap by telling the Q&A fragment to load the next page of items.
 */
package in.ralnedex.artofliving.fragments;

import android.view.View;

class QnaSyncClickListener implements View.OnClickListener {
    final QNAFragment fragment;

    QnaSyncClickListener(QNAFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        this.fragment.loadNextPage();
    }
}
