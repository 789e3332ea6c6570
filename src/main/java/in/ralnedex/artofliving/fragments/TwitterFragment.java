/*
 * Shows a Twitter timeline list: onCreateView inflates the list layout, shows the progress view
 * and a fixed heading, and starts a TwitterTimelineTask with this fragment, which owns the public
 * tweets and adapter fields. The instance is retained across activity recreation, and each new
 * view starts the task again.
 */
package in.ralnedex.artofliving.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;

import in.ralnedex.network.volley.QueueHolder;
import in.ralnedex.artofliving.adapters.TwitterAdapter;
import in.ndtv.artofliving.R;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import twitter4j.ResponseList;
import twitter4j.Status;

public class TwitterFragment extends Fragment {
	Activity activity;

	private RequestQueue volleyQueue;
	ListView listView;
	public ResponseList<Status> tweets;
	public TwitterAdapter adapter;
	View progressView;
	private String platform = "FACEBOOK";
	public static final List<String> permissions = Arrays.asList("user_likes");

	public TwitterFragment() {
		this.setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		volleyQueue = QueueHolder.getQueue();
		View view = inflater.inflate(R.layout.fragment_fb_list, null);
		listView = (ListView) view.findViewById(R.id.story_list);

		progressView = view.findViewById(R.id.progress);
		headingView = (TextView) view.findViewById(R.id.story_heading);
		progressView.setVisibility(View.VISIBLE);
		headingView.setText("Sri Sri On Twitter");
		// The task is started after the progress view is shown, so the spinner is visible while
		// the timeline loads.
		new TwitterTimelineTask(this).execute();
		return view;
	}

	private TextView headingView;

	@Override
	public void onAttach(Activity activity) {

		super.onAttach(activity);
		// The stored activity is refreshed on each attach because a retained instance outlives the
		// activity it was first attached to.
		this.activity = activity;

	}

	@Override
	public void onDetach() {
		super.onDetach();
		try {

			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");

			childFragmentManager.setAccessible(true);

			// Same reflective reset of the private child fragment manager as in the other list
			// fragments; a missing field becomes a RuntimeException.
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {

			throw new RuntimeException(e);

		} catch (IllegalAccessException e) {

			throw new RuntimeException(e);

		}
	}

}
