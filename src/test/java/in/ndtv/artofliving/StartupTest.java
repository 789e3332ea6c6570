/*
 * Covers launch: the purchase check, the config that fills the menu, one-time device registration,
 * push notifications and config parsing. Each test starts from AppHost.prepare, which starts the
 * feed server whose request log registerRequests reads, while gcmPreferences reads the
 * SplashScreen preferences where the registration id and app version are kept.
 */
package in.ndtv.artofliving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.android.vending.billing.StandInBillingService;

import feedserver.FeedServer;

import in.ralnedex.artofliving.fragments.HomeFragment;
import in.ralnedex.artofliving.model.Group;
import in.ralnedex.artofliving.model.Section;
import in.ralnedex.artofliving.utils.AppState;
import in.ralnedex.artofliving.utils.UserUtils;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
	/**
	 * The billing service bound by prepare; owning a SKU on it before start decides what the
	 * purchase check finds.
	 */
	private StandInBillingService billing;
	private Application app;

	@Before
	public void setUp() {
		billing = AppHost.prepare();
		app = RuntimeEnvironment.getApplication();
	}

	private List<String> registerRequests() {
		String deviceId = UserUtils.getDeviceId(app);
		// Keeps only registration requests for this install's id; the trailing & stops a longer id
		// that begins with the same characters from matching.
		return FeedServer.requests().stream().map(r -> r.uri)
				.filter(uri -> uri.contains("deviceregister.php?device_id=" + deviceId + "&"))
				.collect(Collectors.toList());
	}

	private SharedPreferences gcmPreferences() {
		return app.getSharedPreferences("SplashScreen", Context.MODE_PRIVATE);
	}

	/** The purchase check reads the owned subscription, then the config fills the menu of MainActivity. */
	@Test
	@Config(qualifiers = "h1000dp")
	public void startChecksPurchasesLoadsConfigAndShowsMain() {
		// Owned before start so the check run during launch finds the monthly SKU.
		billing.ownForTest(AppState.firstSubscriptionSku);
		MainActivity main = AppHost.start();
		assertEquals(AppState.firstSubscriptionStatus, AppState.subscriptionStatus);
		assertTrue(AppHost.content(main) instanceof HomeFragment);
		main.findViewById(R.id.switch_menu).performClick();
		// The tall-screen qualifier lets the menu lay out all twelve rows, since shownTexts only
		// sees rows the list has created.
		assertEquals(List.of("ART OF LIVING", "SADHANA", "CONNECT", "KNOWLEDGE", "MEDITATION", "AYURVEDA",
				"WATCH", "LISTEN", "YOGA", "ABOUT", "MY PLAYLIST", "FAVOURITE"),
				AppHost.shownTexts(main.findViewById(R.id.sliding_menu)));
	}

	/** The token is sent with the device id and stored; a second start does not register again. */
	@Test
	public void startRegistersDeviceOnce() {
		AppHost.start();
		String token = gcmPreferences().getString("registration_id", "");
		assertFalse(token.isEmpty());
		// The supplier answers null while no request is logged, so waitFor keeps looping until
		// registration has been sent.
		List<String> sent = AppHost.waitFor(() -> registerRequests().isEmpty() ? null : registerRequests());
		assertEquals(1, sent.size());
		// The URI is the assertion message, so a failure shows what was sent.
		assertTrue(sent.get(0), sent.get(0).endsWith("&device_token=" + token + "&device_name=android"));

		AppHost.start();
		// The stored token makes the second start skip registration, so the count stays at one.
		assertEquals(1, registerRequests().size());
	}

	/** A push reaches GCMIntentService through the manifest's receiver and posts its text, opening the splash. */
	@Test
	public void pushMessagePostsNotificationThatOpensSplash() throws Exception {
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
				.putExtra("message", "Satsang tonight at 7").putExtra("img_url", "http://img.example/p.jpg"));
		// Idles the main looper once so the broadcast reaches the receiver before the started
		// service is read.
		AppHost.waitFor(() -> true);
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(GCMIntentService.class.getName(), service.getComponent().getClassName());
		// Resolving through the package manager checks that the manifest declares the service, not
		// just that an intent named it.
		assertEquals(GCMIntentService.class.getName(),
				app.getPackageManager().resolveService(service, 0).serviceInfo.name);
		Robolectric.buildService(GCMIntentService.class, service).create().startCommand(0, 1);

		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Waits for the notification posted under id 0.
		Notification notification = AppHost.waitFor(() -> shadowOf(manager).getNotification(0));
		assertEquals("Satsang tonight at 7", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("Satsang tonight at 7",
				notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
		// Firing the content intent must start SplashScreen.
		notification.contentIntent.send();
		assertEquals(SplashScreen.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	/** Config rules: facebook/twitter sections are not listed, recipe subsections are attached, and a
	 * registration id stored under another app version is dropped, so the device registers again. */
	@Test
	public void configRulesAndRegistrationDroppedOnVersionChange() {
		// Version 0 differs from the version 1 the app stores after registering, so the stored
		// token counts as stale.
		gcmPreferences().edit().putString("registration_id", "old-token").putInt("appVersion", 0).commit();
		AppHost.start();
		AppHost.waitFor(() -> !registerRequests().isEmpty());
		assertFalse(registerRequests().get(0).contains("old-token"));
		assertEquals(1, gcmPreferences().getInt("appVersion", 0));

		// navigations follows the menu order, so index 2 is CONNECT and index 5 is AYURVEDA.
		Group connect = SplashScreen.navigations.get(2);
		assertEquals(List.of("Schedules", "Centres", "Ask a Question", "What Bothers You", "Live Radio"),
				connect.getItems().stream().map(Section::getTitle).collect(Collectors.toList()));
		Section recipes = SplashScreen.navigations.get(5).getItems().get(0);
		assertEquals("Drinks", recipes.getItems().get(1).getTitle());
		// A subsection's text holds its feed address.
		assertEquals("http://feeds.example/recipes/soups.json", recipes.getItems().get(0).getText());
		assertEquals("http://feeds.example/schedule/events.xml", SplashScreen.scheduleUrl);
	}
}
