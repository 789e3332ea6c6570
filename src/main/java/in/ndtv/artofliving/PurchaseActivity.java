/*
 * Offers subscription plans through the Google Play in-app billing service, using API version 3
 * and item type "subs". onCreate binds to the billing service, and the buy, restore and
 * owned-purchase calls all go through the service field, which must hold the bound interface
 * before any of them runs. A purchase starts the Play purchase screen under request 1001.
 * onActivityResult then maps the returned productId onto AppState.currentPlan and closes this
 * screen. Restore queries owned subscriptions and either sets a plan or shows a failure dialog.
 */
package in.ndtv.artofliving;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.vending.billing.IInAppBillingService;

import java.util.List;

import in.ralnedex.artofliving.utils.AppState;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseActivity extends Activity {
	Button  subscribeButton,
			closeButton,
			restoreButton;
	RadioGroup subscriptionGroup;
	RadioButton radioButton;
	IInAppBillingService service;


	String selectedSku;
	/**
	 * The Bundle key under which getBuyIntent returns the PendingIntent for the purchase screen.
	 */
	private String buyIntentKey = "BUY_INTENT";

	class PlanSelectionClickListener implements OnClickListener {

		private PurchaseActivity activity;

		public PlanSelectionClickListener(PurchaseActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// The checked button's label decides the plan: "Plan 1" selects planOne and any other
			// label selects planTwo. The plan is set without going through billing, and the screen
			// then closes.
			int selectedRadioButtonId = subscriptionGroup
					.getCheckedRadioButtonId();
			radioButton = (RadioButton) findViewById(selectedRadioButtonId);
			if (radioButton.getText().equals("Plan 1")) {
				AppState.currentPlan = AppState.planOne;
				finish();

			} else {
				AppState.currentPlan = AppState.planTwo;
				finish();

			}
		}

	}
	protected void buySubscription(){
		try {

			// Asks billing for a purchase intent for the first SKU, with no developer payload.
			// Only RESPONSE_CODE 0 launches the purchase screen, whose result returns under
			// request 1001. Other codes and any exception leave the screen as it is.
			Bundle buyIntentBundle = service.getBuyIntent(3, getPackageName(),
							AppState.firstSubscriptionSku, "subs", null);
					PendingIntent pendingIntent = buyIntentBundle
							.getParcelable(buyIntentKey);

					if ((buyIntentBundle.getInt("RESPONSE_CODE")) == 0) {
						startIntentSenderForResult(pendingIntent.getIntentSender(),
								1001, new Intent(), 0, 0, 0);
					}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * The dialog cannot be cancelled, so its OK listener decides what happens next. The success
	 * dialog uses the error-dialog listener, while the failure dialog uses the retry listener.
	 */
	public void showRestoreSuccess(){

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder
					.setTitle("Purchase Restore");
					builder
					.setMessage(getResources().getString(R.string.restore_success))
					.setCancelable(false)
					.setPositiveButton("OK",
							new PurchaseErrorDialogListener(this));
			
			builder.create().show();
		

	}
	public void showRestoreFailure(){
		
		 AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder
					.setTitle("Purchase Restore");
					builder
					.setMessage(getResources().getString(R.string.restore_fail))
					.setCancelable(false)
					.setPositiveButton("OK",
							new PurchaseRetryDialogListener(this));
			
			builder.create().show();
		

	}
	
	/**
	 * Passed to bindService in onCreate and to unbindService in onDestroy.
	 */
	ServiceConnection alternateBillingConnection = new PurchaseServiceConnection(this);
			
		
	
	public Bundle getOwnedPurchases(){    
        Bundle ownedItems=null;
        try {
			// A null continuation token asks for the first page of owned subscriptions. On
			// RemoteException the method returns null.
			ownedItems = service.getPurchases(3, getPackageName(), "subs", (String) null);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
       
        return ownedItems;
    }
	
	protected void buyAlternateSubscription() {
		try {

			// Works like buySubscription but for the second SKU. Both use request 1001, so
			// onActivityResult tells them apart only by productId.
			Bundle buyIntentBundle = service.getBuyIntent(3, getPackageName(),
					AppState.secondSubscriptionSku, "subs", null);
			PendingIntent pendingIntent = buyIntentBundle
					.getParcelable(buyIntentKey);

			if ((buyIntentBundle.getInt("RESPONSE_CODE")) == 0) {
				startIntentSenderForResult(pendingIntent.getIntentSender(),
						1001, new Intent(), 0, 0, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	ServiceConnection billingConnection = new PurchaseServiceConnectionWithQuery(this);
		

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent result) {
		
		if (requestCode == 1001) {

			int responseCode = result.getIntExtra("RESPONSE_CODE", 0);
			String purchaseData = result.getStringExtra("INAPP_PURCHASE_DATA");
			String dataSignature = result
					.getStringExtra("INAPP_DATA_SIGNATURE");

		

			// Only a RESULT_OK result is parsed. For example, a productId equal to
			// firstSubscriptionSku sets planOne and closes the screen, while an unknown SKU leaves
			// it open.
			if (resultCode == RESULT_OK) {
				try {
					JSONObject jo = new JSONObject(purchaseData);
					String sku = jo.getString("productId");
					Log.e("IN_APP", ""+sku);
					if (sku == null) {
						return;
					}
					if (sku.equals(AppState.firstSubscriptionSku)) {
						AppState.currentPlan = AppState.planOne;
						finish();
					} else if (sku.equals(AppState.secondSubscriptionSku)) {
						AppState.currentPlan = AppState.planTwo;
						finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
	}
	class PurchaseCloseClickListener implements OnClickListener {

		private PurchaseActivity activity;

		public PurchaseCloseClickListener(PurchaseActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			Intent returnIntent = new Intent();
			// Closing without buying returns RESULT_CANCELED to the caller.
			setResult(RESULT_CANCELED, returnIntent);
			PurchaseActivity.this.finish();
		}

	}
	class BindBillingClickListener implements OnClickListener {

		private PurchaseActivity activity;

		public BindBillingClickListener(PurchaseActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			
				// If the query succeeds (code 0) and at least one subscription is owned, planTwo
				// is set whichever SKU it is, and the screen closes. An empty list does nothing,
				// and any other code shows the restore-failure dialog.
				Bundle ownedItems = getOwnedPurchases();
				 int response = ownedItems.getInt("RESPONSE_CODE");
			        if (response == 0){
			        	List ownedSkus = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");           
			            List purchaseDataList = ownedItems.
			            getStringArrayList("INAPP_PURCHASE_DATA_LIST");
			           
			            List signatureList = ownedItems.
			            getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
			            String continuationToken = ownedItems.
			            getString("INAPP_CONTINUATION_TOKEN");
			            
			            if(ownedSkus.size() > 0){
			            	
			            	AppState.currentPlan = AppState.planTwo;
			    			finish();
			    			}
			            
			           }
			        else{
			        	   AlertDialog.Builder builder = new AlertDialog.Builder(PurchaseActivity.this);
			      			builder
				    		  .setTitle("Purchase Restore");
							  builder
							 .setMessage(getResources().getString(R.string.restore_fail))
							 .setCancelable(false)
							 .setPositiveButton("OK",
							 new PurchaseRetryDialogListener(PurchaseActivity.this));
								
								builder.create().show();
						
			        }

		}

	}

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_purchase);

		subscriptionGroup = (RadioGroup) findViewById(R.id.radioSubscription);
		subscribeButton = (Button) findViewById(R.id.subscribe);
		closeButton = (Button) findViewById(R.id.close);
		restoreButton=(Button)findViewById(R.id.restore);
		
		// The intent names the Play Store package explicitly, because Android 5.0 and later reject
		// binding to a service through an implicit intent.
		Intent serviceIntent = new Intent(
				"com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
		this.bindService(serviceIntent, alternateBillingConnection,
				Context.BIND_AUTO_CREATE);
	

		// Each button gets a listener constructed with this activity.
		subscribeButton.setOnClickListener(new in.ndtv.artofliving.PlanSelectionClickListener(this));
		closeButton.setOnClickListener(new in.ndtv.artofliving.PurchaseCloseClickListener(this));
		restoreButton.setOnClickListener(new in.ndtv.artofliving.BindBillingClickListener(this));
		

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unbinds only when a service was obtained.
		if (service != null) {
			unbindService(alternateBillingConnection);
		}
	}

}
