/*
 * Drives the question form and a static web page through the sliding menu of a freshly started
 * MainActivity. Two static helpers are reused by the other screen tests in this package. open
 * expands a menu group and clicks one of its children the way a user would, and send fills the
 * form's three fields and returns the toast that the send button raises. The form test checks
 * three things: invalid input posts nothing to the feed server, a valid question is posted as JSON
 * with URL-encoded fields, and the app then returns home.
 */
package in.ralnedex.artofliving.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;

import feedserver.FeedServer;

import in.ndtv.artofliving.AppHost;
import in.ndtv.artofliving.MainActivity;
import in.ndtv.artofliving.R;
import in.ralnedex.artofliving.model.Section;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Question form and static page, reached from the sliding menu. */
@RunWith(RobolectricTestRunner.class)
public class QuestionTest {
	/**
	 * Started anew in setUp, so each test begins on the home screen with nothing left over from an
	 * earlier test.
	 */
	MainActivity main;

	@Before
	public void setUp() {
		AppHost.prepare();
		main = AppHost.start();
	}

	/** Taps child of group in the sliding menu as a user does, and returns the view of the screen it opens. */
	static View open(MainActivity main, int group, int child) {
		ExpandableListView menu = (ExpandableListView) main.findViewById(R.id.sliding_menu);
		// A group must be expanded before its children have flat list positions, and waiting on a
		// condition that is already true gives the expansion's queued work a turn to run first.
		menu.expandGroup(group);
		AppHost.waitFor(() -> true);
		// The row is built from the adapter only to be handed to the click; the flat position
		// computed on the next line is what picks the item.
		View row = menu.getExpandableListAdapter().getChildView(group, child, false, null, menu);
		// The packed group/child position is turned into the flat index that a ListView click
		// needs, which counts every visible group and child row above it.
		menu.performItemClick(row, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
		// The lambda gives the current content fragment's view, so callers can search the opened
		// screen by id.
		return AppHost.waitFor(() -> AppHost.content(main).getView());
	}

	static String send(View form, String name, String email, String question) {
		((EditText) form.findViewById(R.id.question_name)).setText(name);
		((EditText) form.findViewById(R.id.question_email)).setText(email);
		((EditText) form.findViewById(R.id.question_comment)).setText(question);
		// Cleared first so that the toast read back is the one this click raised, not one left
		// over from an earlier send.
		ShadowToast.reset();
		form.findViewById(R.id.question_send).performClick();
		return AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void questionIsValidatedPostedAndLeadsHome() throws Exception {
		// Group 2, child 2 of the menu is the question form.
		View form = open(main, 2, 2);
		// Requests are counted from here so the test can check that the three rejected sends
		// posted nothing.
		int before = FeedServer.requests().size();
		// Fields are checked in the order name, email, question. The third case has both email and
		// question empty but is rejected on the question, so an empty email passes while a
		// malformed one does not.
		assertEquals("Enter your name", send(form, "", "", "Why?"));
		assertEquals("Enter correct email id", send(form, "Ravi", "ravi@", "Why?"));
		assertEquals("Enter your Question", send(form, "Ravi", "", ""));
		assertEquals(before, FeedServer.requests().size());

		assertEquals("Comment Posted Successfuly", send(form, "Ravi K", "ravi@mail.example", "What is joy?"));
		// The post is the first request logged after the count taken before the rejected sends.
		FeedServer.LoggedRequest post = FeedServer.requests().get(before);
		assertEquals("POST http://feeds.example/api/question", post.method + " " + post.uri);
		JSONObject body = new JSONObject(post.body);
		assertEquals("TESTKEY123", body.getString("api_key"));
		assertEquals("question", body.getString("type"));
		// A space becomes + and ? becomes %3F, so the fields are form-URL-encoded before being put
		// in the JSON body.
		assertEquals("Ravi+K", body.getString("name"));
		assertEquals("What+is+joy%3F", body.getString("comment"));
		assertTrue(AppHost.waitFor(() -> AppHost.content(main)) instanceof HomeFragment);
	}

	@Test
	public void questionErrorShowsErrorToast() {
		// A section is built by hand and the form is opened directly, not from the menu. Because
		// an empty email passes validation, this send gets past the checks, and the error toast
		// comes from the sending step.
		Section section = new Section();
		section.setSubtitle("question");
		section.setTitle("Ask");
		section.setDescription("http://feeds.example/pages/about-us.html");
		QuestionFragment fragment = new QuestionFragment();
		Bundle arguments = new Bundle();
		arguments.putString("title", "Connect");
		arguments.putSerializable("section", section);
		fragment.setArguments(arguments);
		main.switchContent(fragment);
		View form = AppHost.waitFor(() -> fragment.getView());
		assertEquals("Some Error occured", send(form, "Ravi", "", "Why?"));
	}

	@Test
	public void pageSectionShowsItsUrl() {
		// Group 9, child 0 opens a WebPageFragment, and the shadow WebView records the last URL it
		// was asked to load.
		View page = open(main, 9, 0);
		assertTrue(AppHost.content(main) instanceof WebPageFragment);
		WebView web = (WebView) page.findViewById(R.id.web_view);
		assertEquals("http://feeds.example/pages/about-us.html", Shadows.shadowOf(web).getLastLoadedUrl());
	}
}
