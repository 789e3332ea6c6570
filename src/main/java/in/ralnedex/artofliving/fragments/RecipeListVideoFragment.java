/*
 * Fetches one video's detail as JSON for the id given to newInstance, showing a progress view
 * while it waits. onCreateView hides the image layout and title, shows progress and starts the
 * request. RecipeVideoResponseListener and RecipeVideoErrorListener receive the result, and
 * failures are reported through showNetworkError.
 */
package in.ralnedex.artofliving.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;

import in.ralnedex.network.volley.QueueHolder;
import in.ralnedex.artofliving.model.Contact;
import in.ndtv.artofliving.R;
import in.ndtv.artofliving.SplashScreen;

public class RecipeListVideoFragment extends Fragment {
	private String detailId;
	
	TextView titleView;
	View progressView;
	View imageLayout;
	ImageView searchImage;
	Contact video;
	RequestQueue requestQueue;
	AQuery imageLoader;

	
	private void loadVideoDetail() {
		// "videoDetailAPI" must be present in customApis. Every "mrss" becomes "mjson", e.g.
		// ".../mrss/%@" becomes ".../mjson/%@".
		String detailApi = SplashScreen.customApis.get("videoDetailAPI").replace("mrss", "mjson");
		// Each "%@" becomes the id; for example, id 4521 turns ".../mjson/%@" into
		// ".../mjson/4521".
		String detailUrl = detailApi.replace("%@", detailId+"");
		Log.e("PUNCH_URL", detailUrl);
		// With a null body this JsonObjectRequest is sent as a GET.
		JsonObjectRequest jsonRequest = new JsonObjectRequest(Method.GET, detailUrl, (org.json.JSONObject) null, new RecipeVideoResponseListener(this), new RecipeVideoErrorListener(this));
		requestQueue.add(jsonRequest);
	}
	
	public static Fragment newInstance(String detailId) {
		RecipeListVideoFragment fragment = new RecipeListVideoFragment();
		fragment.detailId = detailId;
		return fragment;
	}

	/**
	 * The msg argument is not shown; a fixed text appears instead, and only while the fragment has
	 * an activity, so an error after detaching shows nothing.
	 */
	protected void showNetworkError(String msg) {
		if(getActivity()!=null)
			Toast.makeText(getActivity(), "Network Not Available", Toast.LENGTH_SHORT).show();
	}

	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	
		View view = inflater.inflate(R.layout.fragment_recipe_video, null);
		searchImage = (ImageView) view.findViewById(R.id.search_image);
		
		titleView = (TextView) view.findViewById(R.id.search_title);
		
		imageLoader	= new AQuery(getActivity());
		progressView =  view.findViewById(R.id.progress);
		imageLayout = view.findViewById(R.id.img_layout);
		// The image and title are hidden and the progress view shown while the request is in
		// flight.
		imageLayout.setVisibility(View.GONE);
		titleView.setVisibility(View.GONE);
		progressView.setVisibility(View.VISIBLE);
		requestQueue = QueueHolder.getQueue();
		// This runs on every view creation, so rebuilding the view requests the detail again.
		loadVideoDetail();
		
		return view;
	}
	
}
