/*
 * Subscribe button handler that only reports loading finished to the purchase fragment's listener.
 */
package in.ralnedex.artofliving.fragments;

import android.view.View;

class SubscribeClickListener implements View.OnClickListener {
    final PurchaseFragment fragment;

    SubscribeClickListener(PurchaseFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        this.fragment.listener.onLoadFinished();
    }
}
