/*
 * Turns each incoming push message into a status-bar notification that reopens SplashScreen when
 * tapped. onMessage reads the "message" extra and wraps a SplashScreen intent in a PendingIntent.
 * It then builds a notification that cancels itself when tapped, uses a big-text style so the full
 * message shows when expanded, and posts it. The registration, unregistration and error callbacks
 * do nothing.
 */
package in.ndtv.artofliving;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMBaseIntentService;

public class GCMIntentService extends GCMBaseIntentService {
	private static int notificationCount = 0;
	public static String TAG = "GCMIntentService";

	public GCMIntentService() {
		super("YOUR_GCM_SENDER_ID");
	}

	@Override
	protected void onMessage(Context context, Intent data) {
		try {
			String message = data.getStringExtra("message");
			data.getStringExtra("img_url");
			Intent intent = new Intent(context, SplashScreen.class);
			// CLEAR_TOP together with SINGLE_TOP makes a tap reuse a SplashScreen already at the
			// top of the task instead of stacking a new copy.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
					intent, 0);
			NotificationManager nm = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);

			// Build the notification
			android.support.v4.app.NotificationCompat.Builder builder = new android.support.v4.app.NotificationCompat.Builder(this)
					.setSmallIcon(R.drawable.ic_launcher).setContentTitle("Art Of Living")
					.setContentText(message).setDefaults(Notification.DEFAULT_SOUND)
					.setDefaults(Notification.DEFAULT_VIBRATE)
					.setDefaults(Notification.DEFAULT_LIGHTS)
					.setDefaults(16).setAutoCancel(true)
					.setContentIntent(contentIntent);

			android.support.v4.app.NotificationCompat.BigTextStyle bigTextStyle = new android.support.v4.app.NotificationCompat.BigTextStyle();
			bigTextStyle.bigText(message);

			builder.setStyle(bigTextStyle);
			Notification notif = builder.build();
			// The notification id is always 0, so each new message replaces the previous
			// notification instead of adding another.
			nm.notify(0, notif);

		} catch (Exception e) {
			// Any exception while building or posting is only printed to standard output, and that
			// message is never shown.
			System.out.println("---------------> " + e.toString());
		}
	}

	@Override
	protected void onError(Context context, String errorId) {
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {

	}

}
