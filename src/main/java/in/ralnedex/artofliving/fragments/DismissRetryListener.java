/*
 * Dialog button handler that closes the dialog, then tells the purchase fragment's listener that
 * loading has finished.
 */
package in.ralnedex.artofliving.fragments;

import android.content.DialogInterface;

class DismissRetryListener implements DialogInterface.OnClickListener {
    final PurchaseFragment fragment;

    DismissRetryListener(PurchaseFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.fragment.listener.onLoadFinished();
    }
}
