/*
 * Reads the user's owned subscriptions off the main thread and records the result in the shared
 * AppState.subscriptionStatus. It then starts loading the config XML on the main thread. It is
 * started when the billing service connects, so the config load always follows the purchase check.
 */
package in.ndtv.artofliving;

import android.os.AsyncTask;
import android.os.Bundle;

import java.util.ArrayList;

import in.ralnedex.artofliving.utils.AppState;

class PurchaseCheckTask extends AsyncTask<Void, Void, Void> {
	final SplashScreen activity;
	
	PurchaseCheckTask(SplashScreen splash_screen) {
		activity = splash_screen;
	}
	
	@Override
	protected Void doInBackground(Void... params) {

		Bundle bundle = activity.getPurchases();
		// getPurchases returns null when the remote call throws; that case counts as not
		// subscribed.
		if (bundle == null) { // User is not subscribed
			AppState.subscriptionStatus = 0;
		} else {

			int responseCode = bundle.getInt("RESPONSE_CODE");
			// Only response code 0 reads the lists; any other code leaves the status as it was.
			if (responseCode == 0) {

				ArrayList<String> ownedSkus = bundle
						.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
				ArrayList<String> purchaseDataList = bundle
						.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
				ArrayList<String> signatureList = bundle
						.getStringArrayList("INAPP_DATA_SIGNATURE");

				String continuationToken = bundle
						.getString("INAPP_CONTINUATION_TOKEN");

				// The SKU and data lists are read at the same index. If several SKUs match, the
				// last match in the list sets the status.
				for (int i = 0; i < purchaseDataList.size(); ++i) {
					String purchaseData = purchaseDataList.get(i);
					String sku = ownedSkus.get(i);

					if (sku.equals(AppState.firstSubscriptionSku)) {
						AppState.subscriptionStatus = AppState.firstSubscriptionStatus;
					} else if (sku.equals(AppState.secondSubscriptionSku)) {
						AppState.subscriptionStatus = AppState.secondSubscriptionStatus;
					}
				}
			}

		}

		return null;

	}
	
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		activity.loadConfigXml();
	}
}
