/*
 * Covers video grids shown from menu sections, the downloadable Sadhana rows, and the video
 * player. Each test gets the billing service from prepare before the activity starts, so a test
 * can own the first subscription first and see unlocked rows. openGrid shows a section's grid and
 * returns its row container, and tap reads the intent a click started to get the video passed to
 * the player. The download tests compare the file written to the public Music directory with the
 * feed server's bytes and then delete it. They also check that a row drawn anew shows play
 * controls or the download button according to whether the file exists.
 */
package in.ralnedex.artofliving.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.android.vending.billing.StandInBillingService;

import feedserver.FeedServer;

import in.ndtv.artofliving.AppHost;
import in.ndtv.artofliving.MainActivity;
import in.ndtv.artofliving.PurchaseActivity;
import in.ndtv.artofliving.R;
import in.ndtv.artofliving.SplashScreen;
import in.ndtv.artofliving.VideoDetailActivity;
import in.ralnedex.artofliving.adapters.MediaListAdapter;
import in.ralnedex.artofliving.model.Contact;
import in.ralnedex.artofliving.model.Group;
import in.ralnedex.artofliving.utils.AppState;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/** Video grid, Sadhana downloads and the video player, from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
	/**
	 * Kept from prepare so a test can grant a subscription before starting MainActivity.
	 */
	private StandInBillingService billing;

	@Before
	public void prepare() {
		billing = AppHost.prepare();
	}

	/** Shows a menu section as SlidingChildClickListener does, and returns the grid's rows once the feed is in. */
	private static ViewGroup openGrid(MainActivity main, int group, int child) {
		// navigations is indexed by menu group. The fragment gets that group's item at the child
		// index as its section, and the group's id as its title.
		Group navigation = SplashScreen.navigations.get(group);
		VideoListFragment fragment = new VideoListFragment();
		Bundle arguments = new Bundle();
		arguments.putSerializable("section", navigation.getItems().get(child));
		arguments.putString("title", navigation.getId());
		fragment.setArguments(arguments);
		main.switchContent(fragment);
		// The lambda yields null until the adapter is set. The value returned is then the grid's
		// first child, whose children are the rows: row 0 is the header and later rows are videos.
		return AppHost.waitFor(() -> fragment.adapter != null ? (ViewGroup) fragment.gridView.getChildAt(0) : null);
	}


	/** Taps a row and returns the video the started screen was given (null if it was not the player). */
	private static Contact tap(MainActivity main, View view) {
		view.performClick();
		// Reading the next started intent consumes it, so each tap sees only what its own click
		// started; null means nothing was started.
		Intent intent = shadowOf(main).getNextStartedActivity();
		return intent == null ? null : (Contact) intent.getSerializableExtra("video");
	}

	/**
	 * Where the Sadhana download shown in row 1 of group 1, child 1 is expected to be written.
	 */
	private static File sadhanaFile() {
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "Sun_Salutation_Practice_.mp4");
	}

	@Test
	public void gridShowsVideosAndLocksAllButTheFreeOnes() {
		MainActivity main = AppHost.start();
		// Group 6, child 0 is the talks grid: one header row and four video rows.
		ViewGroup rows = openGrid(main, 6, 0);
		assertEquals(5, rows.getChildCount());
		assertEquals(Arrays.asList("WATCH-TALKS"), AppHost.shownTexts(rows.getChildAt(0)));
		assertEquals(Arrays.asList("The Secret of Happiness", "1.86"), AppHost.shownTexts(rows.getChildAt(1)));
		// The thumbnail is the feed server's image for videos (48x27, blue), in place of the placeholder.
		ImageView thumb = (ImageView) rows.getChildAt(1).findViewById(R.id.story_thumb_image);
		// Waits until the image view holds a 48-pixel-wide bitmap, which is the loaded image
		// rather than the placeholder.
		Bitmap shown = AppHost.waitFor(() -> thumb.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth() == 48
				? ((BitmapDrawable) thumb.getDrawable()).getBitmap() : null);
		assertEquals(27, shown.getHeight());
		// An opaque ARGB pixel value, which confirms the image's contents and not just its size.
		assertEquals(0xff2980b9, shown.getPixel(5, 5));
		assertTrue(FeedServer.requests().toString().contains("GET http://img.example/video/video.png"));
		// The header row starts nothing.
		assertNull(tap(main, rows.getChildAt(0)));
		// Row 1 is free and starts the player. The video's phone field carries the media URL.
		assertEquals("http://media.example/video/vt1.mp4", tap(main, rows.getChildAt(1)).getPhone());
		// Row 3 is locked without a subscription and leads to purchase.
		rows.getChildAt(3).performClick();
		assertEquals(PurchaseActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// Sadhana DOWNLOAD is behind the subscription too.
		View download = openGrid(main, 1, 1).getChildAt(1).findViewById(R.id.download);
		download.performClick();
		assertEquals(PurchaseActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void eachRowOpensTheVideoItShows() {
		billing.ownForTest(AppState.firstSubscriptionSku);
		MainActivity main = AppHost.start();
		ViewGroup rows = openGrid(main, 6, 0);
		// Starts at 1 to skip the header. Each row's first text must be the name of the video it
		// starts.
		for (int i = 1; i < rows.getChildCount(); i++) {
			assertEquals(AppHost.shownTexts(rows.getChildAt(i)).get(0), tap(main, rows.getChildAt(i)).getName());
		}
	}

	@Test
	public void sadhanaDownloadThenPlayAndDelete() throws Exception {
		billing.ownForTest(AppState.firstSubscriptionSku);
		MainActivity main = AppHost.start();
		View row = openGrid(main, 1, 1).getChildAt(1);
		assertTrue(AppHost.shownTexts(row).contains("Download"));
		// Before the download, tapping the row starts nothing.
		assertNull(tap(main, row));
		row.findViewById(R.id.download).performClick();
		View play = row.findViewById(R.id.play_button);
		// The play button shows once the download has finished, and the Download label is then
		// gone.
		AppHost.waitFor(play::isShown);
		assertFalse(AppHost.shownTexts(row).contains("Download"));
		File file = sadhanaFile();
		// The written file must match the feed server's file byte for byte.
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/feeds/media.example/video/sv1.mp4")), Files.readAllBytes(file.toPath()));
		// After the download the player is given the local file path instead of the URL.
		assertEquals(file.getPath(), tap(main, play).getPhone());
		row.findViewById(R.id.delete).performClick();
		assertFalse(file.exists());
	}

	@Test
	public void downloadIsFoundAndDeletedWhereItWasWritten() {
		billing.ownForTest(AppState.firstSubscriptionSku);
		MainActivity main = AppHost.start();
		// The grid is shown again after the file exists, so the new row must find the download
		// where it was written and offer play controls instead of the download button.
		openGrid(main, 1, 1).getChildAt(1).findViewById(R.id.download).performClick();
		AppHost.waitFor(sadhanaFile()::exists);
		View row = openGrid(main, 1, 1).getChildAt(1);
		assertTrue(row.findViewById(R.id.play_layout).isShown());
		assertFalse(row.findViewById(R.id.download).isShown());
		row.findViewById(R.id.delete).performClick();
		assertFalse(sadhanaFile().exists());
	}

	@Test
	public void playerPlaysTheVideoBackFinishesAndAnErrorFinishesWithToast() {
		MainActivity main = AppHost.start();
		openGrid(main, 6, 0).getChildAt(1).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		// Built from the started intent, since Robolectric does not launch it.
		VideoDetailActivity player = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
		ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.video));
		assertEquals("http://media.example/video/vt1.mp4", video.getVideoURIString());
		// Playback is started at once, and the progress view shows until the video is prepared.
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		assertTrue(player.findViewById(R.id.progress).isShown());
		// Firing the prepared callback by hand hides both the progress view and the header.
		video.getOnPreparedListener().onPrepared(null);
		assertFalse(player.findViewById(R.id.progress).isShown());
		assertFalse(player.findViewById(R.id.header).isShown());
		// Back finishes the player.
		player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(player.isFinishing());

		VideoDetailActivity failing = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
		// An error reported by the view makes a second player show a toast and finish.
		shadowOf((VideoView) failing.findViewById(R.id.video)).getOnErrorListener().onError(null, 1, 0);
		assertNotNull(ShadowToast.getTextOfLatestToast());
		assertTrue(failing.isFinishing());
	}

	@Test
	public void recycledRowsShowTheirOwnItem() {
		billing.ownForTest(AppState.firstSubscriptionSku);
		MainActivity main = AppHost.start();
		// A video search row recycled for a result without a thumbnail drops the previous one's.
		MediaListAdapter results = new MediaListAdapter(main, new ArrayList<>(Arrays.asList("A:::http://img.example/video/video.png", "B")), "video");
		View result = results.getView(0, null, null);
		ImageView thumb = (ImageView) result.findViewById(R.id.search_image);
		AppHost.waitFor(() -> thumb.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth() == 48);
		// Row 0's view is reused for entry B, which has no thumbnail, so the image must hold no
		// bitmap.
		results.getView(1, result, null);
		assertNull(((BitmapDrawable) thumb.getDrawable()).getBitmap());
		// A Sadhana row downloaded then deleted offers the download again when drawn anew.
		ViewGroup rows = openGrid(main, 1, 1);
		View row = rows.getChildAt(1);
		row.findViewById(R.id.download).performClick();
		// The delete control shows once the download has finished.
		AppHost.waitFor(row.findViewById(R.id.delete)::isShown);
		row.findViewById(R.id.delete).performClick();
		((VideoListFragment) AppHost.content(main)).adapter.getView(1, row, rows);
		assertTrue(row.findViewById(R.id.download).isShown());
		assertEquals("Download", ((TextView) row.findViewById(R.id.download)).getText().toString());
	}
}
