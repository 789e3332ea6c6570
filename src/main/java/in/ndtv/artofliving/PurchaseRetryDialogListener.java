/*
 * Dialog button handler that dismisses the dialog, then finishes the purchase activity; it does
 * the same as PurchaseErrorDialogListener.
 */
package in.ndtv.artofliving;

import android.content.DialogInterface;

class PurchaseRetryDialogListener implements DialogInterface.OnClickListener { 
	final PurchaseActivity purchaseActivity;	
	
	PurchaseRetryDialogListener(PurchaseActivity purchaseActivity) {
		this.purchaseActivity = purchaseActivity;
	}
	
    @Override
    public void onClick(DialogInterface dialog, int id) {            	
        dialog.dismiss();
        purchaseActivity.finish();
    }
}
