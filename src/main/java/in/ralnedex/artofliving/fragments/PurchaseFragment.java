/*
 * Subscription screen built on the Play Store In-app Billing service (IInAppBillingService, API
 * version 3). onCreateView binds subscriptionConnection to the billing service. The purchase and
 * query methods then call through billingService, which has to be non-null by then. The Subscribe
 * button passes the root view to PlanSelectionListener, which can read the chosen radio option,
 * and the close and restore buttons use their own listener classes. Restore outcomes are shown in
 * dialogs that cannot be cancelled.
 */
package in.ralnedex.artofliving.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.vending.billing.IInAppBillingService;

import in.ralnedex.artofliving.listeners.LoadCallback;
import in.ralnedex.artofliving.utils.AppState;
import in.ndtv.artofliving.R;

public class PurchaseFragment extends Fragment {
	/**
	 * The key under which a getBuyIntent response bundle carries the PendingIntent that launches
	 * the purchase.
	 */
	private String buyIntentKey = "BUY_INTENT";
	Activity activity;
	RadioGroup subscriptionGroup;
	RadioButton subscriptionOption;
	Button subscribeButton;
	Button closeButton;
	Button restoreButton;
	String skuName;
	LoadCallback listener;
	IInAppBillingService billingService;

	/**
	 * The listener is kept only in a field and not in the arguments, so a fragment the system
	 * recreates with the no-argument constructor has a null listener.
	 */
	public static PurchaseFragment newInstance(LoadCallback listener) {
		PurchaseFragment fragment = new PurchaseFragment();
		fragment.listener = listener;
		return fragment;
	}

	ServiceConnection billingConnection = new BillingBindAndQueryConnection(
			this);
	/**
	 * subscriptionConnection is the connection bound in onCreateView and unbound in onDestroy.
	 */
	ServiceConnection subscriptionConnection = new BillingServiceConnection(
			this);

	/**
	 * The dialog cannot be cancelled, so it closes only through OK, which is handled by
	 * DismissRetryListener.
	 */
	public void showRestoreSuccess() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				activity);

		alertDialogBuilder.setTitle("Purchase Restore");

		// set dialog message
		alertDialogBuilder
				.setMessage(
						activity.getResources().getString(
								R.string.restore_success))
				.setCancelable(false)
				.setPositiveButton("OK", new DismissRetryListener(this));
		AlertDialog alertDialog = alertDialogBuilder.create();
		// show it
		alertDialog.show();
	}

	/**
	 * Same layout as the success dialog, but the OK button goes to DismissRefreshListener.
	 */
	public void showRestoreFailure() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				activity);

		alertDialogBuilder.setTitle("Purchase Restore");

		// set dialog message
		alertDialogBuilder
				.setMessage(
						activity.getResources().getString(R.string.restore_fail))
				.setCancelable(false)
				.setPositiveButton("OK", new DismissRefreshListener(this));
		AlertDialog alertDialog = alertDialogBuilder.create();
		// show it
		alertDialog.show();

	}

	/**
	 * Asks for a "subs" buy intent for AppState.firstSubscriptionSku with a null developer
	 * payload. The purchase flow starts only when RESPONSE_CODE is 0. The flow starts on the
	 * activity, so the result with request code 1001 goes to the host activity's onActivityResult.
	 * Any exception, including a null billingService, is printed and swallowed, and nothing is
	 * shown to the user.
	 */
	protected void launchFirstSubscription() {
		Bundle buyIntentBundle;
		try {
			buyIntentBundle = billingService.getBuyIntent(3, getActivity()
					.getPackageName(), AppState.firstSubscriptionSku, "subs", null);
			PendingIntent pendingIntent = buyIntentBundle
					.getParcelable(buyIntentKey);
			if (buyIntentBundle.getInt("RESPONSE_CODE") == 0) {
				getActivity().startIntentSenderForResult(
						pendingIntent.getIntentSender(), 1001, new Intent(),
						0, 0, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Identical to launchFirstSubscription except for the SKU. Both use request code 1001, so the
	 * result cannot tell them apart by code.
	 */
	protected void launchSecondSubscription() {
		Bundle buyIntentBundle;
		try {
			buyIntentBundle = billingService.getBuyIntent(3, getActivity()
					.getPackageName(), AppState.secondSubscriptionSku, "subs", null);
			PendingIntent pendingIntent = buyIntentBundle
					.getParcelable(buyIntentKey);
			if (buyIntentBundle.getInt("RESPONSE_CODE") == 0) {
				getActivity().startIntentSenderForResult(
						pendingIntent.getIntentSender(), 1001, new Intent(),
						0, 0, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The continuation token is null, so this returns only the first page of owned subscriptions.
	 * It returns null when the remote call fails. Only RemoteException is caught, so a null
	 * billingService throws to the caller.
	 */
	public Bundle getOwnedPurchases() {
		Bundle ownedItems = null;
		try {
			ownedItems = billingService.getPurchases(3, getActivity()
					.getPackageName(), "subs", null);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ownedItems;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.activity_purchase, null);
		subscriptionGroup = (RadioGroup) rootView
				.findViewById(R.id.radioSubscription);
		subscribeButton = (Button) rootView.findViewById(R.id.subscribe);
		closeButton = (Button) rootView.findViewById(R.id.close);
		restoreButton = (Button) rootView.findViewById(R.id.restore);
		// setPackage makes the intent explicit, which bindService requires on Android 5.0 and
		// later. A new bind is made each time the view is built, but onDestroy unbinds once.
		getActivity().bindService(
				new Intent(
						"com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
				subscriptionConnection, Context.BIND_AUTO_CREATE);
		subscribeButton.setOnClickListener(new PlanSelectionListener(this,
				rootView));
		closeButton.setOnClickListener(new SubscribeClickListener(this));
		restoreButton.setOnClickListener(new BindBillingClickListener(this));

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The unbind depends on billingService being set, not on whether bindService was called.
		if (billingService != null) {
			activity.unbindService(subscriptionConnection);
		}
	}
}
