/*
 * Shows the videos of one menu Section in a staggered grid: onCreateView reads the Section and
 * title, shows a progress view, spaces the grid by the margin dimension and sends a Volley GET to
 * the Section's description URL. VideoListResponseListener and VideoListErrorListener get this
 * fragment to handle the reply, and taps go to VideoItemClickListener. The instance is retained,
 * so each new view sends the request again.
 */
package in.ralnedex.artofliving.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;

import in.ralnedex.network.volley.QueueHolder;
import in.ralnedex.artofliving.adapters.VideoAdapter;
import in.ralnedex.artofliving.model.Contact;
import in.ralnedex.artofliving.model.Section;
import in.ralnedex.artofliving.staggeredGridView.StaggeredGridView;
import in.ndtv.artofliving.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class VideoListFragment extends Fragment {
	Activity activity;

	private RequestQueue volleyQueue;
	StaggeredGridView gridView;
	ArrayList<Contact> videos;
	VideoAdapter adapter;
	View progressView;
	Section section;
	String title;

	public VideoListFragment() {
		this.setRetainInstance(true);
	}

	private void loadVideos() {
		String url = section.getDescription();
		Log.e("PUNCH_URL", url);

		final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.GET,
				url, (org.json.JSONObject) null, new VideoListResponseListener(this),
				new VideoListErrorListener(this));

		volleyQueue.add(jsonObjectRequest);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle args = getArguments();
		section = (Section) args.getSerializable("section");
		// A missing title becomes an empty string rather than null.
		title = args.getString("title", "");

		volleyQueue = QueueHolder.getQueue();
		View view = inflater.inflate(R.layout.fragment_video_list, null);
		gridView = (StaggeredGridView) view.findViewById(R.id.video_list);

		progressView = view.findViewById(R.id.progress);

		progressView.setVisibility(View.VISIBLE);
		// The margin resource in pixels serves both as spacing between items and as side padding.
		int margin = getResources().getDimensionPixelSize(R.dimen.margin);

		gridView.setItemMargin(margin); // set the GridView margin

		gridView.setPadding(margin, 0, margin, 0); // have the margin on the
													// sides as well

		loadVideos();
		// Setting the listener after the request is sent still works, since Volley delivers the
		// reply later on the main thread.
		gridView.setOnItemClickListener(new VideoItemClickListener(this));

		return view;
	}

	protected void showNetworkError(String message) {
		// The message argument is not shown; every error gives the same fixed toast.
		Toast.makeText(activity, "Network Not Available", Toast.LENGTH_SHORT)
				.show();

	}

	@Override
	public void onAttach(Activity activity) {

		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		try {

			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");

			childFragmentManager.setAccessible(true);

			// Reflectively clears the private child fragment manager after detach; without that
			// field in the support library the detach throws a RuntimeException.
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {

			throw new RuntimeException(e);

		} catch (IllegalAccessException e) {

			throw new RuntimeException(e);

		}
	}
}
