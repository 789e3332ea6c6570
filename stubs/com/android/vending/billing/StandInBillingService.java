// Stand-in for the Play Store's in-app billing v3 service binder. It answers unpaid: getPurchases lists nothing
// owned and getBuyIntent buys nothing (it answers 1, user cancelled, with no BUY_INTENT). Only a test's own call
// to ownForTest makes a SKU owned.
package com.android.vending.billing;

import android.os.Bundle;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class StandInBillingService extends IInAppBillingService.Stub {
	private static final int BILLING_RESPONSE_RESULT_OK = 0;
	private static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
	private final List<String> ownedSkus = new ArrayList<String>();
	private final List<String> buyRequests = new ArrayList<String>();

	@Override
	public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
			String developerPayload) {
		buyRequests.add(sku);
		Bundle bundle = new Bundle();
		bundle.putInt("RESPONSE_CODE", BILLING_RESPONSE_RESULT_USER_CANCELED);
		return bundle;
	}

	@Override
	public synchronized Bundle getPurchases(int apiVersion, String packageName, String type,
			String continuationToken) {
		ArrayList<String> itemList = new ArrayList<String>();
		ArrayList<String> dataList = new ArrayList<String>();
		ArrayList<String> signatureList = new ArrayList<String>();
		for (String sku : ownedSkus) {
			itemList.add(sku);
			dataList.add("{\"productId\":" + JSONObject.quote(sku) + ",\"packageName\":"
					+ JSONObject.quote(packageName) + ",\"purchaseState\":0}");
			signatureList.add("");
		}
		Bundle bundle = new Bundle();
		bundle.putInt("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK);
		bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", itemList);
		bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", dataList);
		bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatureList);
		return bundle;
	}

	/** For tests only: records the SKU as owned, so getPurchases lists it from then on. */
	public synchronized void ownForTest(String sku) {
		ownedSkus.add(sku);
	}

	/** For tests: the SKUs getBuyIntent was asked for, oldest first (a copy). */
	public synchronized List<String> getBuyRequests() {
		return new ArrayList<String>(buyRequests);
	}
}
