/*
 * Shows a list of articles in a swipeable pager, with a favorite toggle and a purchase gate.
 * pageCount sets the adapter's size: StoryPageChangeListener cuts it to 3 for unsubscribed users
 * past page 1, and the purchase result or onResume restores the full list once the user is
 * subscribed. FavoriteLoadTask loads the favorite ids after the pager is set up, and the click and
 * page listeners read and update the shared fields.
 */
package in.ndtv.artofliving;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import in.ralnedex.artofliving.model.Article;
import in.ralnedex.artofliving.listeners.LoadCallback;
import in.ralnedex.artofliving.utils.AppState;
import in.ralnedex.artofliving.utils.DatabaseHelper;

public class StoryDetailActivity extends FragmentActivity implements
		LoadCallback {
	ViewPager storyPager;
	StoryPagerAdapter pagerAdapter;
	ArrayList<Article> stories;
	View backButton, headerView;
	ImageView favoriteButton;
	/**
	 * Favorite story titles; it starts empty so the listeners can read it before FavoriteLoadTask
	 * replaces it.
	 */
	public ArrayList<String> favoriteIds = new ArrayList<String>();
	protected Article currentStory;
	/**
	 * True when opened as a favorite; such stories skip the purchase gate.
	 */
	boolean isFavoriteStory = false;
	/**
	 * Read by StoryPagerAdapter.getCount; each change needs notifyDataSetChanged to take effect.
	 */
	int pageCount;
	DatabaseHelper favoritesStore;

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The purchase result comes back under request code 1001, and its INAPP_PURCHASE_DATA
		// extra is JSON holding productId.
		if (requestCode == 1001) {
			String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");

			if (resultCode == RESULT_OK) {

				try {
					JSONObject jo = new JSONObject(purchaseData);
					String sku = jo.getString("productId");
					Log.e("IN_APP", sku + "");
					// A known SKU sets the global status and restores the full pager through
					// onLoadStarted; an unknown SKU changes nothing.
					if (sku != null) {
						if (sku.equals(AppState.firstSubscriptionSku)) {
							AppState.subscriptionStatus = AppState.firstSubscriptionStatus;
							onLoadStarted();
						} else if (sku.equals(AppState.secondSubscriptionSku)) {
							AppState.subscriptionStatus = AppState.secondSubscriptionStatus;
							onLoadStarted();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Restores the full page count, rebuilds every page and jumps to page 2, the first page that
	 * was gated.
	 */
	@Override
	public void onLoadStarted() {

		pageCount = stories.size();
		pagerAdapter.notifyDataSetChanged();
		storyPager.setCurrentItem(2);

	}

	/**
	 * Moves to page 1, the last free page.
	 */
	@Override
	public void onLoadFinished() {
		storyPager.setCurrentItem(1);

	}
	private int startPosition = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_story_detail);
		Bundle bundle = getIntent().getExtras();
		// The stories arrive as a Serializable list under story, with the start index under
		// current_position (default 0) and the favorites flag under is_fav (default false).
		this.stories = (ArrayList<Article>) bundle.getSerializable("story");
		this.startPosition = bundle.getInt("current_position",0);
		this.isFavoriteStory = bundle.getBoolean("is_fav", false);
		favoritesStore = new DatabaseHelper(getApplicationContext());
		storyPager = (ViewPager) findViewById(R.id.story_pager);
		backButton = findViewById(R.id.back_menu);
		favoriteButton = (ImageView) findViewById(R.id.favorite);
		headerView = findViewById(R.id.header);
		// Must be set before the adapter is attached, because getCount reads it.
		pageCount = stories.size();
		pagerAdapter = new StoryPagerAdapter(this,
				getSupportFragmentManager());
		storyPager.setAdapter(pagerAdapter);
		storyPager.setCurrentItem(startPosition);
		backButton.setOnClickListener(new StoryBackClickListener(this));
		storyPager.setOnPageChangeListener(new StoryPageChangeListener(this));
		favoriteButton.setOnClickListener(new StoryFavoriteClickListener(this));
		// Favorites load last, once the pager exists, because the task's result updates the button
		// for the current page.
		new FavoriteLoadTask(this).execute();
	}

	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance(this)
				.activityStart(this);
	}

	
	@Override
	protected void onResume() {
		
		super.onResume();
		// A positive status means subscribed, so the count goes back to the full list in case the
		// pager had been cut to 3 pages.
		if (  AppState.subscriptionStatus>0 )
		{
			pageCount = stories.size();
			pagerAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onStop() {
		
		super.onStop();
		EasyTracker.getInstance(this).activityStop(
				this);
	}
}
