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
	protected void a(Context context, Intent data) {
		try {
			String message = data.getStringExtra("message");
			data.getStringExtra("img_url");
			Intent intent = new Intent(context, SplashScreen.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
					intent, 0);
			NotificationManager nm = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);

			// Build the notification
			android.support.v4.app.am builder = new android.support.v4.app.am(this)
					.a(R.drawable.ic_launcher).a("Art Of Living")
					.b(message).b(1)
					.b(2)
					.b(4)
					.b(16).a(true)
					.a(contentIntent);

			android.support.v4.app.al s = new android.support.v4.app.al();
			s.a(message);

			builder.a(s);
			Notification notif = builder.a();
			nm.notify(0, notif);

		} catch (Exception e) {
			System.out.println("---------------> " + e.toString());
		}
	}

	@Override
	protected void b(Context context, String value) {
	}

	@Override
	protected void c(Context context, String value) {
	}

	@Override
	protected void d(Context context, String value) {

	}

}
