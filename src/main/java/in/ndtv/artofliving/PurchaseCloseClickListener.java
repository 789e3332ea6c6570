/*
 * Close button handler that finishes the purchase activity and leaves the billing binding as it
 * is.
 */
package in.ndtv.artofliving;

import android.view.View;

class PurchaseCloseClickListener implements View.OnClickListener { 
	
	final PurchaseActivity purchaseActivity;	
	
	PurchaseCloseClickListener(PurchaseActivity purchaseActivity) {
		this.purchaseActivity = purchaseActivity;
	}
	
	@Override
	public void onClick(View v) {
		purchaseActivity.finish();
	}
}
