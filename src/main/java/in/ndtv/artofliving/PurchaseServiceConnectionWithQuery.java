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
	public void onServiceConnected(ComponentName name, IBinder service) {
		purchaseActivity.service = IInAppBillingService.Stub.asInterface(service);
		//Check for the previous purchases
		new PurchaseQueryTask(purchaseActivity).execute();
	}
	
	@Override
	public void onServiceDisconnected(ComponentName name) {
		purchaseActivity.service = null;
	}
}
