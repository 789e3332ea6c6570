/*
 * Connects the billing service binding to the splash screen. Once the service is bound, it stores
 * the service interface on the activity and starts a purchase check. On disconnect, it clears that
 * reference.
 */
package in.ndtv.artofliving;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

class BillingServiceConnection implements ServiceConnection {
	final SplashScreen activity;

	BillingServiceConnection(SplashScreen splash_screen) {
		activity = splash_screen;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// PurchaseCheckTask reads this field through getPurchases, so it has to be set before the
		// task starts.
		activity.billingService = IInAppBillingService.Stub.asInterface(service);
		new PurchaseCheckTask(activity).execute();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		activity.billingService = null;
	}
}
