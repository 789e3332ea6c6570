/*
 * Cancel button handler that asks the Q&A fragment to load its previous page.
 */
package in.ralnedex.artofliving.fragments;

import android.view.View;

class QnaCancelClickListener implements View.OnClickListener {
    final QNAFragment fragment;

    QnaCancelClickListener(QNAFragment fragment) {
        this.fragment = fragment;
    }
    public void onClick(View view) {
        this.fragment.loadPreviousPage();
    }
}
