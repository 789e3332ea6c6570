/*
 * Shows the centers of one city at a time. The cities come from the comma-separated
 * SplashScreen.centerCities and are offered in a spinner, and each city entry has the form
 * "label|file". onCreateView binds the list and the spinner, hands selection changes to
 * CentersSpinnerListener, and loads the first city at once. loadCenters builds the XML URL and
 * enqueues a StringRequest, whose result goes to CentersResponseListener or CentersErrorListener.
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
import android.widget.Spinner;
import android.widget.TextView;

import in.ralnedex.network.volley.QueueHolder;
import in.ralnedex.artofliving.adapters.CenterAdapter;
import in.ralnedex.artofliving.adapters.CitySpinnerAdapter;
import in.ralnedex.artofliving.model.Detail;
import in.ndtv.artofliving.R;
import in.ndtv.artofliving.SplashScreen;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class CentersFragment extends Fragment {

	private com.android.volley.RequestQueue requestQueue;
	private Activity activity;
	View progressView;
	ListView centerList;
	private TextView headingText;
	/**
	 * The adapter holds this same list object, so the list must be changed in place; assigning a
	 * new list to this field would leave the adapter showing the old one.
	 */
	protected List<Detail> centers = new ArrayList<Detail>();
	CenterAdapter centerAdapter;
	private Spinner citySpinner;
	String[] cities;
	CitySpinnerAdapter cityAdapter;

	public CentersFragment() {
		setRetainInstance(true);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle arguments = getArguments();
		requestQueue = QueueHolder.getQueue();
		cities=SplashScreen.centerCities.split(",");
		View view = inflater.inflate(R.layout.fragments_centers, null);
		centerList = (ListView) view.findViewById(R.id.center_list);
		progressView = view.findViewById(R.id.progress);
		headingText = (TextView) view.findViewById(R.id.center_heading);
		citySpinner=(Spinner)view.findViewById(R.id.spinner_city);
		progressView.setVisibility(View.VISIBLE);
		centerAdapter = new CenterAdapter(activity, centers);
		centerList.setAdapter(centerAdapter);
		cityAdapter=new CitySpinnerAdapter(activity, R.layout.city_spinner_adapter, cities);
		citySpinner.setAdapter(cityAdapter);
		citySpinner.setOnItemSelectedListener(new CentersSpinnerListener(this));
		// Loads the first city without waiting for a spinner selection.
		loadCenters(cities[0]);
		
		return view;
	}

	/**
	 * The text before "|" is the heading, and the text after "|" replaces the last path segment of
	 * centersUrl. For example, "Pune|pune" with "a/b/list.xml" gives "Centers in Pune" and
	 * "a/b/pune.xml".
	 */
	final void loadCenters(String currentCity) {
		headingText.setText("Centers in "+currentCity.split("\\|")[0]);
		String centersUrl = SplashScreen.centersUrl;
		// Each city entry needs a "|", or the [1] index throws. If centersUrl has no "/",
		// lastIndexOf gives -1 and the prefix becomes substring(0, 0), so "Pune|pune" yields just
		// "pune.xml".
		String url = centersUrl.substring(0, centersUrl.lastIndexOf("/") + 1)
				+ currentCity.split("\\|")[1]+".xml";
		Log.e("PUNCH_URL", url);

		com.android.volley.toolbox.StringRequest request = new com.android.volley.toolbox.StringRequest(
				com.android.volley.Request.Method.GET, url,
				new CentersResponseListener(this), new CentersErrorListener(this));
		requestQueue.add(request);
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
