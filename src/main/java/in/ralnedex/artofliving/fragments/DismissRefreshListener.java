/*
 * Dialog button handler that closes the dialog, then tells the purchase fragment's listener that
 * loading has started.
 */
package in.ralnedex.artofliving.fragments;

import android.content.DialogInterface;

class DismissRefreshListener implements DialogInterface.OnClickListener {
    final PurchaseFragment fragment;

    DismissRefreshListener(PurchaseFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.fragment.listener.onLoadStarted();
    }
}
