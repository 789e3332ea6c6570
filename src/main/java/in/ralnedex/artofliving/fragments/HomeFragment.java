/*
 * Builds the home screen from SplashScreen.navigations and keeps the quotes list across rebuilt
 * views, since the instance is retained. On the first view, loadQuotes seeds one quote, shows it
 * at once and requests the remote quotes, whose reply goes to HomeQuotesResponseListener or
 * HomeErrorListener. Later views reuse the list already held. onResume starts a Timer that runs
 * QuotesAutoScrollTask and onPause cancels it, so paging runs only while the fragment is resumed.
 * A tap on a tile swaps its icon to the alternate image and reports the matching navigation index
 * to the activity.
 */
package in.ralnedex.artofliving.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.SlowViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import in.ralnedex.network.volley.QueueHolder;
import in.ralnedex.artofliving.model.Group;
import in.ralnedex.artofliving.model.Section;
import in.ralnedex.artofliving.model.Tag;
import in.ralnedex.artofliving.listeners.IndexListener;
import in.ndtv.artofliving.R;
import in.ndtv.artofliving.SplashScreen;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Home screen with an auto-scrolling quotes pager and six menu tiles. The tiles are bound to
 * entries 3 to 8 of SplashScreen.navigations.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {

	/**
	 * Outlives each view; an empty list in onCreateView means the quotes were never loaded.
	 */
	ArrayList<Tag> quotes = new ArrayList<Tag>();
	QuotesPagerAdapter quotesAdapter;
	View progressView;

	// Sub Menu's
	ImageView submenuImage1, submenuImage2, submenuImage3;
	TextView submenuText1, submenuText2, submenuText3;
	ImageView submenuImage21, submenuImage22, submenuImage23;
	TextView submenuText21, submenuText22, submenuText23;
	//Sub Menu Layouts
	View menuLayout1,menuLayout2,menuLayout3,menuLayout4,menuLayout5,menuLayout6;
	/**
	 * Six entries, indexes 0 to 5, in the same order as the tiles layout1 to layout6.
	 */
	private List<Group> menuSections;

	private Timer timer;

	private TimerTask slideTask;

	private Activity activity;

	SlowViewPager quotesPager;
	private com.android.volley.RequestQueue requestQueue;

	public HomeFragment() {
		setRetainInstance(true);
	}

	// Listeners
	
	@Override
	public void onClick(View v) {
		// Each case swaps the tile to its alternate icon before opening it; nothing in this class
		// restores the first icon, although onCreateView sets it again when the view is rebuilt.
		switch (v.getId()) {
		case R.id.layout1:
			submenuImage1.setImageResource(altIconFor(menuSections.get(0).getId()));
			openSection(0);
			break;
		case R.id.layout2:
			submenuImage2.setImageResource(altIconFor(menuSections.get(1).getId()));
			openSection(1);
			break;
		case R.id.layout3:
			submenuImage3.setImageResource(altIconFor(menuSections.get(2).getId()));
			openSection(2);
			break;
		case R.id.layout4:
			submenuImage21.setImageResource(altIconFor(menuSections.get(3).getId()));
			openSection(3);
			break;
		case R.id.layout5:
			submenuImage22.setImageResource(altIconFor(menuSections.get(4).getId()));
			openSection(4);
			break;
		case R.id.layout6:
			submenuImage23.setImageResource(altIconFor(menuSections.get(5).getId()));
			openSection(5);
			break;

		default:
			break;
		}
	}

	private void openSection(int sectionID) {
		// Adds 3 to turn a tile position back into a navigations index: layout5 calls
		// openSection(4), which reports index 7.
		if (activity != null && activity instanceof IndexListener) {
			((IndexListener) activity).onIndexChanged(sectionID + 3);
		}
	}

	/**
	 * Matching is exact and case sensitive; any other id gives 0, and a null id throws.
	 */
	private int iconFor(String title) {
		return
				title.equals("Knowledge") ? R.drawable.knowledge1 
				: title.equals("Meditation") ? R.drawable.meditation2 
				: title.equals("Ayurveda") ? R.drawable.ayurveda1
				: title.equals("Watch") ? R.drawable.watch1
				: title.equals("Listen") ? R.drawable.listen2
				: title.equals("Yoga") ? 	R.drawable.yoga : 0
				;
		
	}
	
	/**
	 * Checks the same titles as iconFor and returns the image shown after a tap; unmatched ids
	 * give 0.
	 */
	private int altIconFor(String title) {
		return
				title.equals("Knowledge") ? R.drawable.knowledge2 
				: title.equals("Meditation") ? R.drawable.meditation1 
				: title.equals("Ayurveda") ? R.drawable.ayurveda2
				: title.equals("Watch") ? R.drawable.watch2
				: title.equals("Listen") ? R.drawable.listen1
				: title.equals("Yoga") ? 	R.drawable.yoga2 : 0
				;
		
	}

	/**
	 * Seeds one built-in quote so the pager has a page while the remote quotes load. The URL is
	 * the first item of navigations entry 0.
	 */
	private void loadQuotes() {
		Tag quoteTag = new Tag();
		quoteTag.setValue("Some say drop the ego, some say destroy it. I say, let the ego stay in your pocket.");
		// loadQuotes runs only when quotes is empty, so this seed is added once per instance.
		quotes.add(quoteTag);
		// The adapter gets the child fragment manager, the same field that onDetach clears.
		quotesAdapter = new QuotesPagerAdapter(this, getChildFragmentManager());
		quotesPager.setAdapter(quotesAdapter);
		// Hidden right after loading starts, because the seed quote already fills the pager.
		progressView.setVisibility(View.GONE);
		// Assumes navigations has an entry 0 whose first item is a Section; otherwise this throws.
		String url=((Section)SplashScreen.navigations.get(0).getItems().get(0)).getDescription();
		
		Log.e("PUNCH_URL", url);

		com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(
				com.android.volley.Request.Method.GET, url, (org.json.JSONObject) null,
				new HomeQuotesResponseListener(this),
				new HomeErrorListener(this));
		requestQueue.add(request);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		Log.e("FRAGMENT", "attach");
	}

	Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		requestQueue = QueueHolder.getQueue();
		View view = inflater.inflate(R.layout.fragment_home, null);
		quotesPager = (SlowViewPager) view.findViewById(R.id.quotes_pager);
		progressView = view.findViewById(R.id.progress);
		
		submenuImage1 = (ImageView) view.findViewById(R.id.home_submenu_image1);
		submenuText1 = (TextView) view.findViewById(R.id.home_submenu_text1);
		submenuImage2 = (ImageView) view.findViewById(R.id.home_submenu_image2);
		submenuText2 = (TextView) view.findViewById(R.id.home_submenu_text2);
		submenuImage3 = (ImageView) view.findViewById(R.id.home_submenu_image3);
		submenuText3 = (TextView) view.findViewById(R.id.home_submenu_text3);

		submenuImage21 = (ImageView) view.findViewById(R.id.home_submenu_image21);
		submenuText21 = (TextView) view.findViewById(R.id.home_submenu_text21);
		submenuImage22 = (ImageView) view.findViewById(R.id.home_submenu_image22);
		submenuText22 = (TextView) view.findViewById(R.id.home_submenu_text22);
		submenuImage23 = (ImageView) view.findViewById(R.id.home_submenu_image23);
		submenuText23 = (TextView) view.findViewById(R.id.home_submenu_text23);
		
		// subList is a live view of navigations, not a copy. It needs at least 9 entries, and
		// structural changes to navigations invalidate it.
		menuSections = SplashScreen.navigations.subList(3, 9);
		
		menuLayout1 = view.findViewById(R.id.layout1);
		menuLayout2 = view.findViewById(R.id.layout2);
		menuLayout3 = view.findViewById(R.id.layout3);
		menuLayout4 = view.findViewById(R.id.layout4);
		menuLayout5 = view.findViewById(R.id.layout5);
		menuLayout6 = view.findViewById(R.id.layout6);
		
		submenuImage1.setImageResource(iconFor(menuSections.get(0).getId()));
		// toUpperCase() uses the device's default locale.
		submenuText1.setText(menuSections.get(0).getId().toUpperCase());

		submenuImage2.setImageResource(iconFor(menuSections.get(1).getId()));
		submenuText2.setText(menuSections.get(1).getId().toUpperCase());

		submenuImage3.setImageResource(iconFor(menuSections.get(2).getId()));
		submenuText3.setText(menuSections.get(2).getId().toUpperCase());

		submenuImage21.setImageResource(iconFor(menuSections.get(3).getId()));
		submenuText21.setText(menuSections.get(3).getId().toUpperCase());

		submenuImage22.setImageResource(iconFor(menuSections.get(4).getId()));
		submenuText22.setText(menuSections.get(4).getId().toUpperCase());

		submenuImage23.setImageResource(iconFor(menuSections.get(5).getId()));
		submenuText23.setText(menuSections.get(5).getId().toUpperCase());

		
		//Listeners
		menuLayout1.setOnClickListener(this);
		menuLayout2.setOnClickListener(this);
		menuLayout3.setOnClickListener(this);
		menuLayout4.setOnClickListener(this);
		menuLayout5.setOnClickListener(this);
		menuLayout6.setOnClickListener(this);

		// The indicator is shown here and hidden again inside loadQuotes within the same call.
		if (quotes.size() == 0) {
			progressView.setVisibility(View.VISIBLE);
			loadQuotes();
		} else {
			// Reuses the quotes already held; a new adapter is made for the pager of the new view.
			quotesAdapter = new QuotesPagerAdapter(this,
					getChildFragmentManager());
			quotesPager.setAdapter(quotesAdapter);
			progressView.setVisibility(View.GONE);
		}
		return view;
	}

	protected void startSlideshow() {
		// Timer
		timer = new Timer();
		slideTask = new QuotesAutoScrollTask(this);
		// The first run comes after 5000 ms, then one every 10000 ms. The task runs on the Timer's
		// own thread, not the main thread, and fixed-rate timing runs late tasks in quick
		// succession to catch up.
		timer.scheduleAtFixedRate(slideTask, 5000, 10000);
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
		Log.e("FRAGMENT", "dettach");
	}

	@Override
	public void onPause() {
		super.onPause();
		// A cancelled Timer cannot be scheduled again, so onResume makes a new Timer each time
		// through startSlideshow.
		timer.cancel();
	}

	@Override
	public void onResume() {
		super.onResume();
		startSlideshow();
	}

	protected void showNetworkError(String message) {
		Toast.makeText(activity, "Network Not Available", Toast.LENGTH_SHORT)
				.show();
	}
}
