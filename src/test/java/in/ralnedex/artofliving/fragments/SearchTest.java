/*
 * Searches from the menu's search box and checks the three result lists for stories, videos and
 * audio, each showing two results until its View All button expands it. Without a subscription, an
 * audio or video tap leads to PurchaseActivity. With the first subscription owned before start,
 * each list opens its own item instead. The last test draws with native graphics so long titles
 * wrap for real. It then compares each list's height with the sum of its rows and dividers, both
 * before and after longer titles are put in.
 */
package in.ralnedex.artofliving.fragments;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.billing.StandInBillingService;

import in.ndtv.artofliving.AppHost;
import in.ndtv.artofliving.MainActivity;
import in.ndtv.artofliving.PurchaseActivity;
import in.ndtv.artofliving.R;
import in.ndtv.artofliving.StoryDetailActivity;
import in.ndtv.artofliving.VideoDetailActivity;
import in.ralnedex.artofliving.adapters.MediaListAdapter;
import in.ralnedex.artofliving.utils.AppState;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The menu's search box → story, video and audio results, 2 each with View All → the tapped item. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	/**
	 * Typing the text and sending the Done action submits the search. The wait then covers both
	 * the search fragment becoming the content and all three lists having rows, so callers can
	 * read any of them at once.
	 */
	static View search(MainActivity main, String text) {
		EditText box = (EditText) main.findViewById(R.id.menu_search);
		box.setText(text);
		box.onEditorAction(EditorInfo.IME_ACTION_DONE);
		View view = AppHost.waitFor(() -> AppHost.content(main) instanceof SearchListingFragment ? AppHost.content(main).getView() : null);
		AppHost.waitFor(() -> ((ListView) view.findViewById(R.id.audio_list)).getChildCount() > 0
				&& ((ListView) view.findViewById(R.id.story_list)).getChildCount() > 0
				&& ((ListView) view.findViewById(R.id.video_list)).getChildCount() > 0);
		return view;
	}

	@Test
	public void resultsShowTwoWithViewAllAndLockWhileUnsubscribed() {
		AppHost.prepare();
		MainActivity main = AppHost.start();
		View view = search(main, "Meditation");
		ListView stories = (ListView) view.findViewById(R.id.story_list);
		ListView audios = (ListView) view.findViewById(R.id.audio_list);
		// Only two of the three story results are shown at first; the third appears after View
		// All.
		assertEquals(Arrays.asList("Meditation for beginners", "Meditation and sleep"), AppHost.shownTexts(stories));
		assertEquals(Arrays.asList("Body Scan Meditation", "Breath Awareness Meditation"), AppHost.shownTexts(audios));
		// The video search finds a single result, below the two-row limit.
		assertEquals(Arrays.asList("Meditation and Daily Life"), AppHost.shownTexts(view.findViewById(R.id.video_list)));
		// stroy_all is the story list's View All button, with the id as it stands.
		Button all = (Button) view.findViewById(R.id.stroy_all);
		all.performClick();
		// After the click the adapter holds all three stories and the button's label reads
		// Colapse, the word the app shows.
		assertEquals(3, stories.getAdapter().getCount());
		assertEquals("Colapse", all.getText().toString());
		// Unsubscribed, both audio and video taps start PurchaseActivity rather than the item.
		audios.performItemClick(null, 0, 0);
		RecipeTest.next(main, PurchaseActivity.class);
		((ListView) view.findViewById(R.id.video_list)).performItemClick(null, 0, 0);
		RecipeTest.next(main, PurchaseActivity.class);
	}

	@Test
	public void subscribedTapOpensTheItem() {
		StandInBillingService billing = AppHost.prepare();
		// The subscription is owned before the activity starts, so the results are unlocked from
		// the first draw.
		billing.ownForTest(AppState.firstSubscriptionSku);
		MainActivity main = AppHost.start();
		View view = search(main, "Meditation");
		((ListView) view.findViewById(R.id.story_list)).performItemClick(null, 1, 1);
		// The story screen is given the tapped row's position among the results, here 1.
		assertEquals(1, RecipeTest.next(main, StoryDetailActivity.class).getIntExtra("current_position", -1));
		((ListView) view.findViewById(R.id.video_list)).performItemClick(null, 0, 0);
		RecipeTest.next(main, VideoDetailActivity.class);
		((ListView) view.findViewById(R.id.audio_list)).performItemClick(null, 1, 1);
		// An audio tap starts no activity. It replaces the content with an audio list holding all
		// three results under the header Search.
		View audio = AppHost.waitFor(() -> AppHost.content(main) instanceof AudioListFragment ? AppHost.content(main).getView() : null);
		ListView list = (ListView) audio.findViewById(R.id.audio_list);
		AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		assertEquals("Search", ((TextView) audio.findViewById(R.id.audio_header)).getText().toString());
	}

	/** Each list is as tall as its rows, also when titles take two lines (native graphics measure the text). */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void listsAreAsTallAsTheirRows() {
		AppHost.prepare();
		MainActivity main = AppHost.start();
		ListView audios = (ListView) search(main, "Meditation").findViewById(R.id.audio_list);
		// The list must be exactly as tall as its rows plus the dividers between them, with no
		// scrolling left inside it.
		assertEquals(rowsHeight(audios), audios.getHeight());
		String title = "Breath Awareness Meditation for a calm and steady mind before a good night's sleep";
		// Three titles long enough to wrap onto two lines replace the results, so the rows grow
		// taller.
		audios.setAdapter(new MediaListAdapter(main, new ArrayList<>(Arrays.asList(title, title, title)), "audio"));
		// The height is recomputed by hand after the adapter changes, and the layout this requests
		// is waited out before measuring again.
		SearchListingFragment.setListHeightToContent(audios);
		AppHost.waitFor(() -> !audios.isLayoutRequested());
		assertEquals(rowsHeight(audios), audios.getHeight());
	}

	/**
	 * Sums the laid-out row heights plus one divider between each pair. For example, three rows of
	 * 40 pixels with 1-pixel dividers give 3×40 + 2×1 = 122. Rows are read by child index, so each
	 * row must be laid out as a child, not scrolled off.
	 */
	static int rowsHeight(ListView list) {
		int height = list.getDividerHeight() * (list.getAdapter().getCount() - 1);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			height += list.getChildAt(i).getHeight();
		}
		return height;
	}
}
