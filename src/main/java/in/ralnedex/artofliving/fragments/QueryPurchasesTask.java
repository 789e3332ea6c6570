/*
 * Reads the user's owned in-app purchases from the billing service on a worker thread and maps
 * them to AppState.subscriptionStatus. Back on the main thread, it shows the restore success or
 * failure view. A missing bundle sets the status to 0, and a matching sku copies its configured
 * status.
 */
package in.ralnedex.artofliving.fragments;

import android.os.AsyncTask;
import android.os.Bundle;

import in.ralnedex.artofliving.utils.AppState;

import java.util.ArrayList;

class QueryPurchasesTask extends AsyncTask<Void, Void, Void> {
    final PurchaseFragment fragment;

    QueryPurchasesTask(PurchaseFragment fragment) {
        this.fragment = fragment;
    }

    protected Void queryPurchases(Void[] params) {
        Bundle bundle = this.fragment.getOwnedPurchases();
        if (bundle == null) {
            AppState.subscriptionStatus = 0;
        } else if (bundle.getInt("RESPONSE_CODE") == 0) {
            ArrayList<String> itemList = bundle
                    .getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
            ArrayList<String> dataList = bundle
                    .getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            bundle.getStringArrayList("INAPP_DATA_SIGNATURE");
            bundle.getString("INAPP_CONTINUATION_TOKEN");
            // The item and data lists are read in parallel by index. When both subscription skus
            // are owned, the one later in the list sets the final status.
            for (int j = 0; j < dataList.size(); j++) {
                String purchaseData = dataList.get(j);
                String sku = itemList.get(j);
                if (sku.equals(AppState.firstSubscriptionSku))
                    AppState.subscriptionStatus = AppState.firstSubscriptionStatus;
                else if (sku.equals(AppState.secondSubscriptionSku))
                    AppState.subscriptionStatus = AppState.secondSubscriptionStatus;
            }
        }
        return null;
    }

    protected void showPurchaseState(Void result) {
        super.onPostExecute(result);
        // A status of 0 after the query means no recognised subscription was found.
        if (AppState.subscriptionStatus == 0)
            this.fragment.showRestoreFailure();
        else
            this.fragment.showRestoreSuccess();
    }

    @Override
    protected Void doInBackground(Void[] params) {

        return queryPurchases(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showPurchaseState(result);
    }
}
