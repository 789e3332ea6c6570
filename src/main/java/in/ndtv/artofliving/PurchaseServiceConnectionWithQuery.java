/*
 * Works like PurchaseServiceConnection, but once connected it also starts PurchaseQueryTask. That
 * way the owned-purchase query runs only after service has been set.
 */
package in.ndtv.artofliving;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

class PurchaseServiceConnectionWithQuery implements ServiceConnection { 
	final PurchaseActivity purchaseActivity;		
	
	PurchaseServiceConnectionWithQuery(PurchaseActivity purchaseActivity) {
		this.purchaseActivity = purchaseActivity;
	}
	
	@Override
	public void onServiceConnected(ComponentName arg0, IBinder v) {
		purchaseActivity.service = IInAppBillingService.Stub.asInterface(v);
		//Check for the previous purchases
		new PurchaseQueryTask(purchaseActivity).execute();
	}
	
	@Override
	public void onServiceDisconnected(ComponentName arg0) {
		// After a disconnect, service stays null until the system reconnects; onServiceConnected
		// then runs again and starts another query.
		purchaseActivity.service = null;
	}
}
