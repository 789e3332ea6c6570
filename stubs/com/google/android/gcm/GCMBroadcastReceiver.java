// Stand-in for the GCM client library's GCMBroadcastReceiver (gcm.jar): hands a push intent to the app's
// <package>.GCMIntentService by starting that service with the intent's action and extras.
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GCMBroadcastReceiver extends BroadcastReceiver {
	@Override
	public final void onReceive(Context context, Intent intent) {
		Intent serviceIntent = new Intent(intent.getAction());
		serviceIntent.putExtras(intent);
		serviceIntent.setClassName(context, context.getPackageName() + ".GCMIntentService");
		context.startService(serviceIntent);
	}
}
