/*
 * Checks which screen the sliding menu, the home tiles, the header tabs and the category pages put
 * in the content frame. The helpers click menu groups, menu children or page items with the
 * positions and ids the list listeners expect, settle the app and return the current content
 * fragment. The tests then compare its class, or use assertSame to show that a tap did not replace
 * the screen. Groups and sections are taken by index from SplashScreen.navigations.
 */
package in.ralnedex.artofliving.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.android.vending.billing.StandInBillingService;

import in.ndtv.artofliving.AppHost;
import in.ndtv.artofliving.MainActivity;
import in.ndtv.artofliving.PurchaseActivity;
import in.ndtv.artofliving.R;
import in.ndtv.artofliving.SplashScreen;
import in.ralnedex.artofliving.model.Section;
import in.ralnedex.artofliving.utils.AppState;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
	/**
	 * The first quote the home pager shows, before the feed's quotes.
	 */
	private static final String SEED = "Some say drop the ego, some say destroy it. I say, let the ego stay in your pocket.";
	private StandInBillingService billing;
	private MainActivity main;
	/**
	 * The fragment in menu_frame, looked up by start.
	 */
	private SlidingListFragment menu;

	@Before
	public void setUp() {
		// Runs before every test; each test starts the app itself, after any billing setup.
		billing = AppHost.prepare();
	}

	private void start() {
		main = AppHost.start();
		menu = (SlidingListFragment) main.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
	}

	private Fragment content() {
		// Settles first, so fragment switches still pending are applied before the content is
		// read.
		AppHost.settle();
		return AppHost.content(main);
	}


	private void search() {
		menu.searchBox.setText("Yoga");
		// The done action submits the search, which must replace the content with search results.
		menu.searchBox.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertTrue(content() instanceof SearchListingFragment);
	}

	private static int imageOf(View image) {
		// The resource id the shown drawable was made from, to compare with R.drawable values.
		return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
	}

	private Fragment clickGroup(int group) {
		ExpandableListView list = menu.menuList;
		// A group's flat position is derived from its packed position; the group index is passed
		// as the id.
		int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
		// The group's row is built fresh by the menu's adapter, as a user would tap it.
		list.performItemClick(menu.menuAdapter.getGroupView(group, false, null, list), flat, group);
		return content();
	}

	private Fragment clickChild(int group, int child) {
		ExpandableListView list = menu.menuList;
		// The child's flat position assumes its group is expanded; the child index is passed as
		// the id.
		int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
		list.performItemClick(menu.menuAdapter.getChildView(group, child, false, null, list), flat, child);
		return content();
	}

	private Fragment clickPageItem(MenuDetailFragment page, int position) {
		// The row is built fresh by the page's adapter, and its position is also passed as the id.
		page.subMenuList.performItemClick(page.subMenuAdapter.getView(position, null, page.subMenuList),
				position, position);
		return content();
	}

	/** The category page of a group, as the menu opens it. */
	private MenuDetailFragment page(int group) {
		// Opens the page directly through switchContent, with the group's navigation entry under
		// "menu_item".
		MenuDetailFragment page = new MenuDetailFragment();
		Bundle arguments = new Bundle();
		arguments.putSerializable("menu_item", SplashScreen.navigations.get(group));
		page.setArguments(arguments);
		main.switchContent(page);
		content();
		return page;
	}

	/** Home: seed quote then the feed's quotes from the first, auto-advance, six tiles, a tile opens its group. */
	@Test
	public void homeShowsQuotesAndTilesAndTileOpensCategory() {
		start();
		HomeFragment home = (HomeFragment) content();
		// Waits until the feed's quotes have loaded into the pager.
		AppHost.waitFor(() -> AppHost.shownTexts(home.quotesPager).contains(
				"Be in the present moment; the past is gone and the future is not yet here."));
		assertTrue(AppHost.shownTexts(home.quotesPager).contains(SEED));
		assertTrue(AppHost.shownTexts(home.quotesPager).contains("Every day is a new beginning."));
		// The pager moves on by itself until it reaches the third quote.
		AppHost.waitFor(() -> home.quotesPager.getCurrentItem() == 2);

		View view = home.getView();
		List<String> texts = AppHost.shownTexts(view);
		// The last six shown texts are the tile labels, in order.
		assertEquals(List.of("KNOWLEDGE", "MEDITATION", "AYURVEDA", "WATCH", "LISTEN", "YOGA"),
				texts.subList(texts.size() - 6, texts.size()));
		assertEquals(R.drawable.knowledge1, imageOf(view.findViewById(R.id.home_submenu_image1)));
		assertEquals(R.drawable.listen2, imageOf(view.findViewById(R.id.home_submenu_image22)));
		assertEquals(R.drawable.yoga, imageOf(view.findViewById(R.id.home_submenu_image23)));

		// The first tile opens the Knowledge page and expands group 3 in the menu.
		view.findViewById(R.id.layout1).performClick();
		MenuDetailFragment page = (MenuDetailFragment) content();
		assertTrue(menu.menuList.isGroupExpanded(3));
		assertEquals("Knowledge", page.menuItem.getId());
		assertEquals(List.of("WISDOM", "QUESTIONS AND ANSWERS"), AppHost.shownTexts(page.getView()));
	}

	/** The menu button toggles the menu, a group and a section open their screens, the current section
	 * again only closes the menu, and the header tabs open schedules and centres and show selected. */
	@Test
	public void menuOpensGroupsAndSectionsAndHeaderTabs() {
		start();
		View menuButton = main.findViewById(R.id.switch_menu);
		// The same button opens and then closes the menu.
		menuButton.performClick();
		assertTrue(main.getSlidingMenu().isMenuShowing());
		menuButton.performClick();
		assertFalse(main.getSlidingMenu().isMenuShowing());

		menuButton.performClick();
		assertTrue(clickGroup(3) instanceof MenuDetailFragment);
		assertFalse(main.getSlidingMenu().isMenuShowing());
		menuButton.performClick();
		Fragment story = clickChild(3, 0);
		assertEquals("Knowledge", story.getArguments().getString("category"));
		assertTrue(story instanceof StoryListFragment);
		menuButton.performClick();
		// Tapping the section that is already shown keeps the same fragment and only closes the
		// menu.
		assertSame(story, clickChild(3, 0));
		assertFalse(main.getSlidingMenu().isMenuShowing());
		// The first section of another group opens too.
		clickGroup(4);
		assertTrue(clickChild(4, 0) instanceof AudioListFragment);

		ImageView schedules = (ImageView) main.findViewById(R.id.search_schedule);
		ImageView centres = (ImageView) main.findViewById(R.id.search_center);
		schedules.performClick();
		assertTrue(content() instanceof SchedulesFragment);
		assertEquals(R.drawable.schedule_selected, imageOf(schedules));
		centres.performClick();
		assertTrue(content() instanceof CentersFragment);
		assertEquals(R.drawable.center_selected, imageOf(centres));
		// Choosing centres puts the schedules icon back to its unselected image.
		assertEquals(R.drawable.schedule_menu, imageOf(schedules));
	}

	/** The Sadhana page shows its background, sections and dialog; a section opens its screen, and live
	 * radio opens for a subscriber. */
	@Test
	public void categoryPageShowsSectionsAndOpensThem() {
		// Owns the subscription before start, so live radio opens below.
		billing.ownForTest(AppState.firstSubscriptionSku);
		start();
		MenuDetailFragment page = (MenuDetailFragment) clickGroup(1);
		assertEquals(R.drawable.sri_sri_sadhana_bg, imageOf(page.submenuImage));
		assertEquals(List.of("SADHANA CHANTS", "SADHANA PRACTICES"), AppHost.shownTexts(page.subMenuList));
		// Opening the Sadhana page also shows a dialog with the sadhana text; its positive button
		// dismisses it.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(main.getString(R.string.sadhana), shadowOf((AlertDialog) dialog).getMessage().toString());
		((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppHost.waitFor(() -> !dialog.isShowing());

		Fragment video = clickPageItem(page, 1);
		assertTrue(video instanceof VideoListFragment);
		// The video list is given the title "Sadhana" in its arguments.
		assertEquals("Sadhana", video.getArguments().getString("title"));
		// On the group 2 page, item 4 is live radio, which opens for a subscriber.
		assertTrue(clickPageItem(page(2), 4) instanceof LiveRadioFragment);
	}

	/** Which screen each group opens: 0 home, the last two playlist and favourites, the others their page;
	 * home again only closes the menu, but after a search it opens again, as does the group selected before. */
	@Test
	public void eachGroupOpensItsScreen() {
		start();
		Fragment home = clickGroup(0);
		assertTrue(home instanceof HomeFragment);
		main.findViewById(R.id.switch_menu).performClick();
		// Home again returns the same fragment and only closes the menu.
		assertSame(home, clickGroup(0));
		assertFalse(main.getSlidingMenu().isMenuShowing());
		search();
		// After a search, home opens again instead of being taken as already shown.
		assertTrue(clickGroup(0) instanceof HomeFragment);
		// Groups 1 to 9 each open a category page for their own navigation entry.
		for (int group = 1; group < 10; group++) {
			MenuDetailFragment page = (MenuDetailFragment) clickGroup(group);
			assertEquals(SplashScreen.navigations.get(group).getId(), page.menuItem.getId());
		}
		assertTrue(clickGroup(10) instanceof MyPlayListFragment);
		assertTrue(clickGroup(11) instanceof MyFavoriteFragment);
		// After a search, the group selected before opens its screen again.
		search();
		assertTrue(clickGroup(11) instanceof MyFavoriteFragment);
	}

	/** Dispatch by section type, in the menu and on the category page: each type opens its screen, live radio
	 * without a subscription opens the purchase screen, and an unknown type opens nothing. */
	@Test
	public void eachSectionTypeOpensItsScreen() {
		start();
		List<Section> about = SplashScreen.navigations.get(9).getItems();
		// Adds three sections after the group's existing one, so they sit at indices 1, 2 and 3,
		// as the cases and the unknown-type checks below use them.
		for (String type : new String[] { "facebook", "twitter", "unknown" }) {
			Section section = new Section();
			section.setSubtitle(type);
			section.setTitle(type);
			about.add(section);
		}
		// Each case is a group, a section index and the fragment class it must open.
		Object[][] cases = { { 0, 0, QNAFragment.class }, { 0, 1, WebPageFragment.class },
				{ 1, 0, AudioListFragment.class }, { 1, 1, VideoListFragment.class },
				{ 2, 1, CentersFragment.class }, { 2, 0, SchedulesFragment.class }, { 2, 2, QuestionFragment.class },
				{ 2, 3, QuestionFragment.class }, { 3, 0, StoryListFragment.class }, { 3, 1, QNAFragment.class },
				{ 5, 0, RecipeListingFragment.class }, { 9, 1, FacebookConnectFragment.class },
				{ 9, 2, TwitterFragment.class } };
		for (Object[] c : cases) {
			int group = (Integer) c[0];
			int child = (Integer) c[1];
			assertEquals(group + "/" + child, c[2], clickPageItem(page(group), child).getClass());
			// Group 0 is checked on its page only.
			if (group != 0) {
				// Clicking an expanded group would collapse it, so the click is made only when the
				// group is collapsed.
				if (!menu.menuList.isGroupExpanded(group))
					clickGroup(group);
				assertEquals(group + "/" + child, c[2], clickChild(group, child).getClass());
			}
		}
		MenuDetailFragment connect = page(2);
		// Without a subscription, live radio keeps the page and starts the purchase screen.
		assertSame(connect, clickPageItem(connect, 4));
		assertEquals(PurchaseActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		MenuDetailFragment aboutPage = page(9);
		// The unknown type keeps the page as it is.
		assertSame(aboutPage, clickPageItem(aboutPage, 3));
		Fragment connectPage = clickGroup(2);
		// The same live radio rule holds in the menu.
		assertSame(connectPage, clickChild(2, 4));
		assertEquals(PurchaseActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		Fragment aboutMenuPage = clickGroup(9);
		assertSame(aboutMenuPage, clickChild(9, 3));
		// The unknown type in the menu launches no activity either.
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
