/*
 * Lists the stories of one menu Section: onCreateView reads the category, free flag and Section
 * from its arguments, shows a progress view and heading, and sends a Volley GET to the Section's
 * description, used as the feed URL. StoryListResponseListener and StoryListErrorListener get this
 * fragment to handle the reply. The instance is retained, so each new view sends the request
 * again.
 */
package in.ralnedex.artofliving.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;

import in.ralnedex.network.volley.QueueHolder;
import in.ralnedex.artofliving.adapters.FavoriteAdapter;
import in.ralnedex.artofliving.model.Article;
import in.ralnedex.artofliving.model.Section;
import in.ndtv.artofliving.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class StoryListFragment extends Fragment {
	Activity activity;

	private RequestQueue volleyQueue;
	ListView listView;
	ArrayList<Article> stories;
	FavoriteAdapter adapter;
	View progressView;
	private String category = "";
	private TextView headingView;
	private Section section;

	public StoryListFragment() {
		// A retained instance keeps fields such as section across configuration changes, while
		// activity is refreshed in onAttach.
		this.setRetainInstance(true);
	}

	private void loadStories() {
		String url = section.getDescription();
		// Logs the request URL at error level under a fixed tag.
		Log.e("PUNCH_URL", url);

		final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.GET,
				url, (org.json.JSONObject) null, new StoryListResponseListener(this),
				new StoryListErrorListener(this));

		volleyQueue.add(jsonObjectRequest);

	}

	boolean isFree = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle args = getArguments();
		category = args.getString("category");
		// A missing is_free defaults to false; a missing category makes the uppercase call below
		// throw.
		isFree = args.getBoolean("is_free", false);

		section = (Section) args.getSerializable("section");

		volleyQueue = QueueHolder.getQueue();
		View view = inflater.inflate(R.layout.fragment_story_list, null);
		listView = (ListView) view.findViewById(R.id.story_list);

		progressView = view.findViewById(R.id.progress);
		headingView = (TextView) view.findViewById(R.id.story_heading);
		progressView.setVisibility(View.VISIBLE);
		// A category "yoga" and a section title "Asanas" give the heading "YOGA-ASANAS".
		headingView.setText(category.toUpperCase() + "-"
				+ section.getTitle().toUpperCase());
		listView.setOnItemClickListener(new StoryListItemClickListener(this));

		loadStories();

		return view;
	}

	protected void showNetworkError(String message) {
		// The message argument is not shown; every error gives the same fixed toast.
		Toast.makeText(activity, "Network Not Available",
				Toast.LENGTH_SHORT).show();

	}

	@Override
	public void onAttach(Activity activity) {
	
		super.onAttach(activity);
		this.activity=activity;
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		try 
        {

                Field childFragmentManager =    Fragment.class
                                                                                .getDeclaredField("mChildFragmentManager");

                childFragmentManager.setAccessible(true);

                // After the normal detach, the support Fragment's private mChildFragmentManager is
                // set to null by reflection; a support library without that field makes this fail
                // with a RuntimeException.
                childFragmentManager.set(this, null);

        } 
        catch (NoSuchFieldException e) 
        {

                throw new RuntimeException(e);

        } 
        catch (IllegalAccessException e) 
        {

                throw new RuntimeException(e);

        }		
	}
}
