/*
 * On click, binds the activity to the in-app billing service in the com.android.vending package.
 * Binding is asynchronous: the activity's billingConnection receives the binder later, when the
 * system connects.
 */
package in.ndtv.artofliving;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class BindBillingClickListener implements View.OnClickListener { 
	
	final PurchaseActivity purchaseActivity;	
	
	BindBillingClickListener(PurchaseActivity purchaseActivity) {
		this.purchaseActivity = purchaseActivity;
	}
	
	@Override
	public void onClick(View v) { 
		// Setting the package makes the intent explicit; bindService rejects implicit service
		// intents on Android 5.0 and later.
		Intent theIntent = new Intent(
				"com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
		purchaseActivity.bindService(theIntent, purchaseActivity.billingConnection,
				Context.BIND_AUTO_CREATE);
	}
}
