/*
 * Button handler for the purchase error dialog. It dismisses the dialog first, then finishes the
 * purchase activity, so the user leaves the purchase screen.
 */
package in.ndtv.artofliving;

import android.content.DialogInterface;

class PurchaseErrorDialogListener implements DialogInterface.OnClickListener { 
	final PurchaseActivity purchaseActivity;	
	
	PurchaseErrorDialogListener(PurchaseActivity purchaseActivity) {
		this.purchaseActivity = purchaseActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
		purchaseActivity.finish();
	}
}
