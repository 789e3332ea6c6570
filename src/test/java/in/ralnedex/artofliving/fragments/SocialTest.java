/*
 * Exercises the Facebook page feed and the Twitter timeline, each shown by passing a new fragment
 * to switchContent and read back through that fragment's own view fields. For Facebook it checks
 * the row texts, the avatar URL, expanding a message, saving the user id, and the Like button. The
 * button's state follows the saved user id and is confirmed by reopening the feed after each POST
 * or DELETE to the likes URL. The failure test sets the http.proxyPort property to 1, after which
 * both feeds fail. The Twitter test also draws a row's age again under a German default locale.
 */
package in.ralnedex.artofliving.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.androidquery.AQuery;

import feedserver.FeedServer;

import in.ndtv.artofliving.AppHost;
import in.ndtv.artofliving.MainActivity;
import in.ndtv.artofliving.R;
import in.ralnedex.artofliving.utils.UserUtils;

import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Facebook page feed and Twitter timeline, opened through MainActivity.switchContent. The screen is tall so
 * that every row is laid out once the avatars, which the rows show at full width, have loaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class SocialTest {
	/**
	 * Started anew in setUp so each test opens its feeds on a fresh activity.
	 */
	MainActivity main;

	@Before
	public void setUp() {
		AppHost.prepare();
		main = AppHost.start();
	}


	/**
	 * Shows a new fragment on each call, so a call made after a like reloads the posts rather than
	 * reusing the old rows. It returns once all three posts are laid out.
	 */
	ListView openFacebook() {
		FacebookConnectFragment fragment = new FacebookConnectFragment();
		main.switchContent(fragment);
		return AppHost.waitFor(() -> fragment.storyList.getChildCount() == 3 ? fragment.storyList : null);
	}

	/**
	 * Reads a view from a drawn row; only rows the list has laid out are children, which the tall
	 * screen ensures for all three posts.
	 */
	static TextView text(ListView list, int row, int id) {
		return (TextView) list.getChildAt(row).findViewById(id);
	}

	@Test
	public void facebookFeedShowsPostsAndSavesUser() {
		ListView list = openFacebook();
		// Opening the feed stores the user's id, here 999, read back through UserUtils.
		assertEquals("999", AppHost.waitFor(() -> UserUtils.getUserId(main)));
		// Row texts in order: poster name, age, message, then the two counts at indexes 4 and 6,
		// each with two leading spaces. Indexes 3 and 5 are not checked.
		List<String> row = AppHost.shownTexts(list.getChildAt(0));
		assertEquals("Page Owner", row.get(0));
		assertTrue(row.get(1), row.get(1).matches("\\d+ days? ago"));
		assertEquals("Be happy. Happiness is not a destination but a way of travelling.", row.get(2));
		assertEquals("  12", row.get(4));
		assertEquals("  3", row.get(6));
		assertEquals("http://graph.facebook.com/123/picture?type=square",
				list.getChildAt(0).findViewById(R.id.fb_image).getTag(AQuery.TAG_URL));
		assertEquals("Join the International Yoga Day celebrations this June.", text(list, 1, R.id.fb_title).getText().toString());

		TextView message = text(list, 0, R.id.fb_title);
		list.getChildAt(0).findViewById(R.id.fb_expand).performClick();
		// The expand control toggles the message between unlimited lines and three.
		assertEquals(Integer.MAX_VALUE, message.getMaxLines());
		list.getChildAt(0).findViewById(R.id.fb_expand).performClick();
		assertEquals(3, message.getMaxLines());
	}

	@Test
	public void postIsLikedByTheSavedUserAndLikeThenUnlikeFlipsIt() {
		// Saving id 999 before the feed opens makes post 0, which that user already likes, show
		// Unlike while the others show Like.
		UserUtils.saveUserId(main, "999");
		ListView list = openFacebook();
		assertEquals("Unlike", text(list, 0, R.id.fb_like).getText().toString());
		assertEquals("Like", text(list, 1, R.id.fb_like).getText().toString());
		assertEquals("Like", text(list, 2, R.id.fb_like).getText().toString());

		assertEquals("  40", text(list, 1, R.id.fb_like_count).getText().toString());

		// A like shows Unlike and POSTs to post 123_457's likes URL. The count is only checked
		// after a reload, where it goes from 40 to 41.
		text(list, 1, R.id.fb_like).performClick();
		AppHost.waitFor(() -> text(list, 1, R.id.fb_like).getText().toString().equals("Unlike"));
		assertTrue(FeedServer.requests().toString().contains("POST http://graph.facebook.com/123_457/likes"));
		ListView reloaded = openFacebook();
		assertEquals("Unlike", text(reloaded, 1, R.id.fb_like).getText().toString());
		assertEquals("  41", text(reloaded, 1, R.id.fb_like_count).getText().toString());

		// Unliking sends DELETE, and a further fresh load shows the count back at 40.
		text(reloaded, 1, R.id.fb_like).performClick();
		AppHost.waitFor(() -> text(reloaded, 1, R.id.fb_like).getText().toString().equals("Like"));
		assertTrue(FeedServer.requests().toString().contains("DELETE http://graph.facebook.com/123_457/likes"));
		assertEquals("  40", text(openFacebook(), 1, R.id.fb_like_count).getText().toString());

		// a second tap on Like before the first like returns, then Unlike
		ListView again = openFacebook();
		// Two taps before the first like returns must still settle on Unlike, and a third tap must
		// bring it back to Like.
		text(again, 2, R.id.fb_like).performClick();
		text(again, 2, R.id.fb_like).performClick();
		AppHost.waitFor(() -> text(again, 2, R.id.fb_like).getText().toString().equals("Unlike"));
		text(again, 2, R.id.fb_like).performClick();
		AppHost.waitFor(() -> text(again, 2, R.id.fb_like).getText().toString().equals("Like"));
	}

	@Test
	public void failedFeedsShowAnErrorAndHideTheProgress() {
		// A JVM-wide system property; with the port set to 1 the requests of both fragments fail.
		System.setProperty("http.proxyPort", "1");
		FacebookConnectFragment facebook = new FacebookConnectFragment();
		main.switchContent(facebook);
		// The two fragments report failure with different toasts, and each hides its progress
		// view.
		assertEquals("Error getting request info", AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, facebook.progressView.getVisibility());

		ShadowToast.reset();
		TwitterFragment twitter = new TwitterFragment();
		main.switchContent(twitter);
		assertEquals("Network Not Available", AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, twitter.progressView.getVisibility());
	}

	@Test
	public void twitterTimelineShowsTweets() {
		TwitterFragment fragment = new TwitterFragment();
		main.switchContent(fragment);
		// Waits until more than two rows are laid out; the adapter itself holds four tweets.
		ListView list = AppHost.waitFor(() -> fragment.listView.getChildCount() > 2 ? fragment.listView : null);
		List<String> row = AppHost.shownTexts(list.getChildAt(0));
		assertEquals("Art of Living", row.get(0));
		assertTrue(row.get(1), row.get(1).matches("\\d+ days? ago"));
		assertEquals("Be happy. Happiness is not a destination but a way of travelling.", row.get(2));
		// The two counts follow the message, each with two leading spaces.
		assertEquals("  25", row.get(3));
		assertEquals("  70", row.get(4));
		assertEquals("http://img.example/twitter/owner_normal.png",
				list.getChildAt(0).findViewById(R.id.fb_image).getTag(AQuery.TAG_URL));
		assertEquals(4, list.getAdapter().getCount());

		// The row is built again under a German default locale and must still give the English age
		// text.
		Locale.setDefault(Locale.GERMANY);
		String time = ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.fb_time)).getText().toString();
		assertTrue(time, time.matches("\\d+ days? ago"));
	}
}
