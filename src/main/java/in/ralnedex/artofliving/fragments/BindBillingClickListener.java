/*
 * On click, binds the Play Store in-app billing service for the purchase screen, using the
 * fragment's own connection as the callback.
 */
package in.ralnedex.artofliving.fragments;

import android.content.Intent;
import android.view.View;

class BindBillingClickListener implements View.OnClickListener {
    final PurchaseFragment fragment;

    BindBillingClickListener(PurchaseFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        // setPackage pins the intent to the Play Store package; flag 1 is
        // Context.BIND_AUTO_CREATE, which starts the service if needed.
        this.fragment.activity.bindService(new Intent(
                "com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                this.fragment.billingConnection, 1);
    }
}
