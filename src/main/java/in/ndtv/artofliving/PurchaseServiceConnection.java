/*
 * Keeps the activity's billing service field in step with the binding: it is set to the binder's
 * interface on connect and cleared on disconnect. Code that uses service therefore has to check it
 * for null.
 */
package in.ndtv.artofliving;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

class PurchaseServiceConnection implements ServiceConnection { 
	final PurchaseActivity purchaseActivity;		
	
	PurchaseServiceConnection(PurchaseActivity purchaseActivity) {
		this.purchaseActivity = purchaseActivity;
	}
	
	@Override
	public void onServiceConnected(ComponentName arg0, IBinder v) {
		purchaseActivity.service = IInAppBillingService.Stub.asInterface(v);
	}
	
	@Override
	public void onServiceDisconnected(ComponentName arg0) {
		purchaseActivity.service = null;
	}
}
