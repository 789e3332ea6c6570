// Stand-in for Google Play services' GoogleCloudMessaging, a push service: register gives a registration id,
// made once per install and kept in the app's shared preferences.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {
	private static final String PREFERENCES = "com.google.android.gms.gcm.StandIn";
	private static final String REGISTRATION_ID = "registration_id";
	private static GoogleCloudMessaging instance;
	private final Context context;

	private GoogleCloudMessaging(Context context) {
		this.context = context;
	}

	public static synchronized GoogleCloudMessaging getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleCloudMessaging(context.getApplicationContext());
		}
		return instance;
	}

	public synchronized String register(String... senderIds) throws IOException {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		String registrationId = preferences.getString(REGISTRATION_ID, null);
		if (registrationId == null) {
			registrationId = "APA91b-stand-in-" + UUID.randomUUID();
			preferences.edit().putString(REGISTRATION_ID, registrationId).commit();
		}
		return registrationId;
	}
}
