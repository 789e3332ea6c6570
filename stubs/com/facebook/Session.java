// Stand-in for the Facebook Android SDK 3 Session, a sign-in service: the session opens at once as a signed-in
// stand-in user with a fixed access token, and a request for new permissions grants them at once.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Session {
	private static final String ACCESS_TOKEN = "STAND_IN_ACCESS_TOKEN";
	private static Session activeSession;
	private final List<String> permissions = new ArrayList<String>();

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static final class NewPermissionsRequest {
		final List<String> permissions;
		StatusCallback callback;

		public NewPermissionsRequest(Activity activity, List<String> permissions) {
			this.permissions = permissions;
		}

		public NewPermissionsRequest setCallback(StatusCallback callback) {
			this.callback = callback;
			return this;
		}
	}

	private Session() {
		permissions.add("public_profile");
	}

	public static synchronized Session getActiveSession() {
		return activeSession;
	}

	/** Opens (or keeps) the active session and, as the SDK does, reports OPENED to the callback on the main thread. */
	public static Session openActiveSession(Activity activity, boolean allowLoginUI, final StatusCallback callback) {
		final Session session = openActiveSessionFromCache(activity);
		if (callback != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					callback.call(session, SessionState.OPENED, null);
				}
			});
		}
		return session;
	}

	/** The stand-in user's token is always cached, so this always gives an opened session. */
	public static synchronized Session openActiveSessionFromCache(Context context) {
		if (activeSession == null) {
			activeSession = new Session();
		}
		return activeSession;
	}

	/** No login screen is ever started, so there is no result to take. */
	public boolean onActivityResult(Activity currentActivity, int requestCode, int resultCode, Intent data) {
		return false;
	}

	public String getAccessToken() {
		return ACCESS_TOKEN;
	}

	public boolean isOpened() {
		return true;
	}

	public synchronized List<String> getPermissions() {
		return new ArrayList<String>(permissions);
	}

	/** Grants the permissions at once and calls the request's callback on the calling thread. */
	public void requestNewPublishPermissions(NewPermissionsRequest newPermissionsRequest) {
		synchronized (this) {
			for (String permission : newPermissionsRequest.permissions) {
				if (!permissions.contains(permission)) {
					permissions.add(permission);
				}
			}
		}
		if (newPermissionsRequest.callback != null) {
			newPermissionsRequest.callback.call(this, SessionState.OPENED_TOKEN_UPDATED, null);
		}
	}
}
