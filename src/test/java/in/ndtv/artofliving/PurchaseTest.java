/*
 * Checks the subscribe screen that NEXT 10 opens from Q&A, and the restore rule that turns an
 * owned SKU into a subscription status. Buy and restore go to the StandInBillingService that
 * AppHost.prepare binds, so owning a SKU there decides what Restore reports.
 */
package in.ndtv.artofliving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.android.vending.billing.StandInBillingService;

import in.ralnedex.artofliving.utils.AppState;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The subscribe screen behind the Q&A NEXT 10 gate, and the purchase-check rules. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

	/** Clicks NEXT 10 and opens the purchase screen it asks for, with billing bound. */
	static PurchaseActivity next(MainActivity main, View questions) {
		questions.findViewById(R.id.mid_button).performClick();
		ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(1001, request.requestCode);
		PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class, request.intent).setup().get();
		// Waits until service is neither null nor false, which waitFor treats as not ready.
		AppHost.waitFor(() -> purchase.service);
		return purchase;
	}

	@Test
	public void purchaseScreenButtons() {
		StandInBillingService billing = AppHost.prepare();
		MainActivity main = AppHost.start();
		View questions = StoryTest.questions(main);
		ViewPager pager = (ViewPager) questions.findViewById(R.id.qna_pager);

		PurchaseActivity purchase = next(main, questions);
		// With no plan picked Subscribe buys the monthly SKU; after Yearly it buys the yearly one,
		// giving two buy requests in that order.
		purchase.findViewById(R.id.subscribe).performClick();
		purchase.findViewById(R.id.yearly).performClick();
		purchase.findViewById(R.id.subscribe).performClick();
		assertEquals(List.of(AppState.firstSubscriptionSku, AppState.secondSubscriptionSku), billing.getBuyRequests());
		// Nothing is owned, so Restore reports failure and the screen finishes.
		assertEquals(purchase.getString(R.string.restore_fail), StoryTest.restore(purchase.getWindow().getDecorView()));
		assertTrue(purchase.isFinishing());

		purchase = next(main, questions);
		purchase.findViewById(R.id.close).performClick();
		assertTrue(purchase.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(purchase).getResultCode());
		shadowOf(main).receiveResult(purchase.getIntent(), Activity.RESULT_CANCELED,
				shadowOf(purchase).getResultIntent());
		// A cancelled purchase leaves the pager at ten pages and the status at 0.
		assertEquals(10, pager.getAdapter().getCount());
		assertEquals(0, AppState.subscriptionStatus);

		billing.ownForTest(AppState.firstSubscriptionSku);
		purchase = next(main, questions);
		assertEquals(purchase.getString(R.string.restore_success), StoryTest.restore(purchase.getWindow().getDecorView()));
		// Once subscribed, NEXT 10 no longer opens the purchase screen but pages on to the next
		// set, which here has three questions.
		questions.findViewById(R.id.mid_button).performClick();
		assertEquals(3, pager.getAdapter().getCount());
	}

	/** Restore's check: no SKU and an unknown SKU leave the gates shut; the first and second SKU open them. */
	@Test
	public void purchaseCheckRules() {
		String[] owned = { null, AppState.firstSubscriptionSku, AppState.secondSubscriptionSku, "unknown_sku" };
		int[] status = { 0, AppState.firstSubscriptionStatus, AppState.secondSubscriptionStatus, 0 };
		for (int i = 0; i < owned.length; i++) {
			// prepare runs for each case and resets subscriptionStatus to 0, so no case inherits
			// the previous one's status.
			StandInBillingService billing = AppHost.prepare();
			if (owned[i] != null) {
				billing.ownForTest(owned[i]);
			}
			PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
			String shown = StoryTest.restore(purchase.getWindow().getDecorView());
			// The SKU is the assertion message, so a failure names the case; an unknown SKU gives
			// 0, the same as owning none.
			assertEquals(owned[i], status[i], AppState.subscriptionStatus);
			assertEquals(purchase.getString(status[i] == 0 ? R.string.restore_fail : R.string.restore_success), shown);
		}
	}
}
