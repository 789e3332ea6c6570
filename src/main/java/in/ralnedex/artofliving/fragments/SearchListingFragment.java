/*
 * Runs three searches for the same text (stories, videos and audio) and shows each result group in
 * its own list section. onCreateView reads the text from the arguments, hides all three sections,
 * shows progress and queues the requests through runSearches. The Search*ResponseListener and
 * Search*ErrorListener classes receive the replies and work with the package-visible lists,
 * adapters, layouts and buttons held here. setListHeightToContent makes a ListView as tall as its
 * content, and onDetach clears the support library's child fragment manager through reflection.
 */
package in.ralnedex.artofliving.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;

import in.ralnedex.network.volley.QueueHolder;
import in.ralnedex.artofliving.adapters.MediaListAdapter;
import in.ralnedex.artofliving.model.Article;
import in.ralnedex.artofliving.model.Contact;
import in.ndtv.artofliving.R;
import in.ndtv.artofliving.SplashScreen;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;

public class SearchListingFragment extends Fragment {
	private String searchText;
	ArrayList<Article> stories = new ArrayList<Article>();
	ArrayList<Contact> videos = new ArrayList<Contact>();
	ArrayList<Contact> audios = new ArrayList<Contact>();
	
	ListView storyList;
	ListView videoList;
	ListView audioList;
	
	MediaListAdapter storyAdapter; 
	MediaListAdapter videoAdapter;
	MediaListAdapter audioAdapter;
	View articleLayout;
	View videoLayout;
	View audioLayout;
	Button storyAllButton;
	Button videoAllButton;
	Button audioAllButton;
	
	
	protected Fragment contentFragment;
	ArrayList<String> allStoryEntries;
	ArrayList<String> allVideoEntries;
	ArrayList<String> shownVideoEntries;
	ArrayList<String> shownStoryEntries;
	ArrayList<String> allAudioEntries;
	ArrayList<String> shownAudioEntries;
	TextView noDataView;
	View progressView;
	
	Activity activity;
	private RequestQueue requestQueue;
	
	Boolean searchPending = true;
	/**
	 * The three requests share one queue but are independent, so their replies can arrive in any
	 * order and no section can count on another being filled first.
	 */
	private void runSearches() {
		requestStory();
		requestVideo();
		requestAudio();
	}
	
	
	// Sizes the list to the full height of all its items
	public static void setListHeightToContent(ListView listView) {
		// Without an adapter there is nothing to measure, and the list is left unchanged.
		ListAdapter adapter = listView.getAdapter();
		if(adapter==null)
			return;
		
		// Items are measured at the list's width, so text that wraps counts all its lines. A list
		// just made visible is not laid out yet; it is as wide as the screen.
		int listViewWidth = listView.getWidth();
		if(listViewWidth == 0)
			listViewWidth = listView.getResources().getDisplayMetrics().widthPixels;
		int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(listViewWidth, View.MeasureSpec.EXACTLY);
		int totalHeight = 0;
		View view = null;
		for(int i=0; i<adapter.getCount();i++) {
			// The previous view is passed back as the convertView. An adapter that reuses it
			// measures every item with one object, which keeps the layout params set on the first
			// pass.
			view = adapter.getView(i, view, listView);
			if(i == 0) {
				view.setLayoutParams(new ViewGroup.LayoutParams(listViewWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			
			// The height is left unconstrained so each item reports its full natural height.
			view.measure(widthMeasureSpec, View.MeasureSpec.UNSPECIFIED);
			totalHeight += view.getMeasuredHeight();
		}
		
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between items, one fewer than the item count. For example, three items
		// of 100 px with 2 px dividers give 300 + 2 × 2 = 304 px.
		params.height = totalHeight + listView.getDividerHeight()*(adapter.getCount()-1);
		
		listView.setLayoutParams(params);
		listView.requestLayout();
	}
	private void requestAudio() {
		String searchAudioAPI = SplashScreen.customApis.get("audioSearchAPI");
		// Only the "=%@" placeholder is replaced, with the URL-encoded text; for example, "q=%@"
		// with "yoga mat" becomes "q=yoga+mat". The "audioSearchAPI" key must be present in
		// customApis.
		searchAudioAPI = searchAudioAPI.replace("=%@", "="+URLEncoder.encode(searchText));
		Log.e("PUNCH_URL", searchAudioAPI);
		JsonObjectRequest jsonObjRequest = new JsonObjectRequest(Method.GET, searchAudioAPI, (org.json.JSONObject) null, new SearchAudioResponseListener(this), new SearchAudioErrorListener(this));
		requestQueue.add(jsonObjRequest);
	}

	private void requestVideo() {
		String searchVideoAPI = SplashScreen.customApis.get("videoSearchAPI");
		// Uses the same substitution as requestAudio, with the "videoSearchAPI" key, which must be
		// present.
		searchVideoAPI = searchVideoAPI.replace("=%@", "="+URLEncoder.encode(searchText));
		Log.e("PUNCH_URL", searchVideoAPI);
		JsonObjectRequest jsonObjRequest = new JsonObjectRequest(Method.GET, searchVideoAPI, (org.json.JSONObject) null, new SearchVideoResponseListener(this), new SearchVideoErrorListener(this));
		requestQueue.add(jsonObjRequest);
	}

	private void requestStory() {
		String searchStoryAPI = SplashScreen.customApis.get("storySearchAPI");
		// Uses the same substitution, with the "storySearchAPI" key, which must be present.
		searchStoryAPI = searchStoryAPI.replace("=%@", "="+URLEncoder.encode(searchText));
		Log.e("PUNCH_URL", searchStoryAPI);
		JsonObjectRequest jsonObjRequest = new JsonObjectRequest(Method.GET, searchStoryAPI, (org.json.JSONObject) null, new SearchStoryResponseListener(this), new SearchStoryErrorListener(this));
		requestQueue.add(jsonObjRequest);
	}


	public SearchListingFragment() {
		setRetainInstance(true);
	}
	
	/**
	 * Ignores msg and shows a fixed toast; activity must still be set from onAttach.
	 */
	protected void showNetworkError(String msg) {
		Toast.makeText(activity, "Network Not Available", Toast.LENGTH_SHORT).show();
	}

	
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		Bundle b = getArguments();
		searchText = b.getString("search_text");
		requestQueue = QueueHolder.getQueue();
		
		View view = inflater.inflate(R.layout.fragment_search_list, null);
		
		storyList =	(ListView) view.findViewById(R.id.story_list);
		videoList =	(ListView) view.findViewById(R.id.video_list);
		audioList =	(ListView) view.findViewById(R.id.audio_list);
		
		articleLayout =	view.findViewById(R.id.article_layout);
		videoLayout =	view.findViewById(R.id.video_layout);
		audioLayout =	view.findViewById(R.id.audio_layout);

		storyAllButton =	(Button) view.findViewById(R.id.stroy_all);
		videoAllButton =	(Button) view.findViewById(R.id.video_all);
		audioAllButton =	(Button) view.findViewById(R.id.audio_all);

		noDataView = (TextView) view.findViewById(R.id.no_data);
		progressView = view.findViewById(R.id.progress);
		
		progressView.setVisibility(View.VISIBLE);
		// All three sections start hidden, so nothing but the progress view shows while the
		// searches run.
		articleLayout.setVisibility(View.GONE);
		audioLayout.setVisibility(View.GONE);
		videoLayout.setVisibility(View.GONE);
		
		storyList.setOnItemClickListener(new SearchStoryClickListener(this));
		audioList.setOnItemClickListener(new SearchAudioClickListener(this));
		videoList.setOnItemClickListener(new SearchVideoClickListener(this));
		// This runs on every view creation, so a retained instance searches again after its view
		// is rebuilt.
		runSearches();	
	return view;
	}
	@Override
	public void onDetach() {
		super.onDetach();
		// Reset the support library's private child fragment manager
		try {
	        // This is the same reset as in RecipeListingFragment: the next attach builds a new
	        // child manager, and a missing field ends in a RuntimeException.
	        Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
	        childFragmentManager.setAccessible(true);
	        childFragmentManager.set(this, null);

	    } catch (NoSuchFieldException e) {
	        throw new RuntimeException(e);
	    } catch (IllegalAccessException e) {
	        throw new RuntimeException(e);
	    }
	}
}
