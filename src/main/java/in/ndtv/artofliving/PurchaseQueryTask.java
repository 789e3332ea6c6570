/*
 * Restores subscriptions. It asks the activity for owned purchases off the UI thread and maps each
 * owned SKU to a subscription status stored in AppState. Then, on the UI thread, it reports
 * restore success or failure; a status of 0 means no active subscription.
 */
package in.ndtv.artofliving;

import android.os.AsyncTask;
import android.os.Bundle;

import java.util.ArrayList;

import in.ralnedex.artofliving.utils.AppState;

class PurchaseQueryTask extends AsyncTask<Void, Void, Void> {
	final PurchaseActivity purchaseActivity;
	
	PurchaseQueryTask(PurchaseActivity purchaseActivity) {
		this.purchaseActivity = purchaseActivity;
	}
	
	@Override
	protected Void doInBackground(Void... values) {
		Bundle activeSubscription = purchaseActivity.getOwnedPurchases();
		if (activeSubscription == null) {
			// The status is reset to 0 only when the bundle is null; with a nonzero response code
			// it keeps its earlier value.
			AppState.subscriptionStatus = 0;
			return null;
		}
		int responseCode = activeSubscription.getInt("RESPONSE_CODE");
		// 0 is the billing API's success code; any other code leaves the status untouched.
		if (responseCode == 0) {
			ArrayList<String> purchaseDataList;
			ArrayList<String> purchaseItemList;
			ArrayList<String> purchaseSignatureList;
			String continuationToken;
			purchaseItemList = activeSubscription.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
			purchaseDataList = activeSubscription.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
			purchaseSignatureList = activeSubscription.getStringArrayList("INAPP_DATA_SIGNATURE");
			continuationToken = activeSubscription.getString("INAPP_CONTINUATION_TOKEN");
			// The item and data lists are read in step by index. Unknown SKUs change nothing, and
			// when several known SKUs are owned the last one wins: monthly followed by yearly
			// leaves the yearly status.
			for (int i = 0; i < purchaseDataList.size(); ++i) {
				String purchaseData = purchaseDataList.get(i);
				String sku = purchaseItemList.get(i);
				if (sku.equals(AppState.firstSubscriptionSku)) {
					//Monthly subscription
					AppState.subscriptionStatus = AppState.firstSubscriptionStatus;										
				} else if (sku.equals(AppState.secondSubscriptionSku)) {
					AppState.subscriptionStatus = AppState.secondSubscriptionStatus;										
				}
			}
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// Only the final status picks the message, so a nonzero status left over from earlier also
		// counts as a restore success.
		if (AppState.subscriptionStatus == 0) {
			//show failure
			purchaseActivity.showRestoreFailure();
		} else {
			//show success
			purchaseActivity.showRestoreSuccess();
		}
	}
}
