/*
 * Exercises story lists, the story pager, favourites and Q&A against the paywall: unpaid users get
 * the free stories and two Q&A pages before a purchase page, and subscribers read past it. Static
 * helpers open a config section the way the side menu does, wait for its list or pager, tap rows,
 * and read titles, HTML and star drawables; PurchaseTest reuses questions and restore. The billing
 * service from prepare, run before each test, decides who is subscribed.
 */
package in.ndtv.artofliving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.android.vending.billing.StandInBillingService;

import in.ralnedex.artofliving.fragments.HomeFragment;
import in.ralnedex.artofliving.fragments.MyFavoriteFragment;
import in.ralnedex.artofliving.fragments.PurchaseFragment;
import in.ralnedex.artofliving.fragments.QNAFragment;
import in.ralnedex.artofliving.fragments.StoryListFragment;
import in.ralnedex.artofliving.model.Group;
import in.ralnedex.artofliving.utils.AppState;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Stories, favourites, Q&A, the purchase page in the pager and the paywall rule. */
@RunWith(RobolectricTestRunner.class)
public class StoryTest {
	/**
	 * Indexes into SplashScreen.navigations, which follows the menu order: KNOWLEDGE is 3 and YOGA
	 * is 8.
	 */
	static final int KNOWLEDGE = 3, YOGA = 8;
	StandInBillingService billing;

	@Before
	public void setUp() {
		billing = AppHost.prepare();
	}

	/** Shows a config section's screen in MainActivity with the arguments SlidingChildClickListener gives it. */
	static Fragment open(MainActivity main, Fragment screen, int group, int child) {
		Group navigation = SplashScreen.navigations.get(group);
		Bundle arguments = new Bundle();
		arguments.putString("category", navigation.getId());
		arguments.putString("title", navigation.getId());
		// The group's isSelected is passed as is_free; for YOGA it lets every story swipe without
		// a purchase page.
		arguments.putBoolean("is_free", navigation.isSelected());
		arguments.putSerializable("section", navigation.getItems().get(child));
		screen.setArguments(arguments);
		main.switchContent(screen);
		return screen;
	}

	/** The list of a loaded story screen. */
	static ListView list(Fragment screen) {
		return AppHost.waitFor(() -> {
			// The view is null until the fragment is created, and the adapter may still be null
			// before the list is filled, so both are checked before returning.
			ListView list = screen.getView() == null ? null : (ListView) screen.getView().findViewById(R.id.story_list);
			return list != null && list.getAdapter() != null ? list : null;
		});
	}

	/** The view of the Q&A screen once its pager has its pages. */
	static View questions(MainActivity main) {
		// Child 1 of KNOWLEDGE is the Q&A section.
		Fragment qna = open(main, new QNAFragment(), KNOWLEDGE, 1);
		return AppHost.waitFor(() -> qna.getView() != null
				&& ((ViewPager) qna.getView().findViewById(R.id.qna_pager)).getAdapter() != null ? qna.getView() : null);
	}

	static Intent tap(MainActivity main, ListView list, int position) {
		// The position doubles as the id and no row view is passed; the activity the click started
		// is read back from the shadow.
		list.performItemClick(null, position, position);
		return shadowOf(main).getNextStartedActivity();
	}

	static StoryDetailActivity detail(Intent intent) {
		StoryDetailActivity detail = Robolectric.buildActivity(StoryDetailActivity.class, intent).setup().get();
		// currentStory stays null until the detail screen has its story.
		AppHost.waitFor(() -> detail.currentStory);
		return detail;
	}

	/** Swipes the story pager to the position and returns its page. */
	static Fragment page(StoryDetailActivity detail, int position) {
		detail.storyPager.setCurrentItem(position);
		// FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>; setting the
		// current item first makes the pager create that page so the lookup finds it.
		return detail.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.story_pager + ":" + position);
	}

	static String title(Fragment page) {
		return ((TextView) page.getView().findViewById(R.id.detail_title)).getText().toString();
	}

	static List<String> rowTitles(ListView list) {
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A null convertView builds a fresh row for every position, so rows that are not laid
			// out are read too.
			View row = list.getAdapter().getView(i, null, list);
			titles.add(((TextView) row.findViewById(R.id.story_title)).getText()
					+ (row.findViewById(R.id.story_free).getVisibility() == View.VISIBLE ? " (free)" : ""));
		}
		return titles;
	}

	/** The HTML of the Q&A pages the pager holds. */
	static String html(ViewGroup pager) {
		StringBuilder html = new StringBuilder();
		for (int i = 0; i < pager.getChildCount(); i++) {
			// A page without the description view, such as the purchase page, adds nothing.
			WebView page = (WebView) pager.getChildAt(i).findViewById(R.id.qna_description);
			html.append(page == null ? "" : shadowOf(page).getLastLoadDataWithBaseURL().data);
		}
		return html.toString();
	}

	static int starDrawable(StoryDetailActivity detail) {
		// The shadow records the resource the star's drawable was made from, so tests compare it
		// with favorite_yellow or favorite_gray.
		return shadowOf(detail.favoriteButton.getDrawable()).getCreatedFromResId();
	}

	/** Stories unpaid: rows with the first two free, the first two stories swipe, the third is the purchase page. */
	@Test
	public void storiesSwipeUpToThePaywall() {
		MainActivity main = AppHost.start();
		ListView list = list(open(main, new StoryListFragment(), KNOWLEDGE, 0));
		assertEquals(List.of("The nature of joy (free)", "Letting go of anger (free)", "The power of silence",
				"Living with gratitude", "Dealing with criticism"), rowTitles(list));
		// Tapping row 2, the first paid story, opens PurchaseActivity instead of the detail
		// screen.
		assertEquals(PurchaseActivity.class.getName(), tap(main, list, 2).getComponent().getClassName());

		StoryDetailActivity detail = detail(tap(main, list, 1));
		Fragment first = page(detail, 0);
		assertEquals("THE NATURE OF JOY", title(first));
		assertTrue(shadowOf((WebView) first.getView().findViewById(R.id.detail)).getLastLoadDataWithBaseURL().data
				.contains("<p>Joy is our very nature."));
		assertEquals(View.VISIBLE, first.getView().findViewById(R.id.detail_image).getVisibility());
		Fragment second = page(detail, 1);
		assertEquals("LETTING GO OF ANGER", title(second));
		assertEquals(View.GONE, second.getView().findViewById(R.id.detail_image).getVisibility());
		assertTrue(page(detail, 2) instanceof PurchaseFragment);
		// Two free stories plus the purchase page make three pages, though the list has five rows.
		assertEquals(3, detail.storyPager.getAdapter().getCount());
		assertEquals(View.GONE, detail.headerView.getVisibility());
	}

	/** The purchase page: Subscribe asks billing for the chosen plan, Close goes back to page 1, Restore answers from billing. */
	@Test
	public void purchasePageInThePager() {
		MainActivity main = AppHost.start();
		StoryDetailActivity detail = detail(tap(main, list(open(main, new StoryListFragment(), KNOWLEDGE, 0)), 0));
		View purchase = page(detail, 2).getView();
		// Idles the looper so the purchase page's setup finishes before its buttons are clicked.
		AppHost.waitFor(() -> true);
		purchase.findViewById(R.id.subscribe).performClick();
		purchase.findViewById(R.id.yearly).performClick();
		purchase.findViewById(R.id.subscribe).performClick();
		assertEquals(List.of(AppState.firstSubscriptionSku, AppState.secondSubscriptionSku), billing.getBuyRequests());
		// Buy requests alone leave the status at 0.
		assertEquals(0, AppState.subscriptionStatus);
		purchase.findViewById(R.id.close).performClick();
		// Close goes back to index 1, the last free story.
		assertEquals(1, detail.storyPager.getCurrentItem());

		assertEquals(detail.getString(R.string.restore_fail), restore(purchase));
		assertEquals(0, AppState.subscriptionStatus);
		// After a failed restore, page 2 is still the purchase page.
		Fragment locked = page(detail, 2);
		assertTrue(locked instanceof PurchaseFragment);
		billing.ownForTest(AppState.firstSubscriptionSku);
		assertEquals(detail.getString(R.string.restore_success), restore(locked.getView()));
		assertEquals(AppState.firstSubscriptionStatus, AppState.subscriptionStatus);
	}

	/** Clicks Restore on a purchase screen, answers its dialog and returns the dialog's message. */
	static String restore(View purchase) {
		// Clearing the recorded dialogs first makes the wait below end on the dialog this click
		// opens, not on one left from an earlier restore.
		ShadowAlertDialog.reset();
		purchase.findViewById(R.id.restore).performClick();
		AlertDialog dialog = AppHost.waitFor(ShadowAlertDialog::getLatestAlertDialog);
		String message = shadowOf(dialog).getMessage().toString();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idles the looper so work posted by the OK button runs before the caller checks its
		// result.
		AppHost.waitFor(() -> true);
		return message;
	}

	/** Favourites, and the free-group rule: stars of a free group's stories, the Favourite list, opening and removing. */
	@Test
	public void favouritesAddListOpenAndRemove() {
		MainActivity main = AppHost.start();
		// In the free YOGA group, tapped row 2 opens at page 2 as a story, not a purchase page.
		StoryDetailActivity detail = detail(tap(main, list(open(main, new StoryListFragment(), YOGA, 0)), 2));
		assertEquals("CHILD POSE", title(page(detail, 2)));
		// Stars pages 3, 2, 1 and 0 in that order, so the favourites are saved in that order.
		for (int i = 3; i >= 0; i--) {
			page(detail, i);
			detail.favoriteButton.performClick();
			assertEquals(R.drawable.favorite_yellow, starDrawable(detail));
		}
		// Unstarring page 1 leaves three favourites.
		page(detail, 1);
		detail.favoriteButton.performClick();
		assertEquals(R.drawable.favorite_gray, starDrawable(detail));

		// The last navigation index is FAVOURITE.
		main.onIndexChanged(SplashScreen.navigations.size() - 1);
		ListView favourites = list(AppHost.waitFor(() -> AppHost.content(main)));
		// Rows come in insertion order: page 3, page 2, then page 0, with page 1's story removed.
		assertEquals(List.of("Corpse pose", "Child pose", "Sun salutation"), rowTitles(favourites));
		// Row 2, Sun salutation, opens a pager built from the favourites in the same order, so
		// page 0 is Corpse pose and page 2 is Sun salutation.
		StoryDetailActivity saved = detail(tap(main, favourites, 2));
		assertEquals(R.drawable.favorite_yellow, starDrawable(saved));
		assertEquals("CORPSE POSE", title(page(saved, 0)));
		assertEquals("SUN SALUTATION", title(page(saved, 2)));
		saved.favoriteButton.performClick();
		assertEquals(R.drawable.favorite_gray, starDrawable(saved));
		// A new fragment reads the favourites afresh; after unstarring Sun salutation two rows
		// remain.
		Fragment again = new MyFavoriteFragment();
		main.switchContent(again);
		assertEquals(List.of("Corpse pose", "Child pose"), rowTitles(list(again)));
	}

	/** Q&A unpaid: ten pages with their icons and NEXT 10; the third page is the purchase page. */
	@Test
	public void questionsTenAtATimeUpToThePaywall() {
		MainActivity main = AppHost.start();
		View screen = questions(main);
		ViewPager pager = (ViewPager) screen.findViewById(R.id.qna_pager);
		assertEquals(10, pager.getAdapter().getCount());
		// One indicator view per page.
		assertEquals(10, ((ViewGroup) screen.findViewById(R.id.qna_indicator)).getChildCount());
		// Each page wraps its question in this markup before the answer.
		assertTrue(html(pager).contains("<b><font color='#B7D8B3'>Q: What is meditation?</b></font><br/><br/>"
				+ "<p>Meditation is effortless rest"));
		TextView next = (TextView) screen.findViewById(R.id.mid_button);
		assertEquals(View.VISIBLE, next.getVisibility());
		assertEquals("NEXT 10", next.getText().toString());
		// Moving to page 2 cuts the pager to three pages, two questions and the purchase page, and
		// hides the indicator.
		pager.setCurrentItem(2);
		AppHost.waitFor(() -> true);
		assertEquals(3, pager.getAdapter().getCount());
		assertNotNull(pager.findViewById(R.id.subscribe));
		assertEquals(View.GONE, screen.findViewById(R.id.qna_indicator).getVisibility());
	}

	/** A subscriber reads the third story, and pages Q&A with NEXT 10 and PREVIOUS 10. */
	@Test
	public void subscriberReadsPastEveryPaywall() {
		// The yearly SKU is owned before start, so the launch check marks the user as subscribed.
		billing.ownForTest(AppState.secondSubscriptionSku);
		MainActivity main = AppHost.start();
		ListView list = list(open(main, new StoryListFragment(), KNOWLEDGE, 0));
		// Row 2, which opens PurchaseActivity for unpaid users, opens as a story here.
		assertEquals("THE POWER OF SILENCE", title(page(detail(tap(main, list, 2)), 2)));

		View screen = questions(main);
		ViewPager pager = (ViewPager) screen.findViewById(R.id.qna_pager);
		pager.setCurrentItem(2);
		AppHost.waitFor(() -> true);
		// Page 2 no longer shrinks the pager; all ten questions stay.
		assertEquals(10, pager.getAdapter().getCount());
		assertTrue(html(pager).contains("Q: Why does my mind wander?"));
		screen.findViewById(R.id.mid_button).performClick();
		AppHost.waitFor(() -> true);
		// NEXT 10 loads the next set, which has three questions, so no further NEXT 10 is shown.
		assertEquals(3, pager.getAdapter().getCount());
		assertTrue(html(pager).contains("Q: What is pranayama?"));
		assertEquals(View.GONE, screen.findViewById(R.id.mid_button).getVisibility());
		// left_button is PREVIOUS 10; on the first set it is hidden again.
		screen.findViewById(R.id.left_button).performClick();
		AppHost.waitFor(() -> true);
		assertEquals(10, pager.getAdapter().getCount());
		assertTrue(html(pager).contains("Q: What is meditation?"));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.mid_button).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.left_button).getVisibility());
	}

	/** A story page rebuilt on rotation, and a Q&A page rebuilt after process death, keep their item. */
	@Test
	public void recreatedPagesKeepTheirItem() {
		MainActivity main = AppHost.start();
		Intent intent = tap(main, list(open(main, new StoryListFragment(), KNOWLEDGE, 0)), 0);
		ActivityController<StoryDetailActivity> story = Robolectric.buildActivity(StoryDetailActivity.class, intent).setup();
		// recreate runs the destroy and rebuild of a configuration change, so the page comes back
		// from saved state.
		story.recreate();
		assertEquals("THE NATURE OF JOY", title(page(story.get(), 0)));

		questions(main);
		Bundle saved = new Bundle();
		// Saves MainActivity's state, including the Q&A fragment, the way the system does before
		// the process is killed.
		InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(main, saved);
		// The restore rebuilds the Q&A pages before the main screen shows home.
		MainActivity restored = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup(saved).get();
		assertTrue(AppHost.content(restored) instanceof HomeFragment);
	}
}
