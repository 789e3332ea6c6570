/*
 * Walks one recipe path end to end: the recipe section from the menu, a subsection's recipe list,
 * the detail screen's tabs, and the video tab's hand-off to the player. Robolectric records
 * started activities but does not launch them. So next reads each intent the current screen
 * started, and the test builds that screen from it by hand. The list checks that the first two
 * recipes are free and a locked one leads to purchase. The detail screen is checked for its tab
 * titles, its ingredients HTML, the video passed on, and whether that HTML survives recreation.
 */
package in.ralnedex.artofliving.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import in.ndtv.artofliving.AppHost;
import in.ndtv.artofliving.MainActivity;
import in.ndtv.artofliving.PurchaseActivity;
import in.ndtv.artofliving.R;
import in.ndtv.artofliving.RecipeDetailActivity;
import in.ndtv.artofliving.RecipeSubListActivity;
import in.ndtv.artofliving.VideoDetailActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Recipe section → subsection recipes (first two free) → recipe tabs → recipe video. */
@RunWith(RobolectricTestRunner.class)
public class RecipeTest {


	/**
	 * Waits for the activity's next started intent and fails unless it targets the expected class,
	 * then returns it so the caller can build that screen. Reading an intent consumes it, so an
	 * intent still pending from an earlier click would be read first.
	 */
	static Intent next(Activity activity, Class<?> expected) {
		Intent intent = AppHost.waitFor(() -> shadowOf(activity).getNextStartedActivity());
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void recipeListsDetailTabsAndVideo() {
		AppHost.prepare();
		MainActivity main = AppHost.start();
		// Group 5, child 0 of the menu is the recipe section, whose subsections appear in a story
		// list.
		ListView subsections = (ListView) QuestionTest.open(main, 5, 0).findViewById(R.id.story_list);
		AppHost.waitFor(() -> subsections.getChildCount() > 0);
		// Every visible text of the content, in order: the section header, then the two
		// subsections.
		assertEquals(Arrays.asList("AYURVEDA-RECIPES", "Soups", "Drinks"), AppHost.shownTexts(AppHost.content(main).getView()));
		subsections.performItemClick(null, 0, 0);

		// The subsection list activity is built from the intent the tap started and set up to its
		// resumed state.
		Activity list = Robolectric.buildActivity(RecipeSubListActivity.class, next(main, RecipeSubListActivity.class)).setup().get();
		ListView recipes = (ListView) list.findViewById(R.id.story_list);
		AppHost.waitFor(() -> recipes.getChildCount() == 3);
		// Row 1 shows the free badge and row 2 hides it, so the first two recipes are free and the
		// third is locked.
		assertEquals(View.VISIBLE, recipes.getChildAt(1).findViewById(R.id.free).getVisibility());
		assertEquals(View.GONE, recipes.getChildAt(2).findViewById(R.id.free).getVisibility());
		// The locked third row leads to purchase. The free first row is tapped after it, so the
		// next intent read is the detail screen's.
		recipes.performItemClick(null, 2, 2);
		next(list, PurchaseActivity.class);
		recipes.performItemClick(null, 0, 0);

		ActivityController<RecipeDetailActivity> detailController = Robolectric.buildActivity(RecipeDetailActivity.class, next(list, RecipeDetailActivity.class)).setup();
		FragmentActivity detail = detailController.get();
		assertEquals("Moong Dal Soup", ((TextView) detail.findViewById(R.id.recipe_title)).getText().toString());
		// Taken from the root view, the visible texts include the back label, the title and the
		// pager's three tab titles.
		assertEquals(Arrays.asList("Back", "Moong Dal Soup", "Ingredients", "Method", "Video"), AppHost.shownTexts(detail.findViewById(R.id.recipe_title).getRootView()));
		// The first fragment held by the detail screen's manager is the Ingredients page, which
		// loads its HTML as data rather than from a URL.
		WebView ingredients = (WebView) detail.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.web_view);
		assertTrue(shadowOf(ingredients).getLastLoadDataWithBaseURL().data.contains("<li>1 cup moong dal</li>"));
		((ViewPager) detail.findViewById(R.id.recipe_pager)).setCurrentItem(2);
		// Tab 2 is Video. Its fragment is found by type once the pager has added it to the
		// manager.
		RecipeListVideoFragment video = (RecipeListVideoFragment) AppHost.waitFor(() -> detail.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof RecipeListVideoFragment).findFirst().orElse(null));
		// The title stays hidden until the video's data has loaded.
		AppHost.waitFor(() -> video.titleView.getVisibility() == View.VISIBLE);
		assertEquals("Moong Dal Soup Recipe", video.titleView.getText().toString());
		video.searchImage.performClick();
		// The search image hands the fragment's own video object to the player as the video extra.
		assertEquals(video.video, next(detail, VideoDetailActivity.class).getSerializableExtra("video"));
		// Rebuilt on rotation, the ingredients page keeps its content.
		WebView rebuilt = (WebView) detailController.recreate().get().getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.web_view);
		// The recreated activity's first fragment must load the same ingredients HTML again.
		assertTrue(shadowOf(rebuilt).getLastLoadDataWithBaseURL().data.contains("<li>1 cup moong dal</li>"));
	}
}
