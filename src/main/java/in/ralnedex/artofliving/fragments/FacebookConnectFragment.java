/*
 * Shows Facebook posts through the Facebook SDK's Session and Request classes. onCreateView opens
 * the active session, and FacebookSessionCallback receives the session's state changes.
 * fetchStories asks a Graph path for posts with selected fields and delivers the reply to
 * FacebookFeedCallback. onActivityResult passes login results back to the active session, which
 * needs them to finish a login started from here.
 */
package in.ralnedex.artofliving.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;

import in.ralnedex.network.volley.QueueHolder;
import in.ralnedex.artofliving.adapters.FacebookAdapter;
import in.ralnedex.artofliving.model.Program;
import in.ndtv.artofliving.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FacebookConnectFragment extends Fragment {

	private com.android.volley.RequestQueue requestQueue;
	Activity activity;
	private TextView headingText;
	ListView storyList;
	ArrayList<Program> stories;
	View progressView;
	protected String accessToken;
	protected FacebookAdapter storyAdapter;

	String tag = "FACEBOOK";

	public FacebookConnectFragment() {
		setRetainInstance(true);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Session.getActiveSession().onActivityResult(getActivity(), requestCode, resultCode,
				data);
		// Only whether a token is present is logged, never the token itself
		String accessToken = Session.getActiveSession().getAccessToken();
		Log.e("FB", (accessToken != null && accessToken.length() > 0) + " ::1");
	}

	public static final List<String> PERMISSIONS = Arrays.asList("user_likes");

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		requestQueue = QueueHolder.getQueue();
		View view = inflater.inflate(R.layout.fragment_fb_list, null);
		storyList = (ListView) view.findViewById(R.id.story_list);
		progressView = view.findViewById(R.id.progress);
		headingText = (TextView) view.findViewById(R.id.story_heading);
		// The indicator is shown here, and this class does not hide it itself.
		progressView.setVisibility(View.VISIBLE);
		headingText.setText("SRI SRI ON FACEBOOK");
		// Passing true lets the SDK show its login screen when no cached session can be opened.
		Session.openActiveSession(activity, true,
				new FacebookSessionCallback(this));
		return view;
	}

	/**
	 * summary(1) asks the Graph API to include like and comment totals with each post.
	 */
	final void fetchStories(String graphPath) {
		Session session = Session.getActiveSession();
		Bundle params = new Bundle();
		params.putString("fields",
				"story,from,likes.summary(1),comments.summary(1),message");
		Request request = new Request(session, graphPath, params,
				HttpMethod.GET, new FacebookFeedCallback(this));
		// Runs asynchronously, so results reach FacebookFeedCallback later, possibly after the
		// view has gone.
		Request.executeBatchAsync(request);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Clears the support Fragment's private child manager field by reflection; a missing or
		// inaccessible field makes detach throw a RuntimeException.
		try {
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
