/*
 * Shows a section's questions and answers in pages of ten, inside a ViewPager with an icon
 * indicator. loadQuestions fetches JSON with Volley from the URL stored in section.getDescription.
 * The response handler built with this fragment must set allItems, pageItems, pagerAdapter and
 * totalItems before showPage runs. Paging keeps a window over allItems: pageStart is the first
 * index shown and nextStart is one past the last. Going forward needs a non-zero
 * AppState.subscriptionStatus, otherwise PurchaseActivity opens. The navigation buttons get
 * listener classes built with this fragment, which call back into these page methods.
 */
package in.ralnedex.artofliving.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;

import in.ralnedex.artofliving.listeners.LoadCallback;
import in.ralnedex.artofliving.model.Article;
import in.ralnedex.artofliving.model.Section;
import in.ralnedex.artofliving.pagerindicator.IconPageIndicator;
import in.ralnedex.artofliving.utils.AppState;
import in.ralnedex.network.volley.QueueHolder;
import in.ndtv.artofliving.MainActivity;
import in.ndtv.artofliving.PurchaseActivity;
import in.ndtv.artofliving.R;

import java.util.ArrayList;
import java.util.List;

public class QNAFragment extends Fragment implements LoadCallback {
	QnaPagerAdapter pagerAdapter;
	protected int currentPageSize;
	IconPageIndicator pageIndicator;
	private ViewPager pager;
	private TextView titleView;
	private View lineView;
	private View line2View;
	private Button midButton;
	private Button leftButton;
	private Button rightButton;
	private View bottomView;
	private String title;
	private Section section;
	List<Article> allItems;
	List<Article> pageItems;
	private View progressView;
	private RequestQueue requestQueue;
	/**
	 * pageStart (inclusive) and nextStart (exclusive) bound the slice of allItems copied into
	 * pageItems. totalItems is the count used to decide whether more pages exist.
	 */
	int nextStart = 0;
	int pageStart = 0;
	int savedStart = 0;
	int savedEnd = 0;
	int totalItems = 0;
	private Activity activity;

	public QNAFragment() {
		setRetainInstance(true);
	}

	private void loadQuestions() {
		String url = section.getDescription();
		Log.e("PUNCH_URL", url);
		// The request runs asynchronously on the shared queue. The result goes to
		// QnaResponseListener and failures go to QnaErrorListener.
		QnaResponseListener responseListener = new QnaResponseListener(this);

		JsonObjectRequest jsonRequest = new JsonObjectRequest(
				Request.Method.GET, url, (org.json.JSONObject) null, responseListener,
				new QnaErrorListener(this));
		requestQueue.add(jsonRequest);
	}

	/**
	 * Attaching the adapter here, after data is in, prevents the pager from building pages from
	 * empty lists. The "NEXT 10" button appears only for more than ten items, so 10 or fewer show
	 * no paging controls.
	 */
	protected void showPage() {
		currentPageSize = pageItems.size();
		pager.setVisibility(View.VISIBLE);
		pageIndicator.setVisibility(View.VISIBLE);
		titleView.setVisibility(View.VISIBLE);
		lineView.setVisibility(View.VISIBLE);
		pager.setAdapter(pagerAdapter);
		pageIndicator.setViewPager(pager);
		progressView.setVisibility(View.GONE);
		pager.setOnPageChangeListener(new QnaPageChangeListener(this));
		if (totalItems > 10) {
			midButton.setVisibility(View.VISIBLE);
			midButton.setText("NEXT 10");
			midButton.setOnClickListener(new QnaRetryClickListener(this));
		}
	}


	protected void setControlsVisibility(int visibilityState) {
		// MainActivity.header is a static view shared with the activity, so this hides or shows
		// the app header as well as this fragment's own bars.
		MainActivity.header.setVisibility(visibilityState);
		lineView.setVisibility(visibilityState);
		titleView.setVisibility(visibilityState);
		line2View.setVisibility(visibilityState);
		bottomView.setVisibility(visibilityState);
		pageIndicator.setVisibility(visibilityState);
	}

	protected void showToast(String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();

	}

	/**
	 * Example with totalItems 25 and nextStart 10: end = min(20, 25) = 20, the pager shows items
	 * 10 to 19, pageStart becomes 10 and nextStart becomes 20, and both arrows show. The next call
	 * gives end 25 and items 20 to 24, and the right arrow hides. The guard checks totalItems, but
	 * end is capped by allItems.size().
	 */
	public void loadNextPage() {
		// A status of 0 sends the user to PurchaseActivity with request code 1001 on the host
		// activity, and the page stays the same.
		if (AppState.subscriptionStatus == 0) {
			Intent intent = new Intent(activity, PurchaseActivity.class);
			activity.startActivityForResult(intent, 1001);
		} else {
			if (nextStart < totalItems) {
				int end = nextStart + 10 <= allItems.size() ? nextStart + 10
						: allItems.size();
				List<Article> subList = new ArrayList<Article>(
						allItems.subList(nextStart, end));
				pageItems.clear();
				pageItems.addAll(subList);
				currentPageSize = pageItems.size();
				pagerAdapter.notifyDataSetChanged();
				pageIndicator.notifyDataSetChanged();
				// Jumps to the first item of the new ten, because the pager's old position may not
				// exist in the new slice.
				pager.setCurrentItem(0);

				pageStart = nextStart;
				nextStart = end;
				midButton.setVisibility(View.GONE);
				if (pageStart > 0) {
					leftButton.setVisibility(View.VISIBLE);
					leftButton.setOnClickListener(new QnaCloseClickListener(
							this));
				}
				if (nextStart < totalItems) {
					rightButton.setVisibility(View.VISIBLE);
					rightButton.setOnClickListener(new QnaReloadClickListener(
							this));
				} else {
					rightButton.setVisibility(View.GONE);

				}
			} else {
				// Once past the end, the only control left is "PREVIOUS 10".
				rightButton.setVisibility(View.GONE);
				midButton.setVisibility(View.VISIBLE);
				midButton.setText("PREVIOUS 10");
				midButton.setOnClickListener(new QnaDoneClickListener(this));
			}
		}
	}

	@Override
	public void onLoadStarted() {
		// Page 2 is selected without a check, and ViewPager clamps the index when the adapter has
		// fewer pages. The controls hidden through setControlsVisibility come back.
		currentPageSize = pageItems.size();
		pagerAdapter.notifyDataSetChanged();
		pager.setCurrentItem(2);
		setControlsVisibility(View.VISIBLE);
	}

	/**
	 * Moves the window back by ten. Example with pageStart 20 and nextStart 25: startItem is 10,
	 * items 10 to 19 show, nextStart becomes 20 and pageStart becomes 10. The else branch assumes
	 * pageStart is 10, which gives the first page, 0 to 9, with only "NEXT 10" visible.
	 */
	protected void loadPreviousPage() {
		if (pageStart > 10) {
			int startItem = pageStart - 10;
			List<Article> subList = new ArrayList<Article>(
					allItems.subList(startItem, pageStart));
			pageItems.clear();
			pageItems.addAll(subList);
			currentPageSize = pageItems.size();
			pagerAdapter.notifyDataSetChanged();
			pageIndicator.notifyDataSetChanged();
			pager.setCurrentItem(0);
			// The offset equals the current page length, so nextStart ends up at the old
			// pageStart, the end of the page now shown.
			int offset = nextStart - pageStart;
			nextStart = nextStart - offset;
			pageStart = startItem;
			line2View.setVisibility(View.VISIBLE);
			leftButton.setVisibility(View.VISIBLE);
			midButton.setVisibility(View.GONE);
			if (nextStart < totalItems) {
				rightButton.setVisibility(View.VISIBLE);
				rightButton.setOnClickListener(new QnaSyncClickListener(this));
			}
			if (pageStart > 0) {
				leftButton.setVisibility(View.VISIBLE);
				leftButton.setOnClickListener(new QnaCancelClickListener(this));

			}
		} else {
			int startItem = pageStart - 10;
			List<Article> subList = new ArrayList<Article>(
					allItems.subList(startItem, pageStart));
			pageItems.clear();
			pageItems.addAll(subList);
			currentPageSize = pageItems.size();
			pagerAdapter.notifyDataSetChanged();
			pageIndicator.notifyDataSetChanged();
			pager.setCurrentItem(0);
			int offset = nextStart - pageStart;
			nextStart = nextStart - offset;
			pageStart = startItem;
			rightButton.setVisibility(View.GONE);
			leftButton.setVisibility(View.GONE);
			midButton.setVisibility(View.VISIBLE);
			midButton.setText("NEXT 10");
			midButton.setOnClickListener(new QnaRefreshClickListener(this));
		}
	}

	@Override
	public void onLoadFinished() {
		// Selects page index 1 once a load finishes; ViewPager clamps it if only one page exists.
		pager.setCurrentItem(1);
	}

	@Override
	public void onAttach(Activity activity) {
		this.activity = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The arguments must hold a Section under "section" and a String under "title". The
		// Section's description is the feed URL, and its title is added to the heading.
		requestQueue = QueueHolder.getQueue();
		section = (Section) getArguments().getSerializable("section");
		title = getArguments().getString("title");
		View view = inflater.inflate(R.layout.fragment_qna, null);
		progressView = view.findViewById(R.id.progress);
		titleView = (TextView) view.findViewById(R.id.qna_title);
		lineView = view.findViewById(R.id.line);
		line2View = view.findViewById(R.id.line2);
		rightButton = (Button) view.findViewById(R.id.right_button);
		midButton = (Button) view.findViewById(R.id.mid_button);
		leftButton = (Button) view.findViewById(R.id.left_button);
		bottomView = view.findViewById(R.id.qna_bottom);
		titleView.setText(title + " - " + section.getTitle());
		pager = (ViewPager) view.findViewById(R.id.qna_pager);
		pageIndicator = (IconPageIndicator) view.findViewById(R.id.qna_indicator);
		progressView.setVisibility(View.VISIBLE);

		// All navigation buttons start hidden, and showPage and the paging methods reveal them as
		// the position allows.
		leftButton.setVisibility(View.GONE);
		rightButton.setVisibility(View.GONE);
		midButton.setVisibility(View.GONE);
		loadQuestions();

		return view;
	}


	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returning false lets other handlers process the menu item instead of consuming it here.
		return false;
	}
}
