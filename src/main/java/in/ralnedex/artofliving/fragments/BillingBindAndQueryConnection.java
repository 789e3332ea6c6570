/*
 * Service connection that stores the in-app billing interface on PurchaseFragment once the service
 * binds. It then starts QueryPurchasesTask at once to read owned purchases.
 */
package in.ralnedex.artofliving.fragments;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

class BillingBindAndQueryConnection implements ServiceConnection {
    final PurchaseFragment fragment;

    BillingBindAndQueryConnection(PurchaseFragment fragment) {
        this.fragment = fragment;
    }

    public void onServiceConnected(ComponentName name,
                                   IBinder binder) {
        this.fragment.billingService = IInAppBillingService.Stub
                .asInterface(binder);
        // The query is started here, not at bind time, because the service interface exists only
        // once this callback runs.
        new QueryPurchasesTask(this.fragment).execute(new Void[0]);
    }

    public void onServiceDisconnected(ComponentName name) {
        // Reset to null on disconnect so no stale proxy to the dropped service is kept.
        this.fragment.billingService = null;
    }
}
