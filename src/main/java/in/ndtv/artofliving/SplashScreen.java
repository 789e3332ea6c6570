/*
 * Drives app startup as a chain of callbacks. onCreate binds the billing service; its connection
 * runs PurchaseCheckTask, which calls loadConfigXml, whose listener fills the static navigation
 * fields and calls continueStartup. continueStartup checks Play Services, then either reuses a
 * stored push registration ID whose app version matches or runs GcmRegisterTask; both paths end by
 * starting MainActivity. The static fields are shared with other screens, and the registration ID
 * is kept in private SharedPreferences together with the app version code.
 */
package in.ndtv.artofliving;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import in.ralnedex.network.volley.QueueHolder;
import in.ralnedex.artofliving.model.Group;
import in.ralnedex.artofliving.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class SplashScreen extends Activity {
	Context appContext;
	String registrationId;
	public static String centerCities;
	public static String centersUrl;
	private RequestQueue requestQueue;
	/**
	 * Filled by ConfigResponseListener, with two fixed groups added last; it stays null until the
	 * config response has been parsed.
	 */
	public static ArrayList<Group> navigations;
	public static String pendingLink;
	public static HashMap<String, String> customApis;
	// The schedule section's url, set by ConfigHandler.
	public static String scheduleUrl;
	IInAppBillingService billingService;
	/**
	 * Created together with the activity; it sets billingService on connect and clears it on
	 * disconnect.
	 */
	ServiceConnection billingConnection = new BillingServiceConnection(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);
		requestQueue = QueueHolder.getQueue();
		// Android 5.0 and later reject implicit intents in bindService, hence the explicit
		// package. BIND_AUTO_CREATE starts the service if needed, and the whole startup chain
		// waits for onServiceConnected.
		Intent serviceIntent = new Intent(
				"com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
		bindService(serviceIntent, billingConnection, Context.BIND_AUTO_CREATE);

	}

	@Override
	public void onDestroy() {

		super.onDestroy();
		// The connection is unbound only while a service reference is held.
		if (billingService != null) {
			unbindService(billingConnection);
		}

	}

	/**
	 * Returns the saved ID, or an empty string when none is saved or it was saved under another
	 * app version. continueStartup treats an empty result as a need to register.
	 */
	private String getStoredRegistrationId(Context context) {
		final SharedPreferences prefs = getGcmPreferences(context);
		String registrationId = prefs.getString(PROPERTY_REG_ID, "");
		if (registrationId.isEmpty()) {
			Log.i("GCMDemo", "Registration not found.");
			return "";
		}
		// A stored ID is dropped once the app version has changed.
		int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION,
				Integer.MIN_VALUE);
		if (registeredVersion != getAppVersion(context)) {
			Log.i("GCMDemo", "App version changed.");
			return "";
		}
		return registrationId;
	}

	private static final String PROPERTY_REG_ID = "registration_id";
	private static final String PROPERTY_APP_VERSION = "appVersion";
	/**
	 * Request code passed to the Play Services error dialog.
	 */
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

	/**
	 * Saves the ID with the current version code so that getStoredRegistrationId can detect an
	 * upgrade. commit writes synchronously; GcmRegisterTask calls this from its background thread.
	 */
	final void storeRegistrationId(Context context, String regId) {
		final SharedPreferences prefs = getGcmPreferences(context);
		int appVersion = getAppVersion(context);
		Log.i("GCMDemo", "Saving regId on app version " + appVersion);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(PROPERTY_REG_ID, regId);
		editor.putInt(PROPERTY_APP_VERSION, appVersion);
		editor.commit();
	}

	/**
	 * Storing and looking up both use the same preference file, named after this class.
	 */
	private SharedPreferences getGcmPreferences(Context context) {
		return getSharedPreferences(SplashScreen.class.getSimpleName(),
				Context.MODE_PRIVATE);
	}

	/**
	 * Reads this package's versionCode; a missing package is rethrown as an unchecked exception.
	 */
	private static int getAppVersion(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException("Could not get package name: " + e);
		}
	}

	/**
	 * Fetches the config XML as a string through the shared queue. On success
	 * ConfigResponseListener continues startup; on failure the error is only logged.
	 */
	final void loadConfigXml() {
		StringRequest urlRequest = new StringRequest(Request.Method.GET,
				"http://drop.media.example/media/apps/config/test/devotion-app-android.xml",
				new ConfigResponseListener(this), new SplashErrorListener(this));
		requestQueue.add(urlRequest);
	}

	/**
	 * Returns true only when Play Services is ready. A fixable problem shows a dialog and an
	 * unfixable one finishes the activity; both return false.
	 */
	private boolean checkPlayServices() {
		int resultCode = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(this);
		if (resultCode != ConnectionResult.SUCCESS) {
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
				GooglePlayServicesUtil.getErrorDialog(resultCode, this,
						PLAY_SERVICES_RESOLUTION_REQUEST).show();
			} else {
				Log.i("GCMDemo", "This device is not supported.");
				finish();
			}
			return false;
		}
		return true;
	}

	GoogleCloudMessaging gcm;

	/**
	 * Sends the device ID and the push token as GET parameters, and both listeners only log. It
	 * reads registrationId, so it must run after that field is set, as GcmRegisterTask does.
	 */
	final void registerDevice() {
		String deviceTokenUrl = "http://acmeapps.example/cgi-bin/scripts/ClientApps/App/deviceregister.php?device_id="
				+ UserUtils.getDeviceId(this)
				+ "&device_token="
				+ registrationId
				+ "&device_name=android";
		JsonObjectRequest registerRequest = new JsonObjectRequest(
				Request.Method.GET, deviceTokenUrl, (org.json.JSONObject) null,
				new DeviceRegisterResponseListener(this),
				new DeviceRegisterErrorListener(this));
		QueueHolder.getQueue().add(registerRequest);
	}

	public void continueStartup() {
		// Set first because getStoredRegistrationId and GcmRegisterTask both use it.
		appContext = getApplicationContext();
		// Check device for Play Services APK. If check succeeds, proceed with
		// GCM registration.
		if (checkPlayServices()) {
			gcm = GoogleCloudMessaging
					.getInstance(SplashScreen.this);
			registrationId = getStoredRegistrationId(appContext);
			Log.e("GCMDemo", "push_notification" + registrationId);
			// An empty ID means none is stored or it is stale, so register in the background,
			// which opens MainActivity when done; otherwise open MainActivity right away.
			if (registrationId.isEmpty()) {
				new GcmRegisterTask(this).execute();
			} else {
				Intent intent = new Intent(SplashScreen.this,
						MainActivity.class);
				startActivity(intent);
			}
		} else {
			// Without Play Services startup ends here and MainActivity is not opened.
			Log.i("GCMDemo", "No valid Google Play Services APK found.");
		}
	}

	// Queries the owned subscriptions from the billing service.
	public Bundle getPurchases() {
		// Uses billing API version 3 with type subs and a null continuation token, which fetches
		// only the first page of owned items.
		Bundle ownedItems = null;
		try {
			// billingService is set by BillingServiceConnection before it starts
			// PurchaseCheckTask, the caller shown here.
			ownedItems = billingService.getPurchases(3, getPackageName(),"subs", null);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ownedItems;

	}

}
