/*
 * Done button handler that asks the Q&A fragment to load its previous page.
 */
package in.ralnedex.artofliving.fragments;

import android.view.View;

class QnaDoneClickListener implements View.OnClickListener {
    final QNAFragment fragment;

    QnaDoneClickListener(QNAFragment fragment) {
        this.fragment = fragment;
    }
    public void onClick(View view) {
        fragment.loadPreviousPage();
    }
}
