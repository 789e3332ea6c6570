/*
 * Handles a reload tap by having the Q&A fragment load its next page of items.
 */
package in.ralnedex.artofliving.fragments;

import android.view.View;

class QnaReloadClickListener implements View.OnClickListener {
    final QNAFragment fragment;

    QnaReloadClickListener(QNAFragment fragment) {
        this.fragment = fragment;
    }
    public void onClick(View view) {
        fragment.loadNextPage();
    }
}
