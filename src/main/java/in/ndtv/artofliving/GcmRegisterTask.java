/*
 * Registers the device for push messages in the background, sends the token to the app server,
 * saves it with the current app version and then opens the main screen. The raw AsyncTask type
 * makes params and result plain Objects; the result is a status string that is only logged.
 */
package in.ndtv.artofliving;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

public class GcmRegisterTask extends AsyncTask {
	final SplashScreen activity;
	public GcmRegisterTask(SplashScreen splash_screen){
		activity = splash_screen;
	}
	@Override
	protected Object doInBackground(Object... params) {
		String msg = "";
		try {
			if (activity.gcm == null) {
				activity.gcm = GoogleCloudMessaging
						.getInstance(activity.appContext);
			}
			activity.registrationId = activity.gcm.register("YOUR_GCM_SENDER_ID");
			msg = "Device registered, registration ID=" + activity.registrationId;
			// registerDevice only queues a network request, so the ID is saved whether or not the
			// server call succeeds.
			activity.registerDevice();
			// Persist the regID - no need to register again.
			activity.storeRegistrationId(activity.appContext, activity.registrationId);
			Log.i("GCMDemo", "push_notification"
					+ activity.registrationId);
		} catch (IOException ex) {
			msg = "Error :" + ex.getMessage();
		}
		return msg;
	}
	@Override
	protected void onPostExecute(Object result) {

		Log.e("GCMDemo", "" + result);
		// This runs after both success and IOException, so MainActivity opens either way.
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		super.onPostExecute(result);
	}
}
