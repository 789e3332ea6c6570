package in.ndtv.artofliving;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.vending.billing.StandInBillingService;
import com.androidquery.callback.AjaxCallback;

import feedserver.FeedServer;

import in.ralnedex.artofliving.utils.AppState;
import in.ralnedex.network.volley.QueueHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** The host's part of a run: what the phone and its Play Store would give the app, and a way to wait for it. */
public final class AppHost {
	static final String BILLING_BIND = "com.android.vending.billing.InAppBillingService.BIND";

	private AppHost() {
	}

	/** Feed server as the proxy, the billing stand-in bound to the billing action, the feeds' media known to the player. */
	public static StandInBillingService prepare() {
		// A new process: the app's static state starts empty, as it does on a phone.
		AppState.subscriptionStatus = 0;
		AppState.playlistCount = 0;
		MainApplication.mediaPlayer = null;
		MainApplication.nowPlayingTitle = "";
		// No image load left from an earlier run holds up a new one of the same address.
		AjaxCallback.cancel();
		FeedServer.start();
		StandInBillingService billing = new StandInBillingService();
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
				new Intent(BILLING_BIND).setPackage("com.android.vending"),
				new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService"),
				billing);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 0));
		return billing;
	}

	/** Launches the launcher activity and follows it until MainActivity shows the home screen. */
	public static MainActivity start() {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		Intent next = waitFor(() -> shadowOf(splash).getNextStartedActivity());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		waitFor(() -> main.findViewById(R.id.progress).getVisibility() != View.VISIBLE);
		return main;
	}

	/** The fragment MainActivity shows in its content frame. */
	public static Fragment content(MainActivity main) {
		return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	/** Runs the main looper until the app's Volley queue has no request in flight. */
	public static void settle() {
		Set<?> current = ReflectionHelpers.getField(QueueHolder.getQueue(), "mCurrentRequests");
		waitFor(() -> {
			synchronized (current) {
				return current.isEmpty();
			}
		});
	}

	/** Runs the main looper until the supplier gives a value other than null or false. */
	public static <T> T waitFor(Supplier<T> condition) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			T value = condition.get();
			if (value != null && !Boolean.FALSE.equals(value)) {
				return value;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The texts of the text views that are shown under the view, in tree order. */
	public static List<String> shownTexts(View view) {
		return shownTexts(view, false);
	}

	/** As above; when onScreen, only views inside the screen count (not a pager's pages beside the current one). */
	public static List<String> shownTexts(View view, boolean onScreen) {
		List<String> texts = new ArrayList<>();
		collectTexts(view, texts, onScreen);
		return texts;
	}

	private static void collectTexts(View view, List<String> out, boolean onScreen) {
		if (!view.isShown() || (onScreen && !view.getGlobalVisibleRect(new Rect()))) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collectTexts(group.getChildAt(i), out, onScreen);
			}
		}
	}
}
