package in.ralnedex.artofliving.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Ids of this install and of the signed-in Facebook user, kept in shared preferences.
 */
public class UserUtils {

	private static final String PREFERENCES = "user";
	private static final String DEVICE_ID = "device_id";
	private static final String USER_ID = "user_id";

	/**
	 * A random id made on the first call and kept, so it stays the same for this install.
	 */
	public static String getDeviceId(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		String deviceId = preferences.getString(DEVICE_ID, null);
		if (deviceId == null) {
			deviceId = UUID.randomUUID().toString();
			preferences.edit().putString(DEVICE_ID, deviceId).commit();
		}
		return deviceId;
	}

	public static void saveUserId(Context context, String userId) {
		context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
				.putString(USER_ID, userId).commit();
	}

	/**
	 * The id saved by saveUserId, or null before any sign-in.
	 */
	public static String getUserId(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(USER_ID, null);
	}

}
