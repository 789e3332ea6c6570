/*
 * Drives the playlist screen end to end: two tracks are added from the audio list, then the screen
 * opened for result plays, skips, fails on missing media, edits and clears the saved playlist.
 * Each new screen is built from the same intent the button started, and tab results are fed back
 * into MainActivity by hand, since the shadow records the start without running the other
 * activity.
 */
package in.ndtv.artofliving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import in.ralnedex.artofliving.fragments.AudioTest;
import in.ralnedex.artofliving.fragments.CentersFragment;
import in.ralnedex.artofliving.fragments.SchedulesFragment;
import in.ralnedex.artofliving.utils.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The My Playlist screen opened from an audio list's "My playlist (n)" button. */
@RunWith(RobolectricTestRunner.class)
public class MyPlayListActivityTest {
	MainActivity main;
	/**
	 * The intent and request code the playlist button started; screen() and tab() reuse it for
	 * every new screen.
	 */
	IntentForResult opened;
	ActivityController<MyPlayListActivity> shown;

	/** A My Playlist screen as the button opened it, with its list loaded. */
	MyPlayListActivity screen() {
		// Builds a new activity on each call, so each screen reads the playlist from the database
		// afresh.
		shown = Robolectric.buildActivity(MyPlayListActivity.class, opened.intent).setup();
		MyPlayListActivity playlist = shown.get();
		AppHost.waitFor(() -> playlist.findViewById(R.id.progress).getVisibility() == View.GONE);
		return playlist;
	}

	/** The tab finishes the screen with its return key; MainActivity gets it and shows that screen. */
	Object tab(int id) {
		MyPlayListActivity playlist = screen();
		playlist.findViewById(id).performClick();
		assertTrue(playlist.isFinishing());
		// Passing the same intent lets MainActivity match the result to its request and switch its
		// content.
		shadowOf(main).receiveResult(opened.intent, shadowOf(playlist).getResultCode(), shadowOf(playlist).getResultIntent());
		return AppHost.waitFor(() -> AppHost.content(main));
	}

	@Test
	public void playlistScreenPlaysEditsClearsAndItsTabsOpenCentresOrSchedules() {
		AppHost.prepare();
		main = AppHost.start();
		ListView audio = AudioTest.listen(main);
		View audioScreen = AppHost.content(main).getView();
		// Adding rows 0 and 1 makes the button read 2, matching the two saved ids.
		assertEquals("My playlist (2)", AudioTest.add(audio, 0, 1));
		AudioTest.play(audioScreen, () -> audio.performItemClick(audio.getChildAt(0), 0, 0), "ac1.mp3");
		audioScreen.findViewById(R.id.myplaylist_button).performClick();
		opened = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(333, opened.requestCode);

		// The track the audio list started pauses and resumes here too.
		MyPlayListActivity playing = screen();
		View screen = playing.getWindow().getDecorView();
		assertEquals("Om Namah Shivaya", AudioTest.seekPauseAndResume(screen, "ac1.mp3"));
		ListView list = (ListView) screen.findViewById(R.id.audio_list);
		assertEquals("Gayatri Mantra", AudioTest.play(screen, () -> list.performItemClick(list.getChildAt(1), 1, 1), "ac2.mp3"));
		// With no media info for any source the next play fails; the 180000 ms info is put back
		// right after so later plays work.
		ShadowMediaPlayer.setMediaInfoProvider(source -> null);
		AudioTest.failed(screen, () -> list.performItemClick(list.getChildAt(1), 1, 1));
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 0));
		assertEquals("Om Namah Shivaya", AudioTest.play(screen, () -> screen.findViewById(R.id.previous).performClick(), "ac1.mp3"));
		assertEquals("Gayatri Mantra", AudioTest.play(screen, () -> screen.findViewById(R.id.next).performClick(), "ac2.mp3"));
		shown.pause().resume();
		// Pause then resume must leave exactly one progress update queued, not one per resume.
		assertEquals(1, AudioTest.pending(playing.progressUpdater));
		screen.findViewById(R.id.edit_button).performClick();
		AppHost.waitFor(() -> list.getChildAt(0).findViewById(R.id.audio_minus).isShown());
		list.getChildAt(0).findViewById(R.id.audio_minus).performClick();
		AppHost.waitFor(() -> list.getChildCount() == 1);
		// Removing row 0 leaves only ac2 in the table.
		assertEquals("[ac2]", new DatabaseHelper(main).getPlaylist().toString());
		shown.pause().stop().destroy();
		// After destroy no progress update is left queued.
		assertEquals(0, AudioTest.pending(playing.progressUpdater));

		assertTrue(tab(R.id.search_center) instanceof CentersFragment);
		assertTrue(tab(R.id.search_schedule) instanceof SchedulesFragment);
		MyPlayListActivity cleared = screen();
		cleared.findViewById(R.id.clear_button).performClick();
		assertTrue(cleared.isFinishing());
		assertEquals(0, new DatabaseHelper(main).getPlaylist().size());
		// Clear also leaves the app-wide player field null.
		assertEquals(null, MainApplication.mediaPlayer);
		// An empty playlist still takes Edit.
		MyPlayListActivity empty = Robolectric.buildActivity(MyPlayListActivity.class, opened.intent).setup().get();
		AppHost.waitFor(() -> empty.findViewById(R.id.empty_view).isShown());
		empty.findViewById(R.id.edit_button).performClick();
	}
}
