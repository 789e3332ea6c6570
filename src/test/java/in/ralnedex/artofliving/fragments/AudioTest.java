/*
 * Drives the audio screens of the started app through Robolectric and checks what the user would
 * see and hear. The menu helpers (open, listen, sadhana) reach a loaded audio list, play and
 * seekPauseAndResume tap and then wait until the shared MainApplication.mediaPlayer plays the
 * expected source, and the tests assert titles, launched purchase screens, playlist rows in
 * DatabaseHelper and queued progress posts. setUp only prepares the host, so each test may own a
 * subscription on the billing object before calling AppHost.start itself. The single static
 * player, the toast record and the main looper queue are shared between steps, which is why
 * helpers wait on them instead of on return values.
 */
package in.ralnedex.artofliving.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.vending.billing.StandInBillingService;

import in.ndtv.artofliving.AppHost;
import in.ndtv.artofliving.MainActivity;
import in.ndtv.artofliving.MainApplication;
import in.ndtv.artofliving.PurchaseActivity;
import in.ndtv.artofliving.R;
import in.ndtv.artofliving.SplashScreen;
import in.ralnedex.artofliving.model.Contact;
import in.ralnedex.artofliving.utils.AppState;
import in.ralnedex.artofliving.utils.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Audio list, My Playlist group and live radio, from the sliding menu of the started app. */
@RunWith(RobolectricTestRunner.class)
public class AudioTest {
	/**
	 * Assigned by each test through AppHost.start, not by setUp, so a test can set up billing
	 * first.
	 */
	MainActivity main;
	/**
	 * Returned by AppHost.prepare; ownForTest on it before AppHost.start makes the started app see
	 * a subscriber.
	 */
	StandInBillingService billing;

	@Before
	public void setUp() {
		// Runs before every test; the app itself is started later, inside the test.
		billing = AppHost.prepare();
	}

	/** Expands the menu group and taps its child, as the user does; returns the shown screen's view. */
	public static View open(MainActivity main, int group, int child) {
		ExpandableListView menu = (ExpandableListView) main.findViewById(R.id.sliding_menu);
		menu.expandGroup(group);
		// A child of -1 skips the tap and only expands the group, which is how the tests open the
		// My Playlist group at navigations.size() - 2.
		if (child >= 0) {
			AppHost.waitFor(() -> true);
			// The row is built fresh by the menu's adapter with no recycled view, so it is the row
			// a user would tap.
			View row = menu.getExpandableListAdapter().getChildView(group, child, false, null, menu);
			// The flat position is derived from the packed child position of the now expanded
			// group, so the click listener gets the same position a real tap would give.
			menu.performItemClick(row, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
		}
		// Returns the view of whatever fragment is the content once it is created, so the caller
		// can look up its widgets.
		return AppHost.waitFor(() -> AppHost.content(main).getView());
	}

	/** The audio list of the "Listen" section (Chants), loaded. */
	public static ListView listen(MainActivity main) {
		// Group 7, child 0 is the Listen section's chant list.
		ListView list = (ListView) open(main, 7, 0).findViewById(R.id.audio_list);
		// At least two rows must be drawn, because the tests tap rows 0 and 1 right after.
		AppHost.waitFor(() -> list.getChildCount() > 1);
		return list;
	}

	/**
	 * The audio list of the Sadhana group, opened with the arguments SlidingChildClickListener gives
	 * (the menu ignores a tap on the child index last tapped in another group).
	 */
	static ListView sadhana(MainActivity main) {
		Bundle arguments = new Bundle();
		arguments.putString("title", "Sadhana");
		// The first section of group 1 is the Sadhana chants section.
		arguments.putSerializable("section", SplashScreen.navigations.get(1).getItems().get(0));
		Fragment sadhanaList = new AudioListFragment();
		sadhanaList.setArguments(arguments);
		// Replaces the content directly instead of going through the menu.
		main.switchContent(sadhanaList);
		ListView list = AppHost.waitFor(() -> sadhanaList.getView()).findViewById(R.id.audio_list);
		AppHost.waitFor(() -> list.getChildCount() > 1);
		return list;
	}

	/** Taps the row, waits until the tapped track plays, and returns the shown title. */
	public static String play(View screen, Runnable tap, String track) {
		tap.run();
		// All four conditions must hold: the source name check keeps a track that is still playing
		// from before, such as ac1 while waiting for ac2, from ending the wait, and the tag check
		// makes sure the button shows the playing state.
		AppHost.waitFor(() -> MainApplication.mediaPlayer != null && MainApplication.mediaPlayer.isPlaying()
				&& shadowOf(MainApplication.mediaPlayer).getSourceUri().toString().endsWith(track)
				&& "playing".equals(screen.findViewById(R.id.audio_play).getTag()));
		return ((TextView) screen.findViewById(R.id.audio_selected)).getText().toString().trim();
	}

	/** Drags the seek bar to 1:00, pauses, plays again; returns the title shown once it plays on from there. */
	public static String seekPauseAndResume(View screen, String track) {
		SeekBar seekBar = (SeekBar) screen.findViewById(R.id.audio_seekbar);
		// Calls the listener directly with fromUser true, as a drag would; 60000 ms is 1:00.
		shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 60000, true);
		AppHost.waitFor(() -> MainApplication.mediaPlayer.getCurrentPosition() >= 60000);
		// The same play button toggles, so this first click pauses.
		screen.findViewById(R.id.audio_play).performClick();
		assertFalse(MainApplication.mediaPlayer.isPlaying());
		// The second click resumes; play waits until the same track plays again.
		String title = play(screen, () -> screen.findViewById(R.id.audio_play).performClick(), track);
		// A position still at or past 1:00 shows that playback resumed from the seek point and did
		// not restart.
		assertTrue(MainApplication.mediaPlayer.getCurrentPosition() >= 60000);
		return title;
	}

	/** The class name of the activity the app started last, or null. */
	public static String started(MainActivity main) {
		// Takes the next intent off Robolectric's record of started activities, so a later call
		// does not see the same launch again.
		Intent intent = shadowOf(main).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	@Test
	public void audioListPlaysPausesSeeksAndSteps() {
		main = AppHost.start();
		ListView list = listen(main);
		View screen = AppHost.content(main).getView();
		// Row 0 is ac1; next then previous step through the list order and back.
		assertEquals("Om Namah Shivaya", play(screen, () -> list.performItemClick(list.getChildAt(0), 0, 0), "ac1.mp3"));
		assertEquals("Gayatri Mantra", play(screen, () -> screen.findViewById(R.id.next).performClick(), "ac2.mp3"));
		assertEquals("Om Namah Shivaya", play(screen, () -> screen.findViewById(R.id.previous).performClick(), "ac1.mp3"));
		assertEquals("Om Namah Shivaya", seekPauseAndResume(screen, "ac1.mp3"));
	}

	@Test
	public void freeRuleLocksTracksAfterTheSecondAndAllOfSadhana() {
		main = AppHost.start();
		ListView list = listen(main);
		View screen = AppHost.content(main).getView();
		// The third track is locked for a free user; a null view is enough because only the
		// position is passed.
		list.performItemClick(null, 2, 2);
		assertEquals(PurchaseActivity.class.getName(), started(main));
		// The second track still plays without a subscription.
		play(screen, () -> list.performItemClick(list.getChildAt(1), 1, 1), "ac2.mp3");
		// Next from the second track moves to the locked third one and opens purchase instead.
		screen.findViewById(R.id.next).performClick();
		assertEquals(PurchaseActivity.class.getName(), started(main));
		ListView sadhana = sadhana(main);
		sadhana.performItemClick(null, 0, 0);
		assertEquals(PurchaseActivity.class.getName(), started(main));
		// The Sadhana download button is locked as well.
		sadhana.getChildAt(0).findViewById(R.id.download).performClick();
		assertEquals(PurchaseActivity.class.getName(), started(main));
		// None of the refused taps replaced the source that was playing.
		assertTrue(shadowOf(MainApplication.mediaPlayer).getSourceUri().toString().endsWith("ac2.mp3"));
	}

	@Test
	public void subscriberPlaysEveryTrackAndAddsADownloadedSadhanaTrackOnce() {
		// Owns the subscription before start, so every track unlocks.
		billing.ownForTest(AppState.firstSubscriptionSku);
		main = AppHost.start();
		ListView list = listen(main);
		View screen = AppHost.content(main).getView();
		play(screen, () -> list.performItemClick(list.getChildAt(1), 1, 1), "ac2.mp3");
		// As a subscriber, next from ac2 plays the third track, which was locked in the free test.
		assertEquals("Guru Stotram", play(screen, () -> screen.findViewById(R.id.next).performClick(), "ac3.mp3"));
		ListView sadhana = sadhana(main);
		View sadhanaScreen = AppHost.content(main).getView();
		assertEquals("Morning Sadhana Chant", play(sadhanaScreen, () -> sadhana.performItemClick(sadhana.getChildAt(0), 0, 0), "sa1.mp3"));
		TextView download = (TextView) sadhana.getChildAt(0).findViewById(R.id.download);
		download.performClick();
		// Once the download ends, the button turns into the add action; the second click adds the
		// track.
		AppHost.waitFor(() -> download.getText().toString().equals("ADD TO PLAYLIST"));
		download.performClick();
		// A redrawn row must not offer the add again.
		play(sadhanaScreen, () -> sadhana.performItemClick(sadhana.getChildAt(1), 1, 1), "sa2.mp3");
		sadhana.getChildAt(0).findViewById(R.id.download).performClick();
		// The count stays at 1 after the repeated tap on the redrawn row.
		assertEquals("My playlist (1)", ((TextView) sadhanaScreen.findViewById(R.id.myplaylist_button)).getText().toString());
		assertEquals("[sa1]", new DatabaseHelper(main).getPlaylist().toString());
		// A subscriber is never sent to the purchase screen.
		assertEquals(null, started(main));
	}

	/** Taps the add icon of each row in turn; returns the playlist button's text. */
	public static String add(ListView list, int... positions) {
		for (int position : positions) {
			// The child index is the adapter position minus the first visible one; a row that is
			// off screen is built by the adapter instead.
			View row = list.getChildAt(position - list.getFirstVisiblePosition());
			(row != null ? row : list.getAdapter().getView(position, null, list)).findViewById(R.id.audio_add).performClick();
		}
		// The playlist button sits on the screen two levels above the list.
		return ((TextView) ((View) list.getParent().getParent()).findViewById(R.id.myplaylist_button)).getText().toString();
	}

	@Test
	public void addPutsTrackInPlaylistOnceAndLockedOnesOpenPurchase() {
		main = AppHost.start();
		ListView list = listen(main);
		// Adding row 0 twice still gives a count of 1.
		assertEquals("My playlist (1)", add(list, 0, 0));
		// Row 1 is added, but row 2 is locked, so it opens purchase and the count stops at 2.
		assertEquals("My playlist (2)", add(list, 1, 2));
		assertEquals(PurchaseActivity.class.getName(), started(main));
		assertEquals("[ac1, ac2]", new DatabaseHelper(main).getPlaylist().toString());
	}

	@Test
	public void myPlaylistGroupPlaysRemovesAndClears() {
		main = AppHost.start();
		ListView audio = listen(main);
		View audioScreen = AppHost.content(main).getView();
		// Puts ac1 and ac2 in the playlist before the playlist screen is opened.
		add(audio, 0, 1);
		play(audioScreen, () -> audio.performItemClick(audio.getChildAt(0), 0, 0), "ac1.mp3");
		View screen = open(main, SplashScreen.navigations.size() - 2, -1);
		ListView list = (ListView) screen.findViewById(R.id.audio_list);
		// Both added tracks must be drawn before the list is used.
		AppHost.waitFor(() -> list.getChildCount() == 2);
		// The track the audio list started pauses and resumes here too.
		assertEquals("Om Namah Shivaya", seekPauseAndResume(screen, "ac1.mp3"));
		assertEquals("Gayatri Mantra", play(screen, () -> list.performItemClick(list.getChildAt(1), 1, 1), "ac2.mp3"));
		assertEquals("Om Namah Shivaya", play(screen, () -> screen.findViewById(R.id.previous).performClick(), "ac1.mp3"));
		assertEquals("Gayatri Mantra", play(screen, () -> screen.findViewById(R.id.next).performClick(), "ac2.mp3"));
		// Edit mode shows the minus button on each row.
		screen.findViewById(R.id.edit_button).performClick();
		View minus = list.getChildAt(0).findViewById(R.id.audio_minus);
		assertEquals(View.VISIBLE, minus.getVisibility());
		minus.performClick();
		AppHost.waitFor(() -> list.getChildCount() == 1);
		assertEquals("[ac2]", new DatabaseHelper(main).getPlaylist().toString());
		// Clear empties the database and releases the shared player, leaving it null.
		screen.findViewById(R.id.clear_button).performClick();
		AppHost.waitFor(() -> list.getChildCount() == 0);
		assertEquals(0, new DatabaseHelper(main).getPlaylist().size());
		assertEquals(null, MainApplication.mediaPlayer);
	}

	@Test
	public void liveRadioIsLockedWithoutSubscription() {
		main = AppHost.start();
		// Group 2, child 4 is live radio.
		open(main, 2, 4);
		assertEquals(PurchaseActivity.class.getName(), started(main));
		// The refused tap leaves the previous screen as the content.
		assertFalse(AppHost.content(main) instanceof LiveRadioFragment);
	}

	@Test
	public void liveRadioStreamsPausesResumesAndRestarts() {
		billing.ownForTest(AppState.firstSubscriptionSku);
		main = AppHost.start();
		View screen = open(main, 2, 4);
		// Opening the screen starts the stream by itself, so the tap is empty.
		assertEquals("Live Radio", play(screen, () -> { }, "live/radio.mp3"));
		screen.findViewById(R.id.audio_play).performClick();
		assertFalse(MainApplication.mediaPlayer.isPlaying());
		play(screen, () -> screen.findViewById(R.id.audio_play).performClick(), "live/radio.mp3");
		// Another screen's stop releases the shared player; play starts the stream again.
		MainApplication.mediaPlayer.release();
		MainApplication.mediaPlayer = null;
		// With the player gone, the play button must create a new one for the stream.
		play(screen, () -> screen.findViewById(R.id.audio_play).performClick(), "live/radio.mp3");
	}

	/** Taps; once the load ends the screen says the network is not available and no player is left. */
	public static void failed(View screen, Runnable tap) {
		tap.run();
		// The play button's animation is removed when loading ends, successful or not.
		AppHost.waitFor(() -> screen.findViewById(R.id.audio_play).getAnimation() == null);
		assertEquals("Network Not Available", ShadowToast.getTextOfLatestToast());
		assertEquals(null, MainApplication.mediaPlayer);
		assertFalse("playing".equals(screen.findViewById(R.id.audio_play).getTag()));
	}

	@Test
	public void trackOrStreamThatCannotLoadLeavesNoPlayer() {
		billing.ownForTest(AppState.firstSubscriptionSku);
		main = AppHost.start();
		ListView list = listen(main);
		View screen = AppHost.content(main).getView();
		play(screen, () -> list.performItemClick(list.getChildAt(0), 0, 0), "ac1.mp3");
		// From here on, Robolectric has no media info for any source, so every later track or
		// stream fails to load.
		ShadowMediaPlayer.setMediaInfoProvider(source -> null);
		failed(screen, () -> list.performItemClick(list.getChildAt(1), 1, 1));
		// With the failed track cleared, play has nothing to resume and asks for a selection.
		screen.findViewById(R.id.audio_play).performClick();
		assertEquals("Select the audio", ShadowToast.getTextOfLatestToast());
		// Opening live radio fails the same way, with no tap needed.
		failed(open(main, 2, 4), () -> { });
	}

	/** How many posts of the runnable wait in the main queue. */
	public static int pending(Runnable updater) {
		MessageQueue queue = Looper.getMainLooper().getQueue();
		int count = 0;
		// Locks on the queue, as MessageQueue itself does when it changes the list.
		synchronized (queue) {
			// Walks the queue's linked list of messages through its private fields.
			for (Message m = ReflectionHelpers.getField(queue, "mMessages"); m != null; m = ReflectionHelpers.getField(m, "next")) {
				// Counts by identity, so only posts of this exact Runnable are counted.
				count += m.getCallback() == updater ? 1 : 0;
			}
		}
		return count;
	}

	@Test
	public void progressUpdatesRunOnceAndEndWithTheScreen() {
		main = AppHost.start();
		ListView audio = listen(main);
		AudioListFragment audioList = (AudioListFragment) AppHost.content(main);
		add(audio, 0, 1);
		play(audioList.getView(), () -> audio.performItemClick(audio.getChildAt(0), 0, 0), "ac1.mp3");
		// Switching tracks must not queue a second progress post.
		play(audioList.getView(), () -> audio.performItemClick(audio.getChildAt(1), 1, 1), "ac2.mp3");
		assertEquals(1, pending(audioList.progressUpdater));
		View screen = open(main, SplashScreen.navigations.size() - 2, -1);
		// Leaving the audio list removes its pending progress post.
		assertEquals(0, pending(audioList.progressUpdater));
		MyPlayListFragment playlist = (MyPlayListFragment) AppHost.content(main);
		ListView list = (ListView) screen.findViewById(R.id.audio_list);
		AppHost.waitFor(() -> list.getChildCount() == 2);
		play(screen, () -> list.performItemClick(list.getChildAt(0), 0, 0), "ac1.mp3");
		play(screen, () -> screen.findViewById(R.id.next).performClick(), "ac2.mp3");
		assertEquals(1, pending(playlist.progressUpdater));
		sadhana(main);
		// Replacing the playlist screen with the Sadhana list ends its updates as well.
		assertEquals(0, pending(playlist.progressUpdater));
	}

	@Test
	public void durationsShowMinutesAndSeconds() {
		main = AppHost.start();
		ListView list = listen(main);
		// The second track's length is shown as minutes:seconds, with the seconds padded to two
		// digits.
		assertEquals("4:05", ((TextView) list.getChildAt(1).findViewById(R.id.audio_time)).getText().toString());
		add(list, 1);
		ListView playlist = (ListView) open(main, SplashScreen.navigations.size() - 2, -1).findViewById(R.id.audio_list);
		AppHost.waitFor(() -> playlist.getChildCount() == 1);
		// The playlist row formats the same duration in the same way.
		assertEquals("4:05", ((TextView) playlist.getChildAt(0).findViewById(R.id.audio_time)).getText().toString());
	}

	@Test
	public void sadhanaRowOffersTheDownloadWhenRecycledOrWhenTheDownloadFails() {
		billing.ownForTest(AppState.firstSubscriptionSku);
		main = AppHost.start();
		ListView sadhana = sadhana(main);
		// The row itself is kept: a relayout meanwhile may put it at another child index.
		View first = sadhana.getChildAt(0);
		TextView download = (TextView) first.findViewById(R.id.download);
		download.performClick();
		AppHost.waitFor(() -> download.getText().toString().equals("ADD TO PLAYLIST"));
		download.performClick();
		// The greyed row, recycled for a track not downloaded, offers that track's download.
		sadhana.getAdapter().getView(1, first, sadhana);
		assertEquals("Download", download.getText().toString());
		// A row that can be downloaded shows black text rather than the greyed look of an added
		// row.
		assertEquals(main.getResources().getColor(R.color.black), download.getCurrentTextColor());
		// A track the server does not have: a toast, and the row (drawn again too) offers the download.
		((Contact) sadhana.getAdapter().getItem(1)).setPhone("http://media.example/audio/missing.mp3");
		View row = sadhana.getChildAt(1);
		TextView failing = (TextView) row.findViewById(R.id.download);
		failing.performClick();
		// The hidden download progress marks the end of the failed download.
		AppHost.waitFor(() -> !row.findViewById(R.id.progress_download).isShown());
		assertEquals("Network Not Available", ShadowToast.getTextOfLatestToast());
		assertEquals("Download", failing.getText().toString());
		// Binding the same row again must keep the download offer.
		sadhana.getAdapter().getView(1, row, sadhana);
		assertEquals("Download", failing.getText().toString());
	}
}
