/*
 * Downloads the schedule feed as text and shows one tab per month in a ViewPager with a
 * TabPageIndicator. loadSchedules queues the request, and SchedulesResponseListener and
 * SchedulesErrorListener handle the reply, calling on showSchedules or showNetworkError to update
 * the screen. scheduleByMonth, months and pagerAdapter are shared with those helpers, and
 * pagerAdapter must be set before showSchedules runs. Because the instance is retained, a
 * recreated view reuses data already loaded instead of downloading again.
 */
package in.ralnedex.artofliving.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

import in.ralnedex.network.volley.QueueHolder;
import in.ralnedex.artofliving.model.PostalAddress;
import in.ralnedex.artofliving.pagerindicator.TabPageIndicator;
import in.ndtv.artofliving.R;
import in.ndtv.artofliving.SplashScreen;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class SchedulesFragment extends Fragment {
	private RequestQueue requestQueue;
	private Activity activity;
	private ViewPager viewPager;
	private TabPageIndicator tabIndicator;
	private View progressView;
	private TextView titleView;
	private View lineView;
	SchedulesPagerAdapter pagerAdapter;

	/**
	 * Schedule entries keyed by Calendar month number, where 0 is January.
	 */
	Map<Integer, List<PostalAddress>> scheduleByMonth = new HashMap<Integer, List<PostalAddress>>();
	
	/**
	 * Month numbers in page order; the index of a month in this list is its pager position.
	 */
	List<Integer> months = new ArrayList<Integer>();

	/**
	 * Maps Calendar month numbers 0 to 11 to three-letter names; any other value returns null.
	 */
	final String monthName(int month){
		String monthName = null;
		switch(month) {
		case 0: {
			monthName = "Jan";
		}
		break;
		case 1:
			monthName = "Feb";
			break;
		case 2:
			monthName = "Mar";
			break;
		case 3:
			monthName = "Apr";
			break;
		case 4:
			monthName = "May";
			break;
		case 5:
			monthName = "Jun";
			break;
		case 6:
			monthName = "Jul";
			break;
		case 7:
			monthName = "Aug";
			break;
		case 8:
			monthName = "Sep";
			break;
		case 9:
			monthName = "Oct";
			break;
		case 10:
			monthName = "Nov";
			break;
		case 11:
			monthName = "Dec";
			break;
		}
		return monthName;
	}
	
	public SchedulesFragment() {
		setRetainInstance(true);
	}
	
	private void loadSchedules() {
		String schedulesUrl = SplashScreen.scheduleUrl;
		Log.e("PUNCH_URL", schedulesUrl);
		StringRequest scheduleRequest = new StringRequest (Method.GET, schedulesUrl, new SchedulesResponseListener(this), new SchedulesErrorListener(this));
		requestQueue.add(scheduleRequest);
	}
	
	protected void showSchedules() {
		
		// The current month is taken in the GMT+5:30 zone, so near a month boundary it can differ
		// from the device's local month.
		Calendar calendar = Calendar.getInstance();
		 Calendar gc = new GregorianCalendar(TimeZone.getTimeZone("GMT+5:30")); 
		 gc.setTimeInMillis(calendar.getTimeInMillis());
		int cmonth = gc.get(GregorianCalendar.MONTH);
		viewPager.setVisibility(View.VISIBLE);
		tabIndicator.setVisibility(View.VISIBLE);
		titleView.setVisibility(View.VISIBLE);
		lineView.setVisibility(View.VISIBLE);
		viewPager.setAdapter(pagerAdapter);
		tabIndicator.setViewPager(viewPager);
		progressView.setVisibility(View.GONE);
		// Opens the current month's page when one exists. For example, with months [3, 4, 5] in
		// May (4), index 1 is selected; otherwise the pager stays on its first page.
		if(months!=null && months.contains(cmonth))
			viewPager.setCurrentItem(months.indexOf(cmonth));
	}

	/**
	 * The message argument is not shown; the progress view is hidden and a fixed toast appears
	 * instead.
	 */
	protected void showNetworkError(String message) {
		progressView.setVisibility(View.GONE);
		Toast.makeText(activity, "Network Not Available", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onAttach(Activity activity) {
		this.activity = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		requestQueue = QueueHolder.getQueue();

		View view = inflater.inflate(R.layout.fragment_schedule, null);
		progressView = view.findViewById(R.id.progress);
		titleView = (TextView) view.findViewById(R.id.schedule_title);
		lineView = view.findViewById(R.id.line);
		viewPager = (ViewPager) view.findViewById(R.id.schedule_pager);
		tabIndicator = (TabPageIndicator) view.findViewById(R.id.schedule_indicator);
		progressView.setVisibility(View.VISIBLE);
		// An empty map means nothing has been loaded yet, so the feed is fetched; otherwise the
		// retained data is shown right away.
		if(scheduleByMonth.size()<1)
			loadSchedules();
		else
			showSchedules();
		return view;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returning false leaves every menu item to other handlers.
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

}
