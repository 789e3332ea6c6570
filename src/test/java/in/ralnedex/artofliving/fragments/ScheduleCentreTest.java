package in.ralnedex.artofliving.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import feedserver.FeedServer;

import in.ndtv.artofliving.AppHost;
import in.ndtv.artofliving.MainActivity;
import in.ndtv.artofliving.R;
import in.ndtv.artofliving.SplashScreen;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Schedules by month and centres by city, from the header tabs and the menu. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleCentreTest {
	MainActivity main;

	@Before
	public void setUp() {
		AppHost.prepare();
		main = AppHost.start();
	}

	@Test
	public void schedulesShowOneTabPerMonth() {
		main.findViewById(R.id.search_schedule).performClick();
		View view = AppHost.waitFor(() -> AppHost.content(main) instanceof SchedulesFragment ? AppHost.content(main).getView() : null);
		ViewPager pager = (ViewPager) view.findViewById(R.id.schedule_pager);
		AppHost.waitFor(() -> pager.getAdapter() != null);
		assertEquals(Arrays.asList("Mar", "Apr", "May", "Jun", "Jul"), AppHost.shownTexts(view.findViewById(R.id.schedule_indicator)));
		// The pager opens on the current month in India, or on the first month when the feed has none for it.
		int month = Calendar.getInstance(TimeZone.getTimeZone("GMT+5:30")).get(Calendar.MONTH);
		assertEquals(Math.max(0, Arrays.asList(2, 3, 4, 5, 6).indexOf(month)), pager.getCurrentItem());
		// Rows are grouped by the month of their start date.
		SchedulesPagerAdapter pages = (SchedulesPagerAdapter) pager.getAdapter();
		int[] rows = new int[5];
		for (int i = 0; i < 5; i++) {
			rows[i] = ((ScheduleSubFragment) pages.getItem(i)).schedules.size();
		}
		assertArrayEquals(new int[] {2, 2, 1, 2, 1}, rows);
		pager.setCurrentItem(0);
		List<String> march = Arrays.asList("06 Mar 2026 - 08 Mar 2026", "Happiness Program", "India, Pune");
		AppHost.waitFor(() -> Collections.indexOfSubList(AppHost.shownTexts(pager), march) >= 0);
	}

	@Test
	public void centresOfAChosenCityAndCopyNumber() {
		QuestionTest.open(main, 2, 1);
		View view = AppHost.content(main).getView();
		ListView list = (ListView) view.findViewById(R.id.center_list);
		AppHost.waitFor(() -> list.getChildCount() > 0);
		assertEquals("Centers in Bangalore", ((TextView) view.findViewById(R.id.center_heading)).getText().toString());
		((Spinner) view.findViewById(R.id.spinner_city)).setSelection(1);
		AppHost.waitFor(() -> "Centers in Pune".equals(((TextView) view.findViewById(R.id.center_heading)).getText().toString()));
		AppHost.waitFor(() -> AppHost.shownTexts(list).contains("Kothrud"));
		// The option "Pune|pune" names the file next to the config's centres url.
		assertTrue(FeedServer.requests().stream().anyMatch(r -> r.uri.equals("http://feeds.example/centers/pune.xml")));
		list.getChildAt(0).findViewById(R.id.center_number).performLongClick();
		assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
		ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("020 1234567", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	/** The feed's English day and month names are read the same on a phone set to another language. */
	@Test
	@Config(qualifiers = "fr")
	public void schedulesByMonthInAnotherLanguage() {
		schedulesShowOneTabPerMonth();
	}

	/** A schedules request that fails hides the spinner and says so. */
	@Test
	public void schedulesFailureHidesProgressAndSaysSo() {
		SplashScreen.scheduleUrl = "http://feeds.example/schedule/missing.xml";
		main.findViewById(R.id.search_schedule).performClick();
		View view = AppHost.waitFor(() -> AppHost.content(main) instanceof SchedulesFragment ? AppHost.content(main).getView() : null);
		AppHost.settle();
		assertEquals("Network Not Available", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, view.findViewById(R.id.progress).getVisibility());
	}
}
