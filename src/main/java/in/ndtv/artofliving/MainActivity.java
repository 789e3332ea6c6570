/*
 * Hosts the main screen, where one fragment at a time sits in a content frame beneath a sliding
 * side menu, with header buttons for the centres and schedules tabs. onCreate restores or creates
 * the first fragment, installs the menu list fragment and wires the header buttons. switchContent
 * then swaps fragments with a slide animation and keeps the two tab icons in step.
 * onActivityResult routes results from child screens (request 333), from the billing flow (request
 * 1001) and from the Facebook session. currentFragment is shared by these paths, so a purchase
 * result can notify whichever fragment is showing.
 */
package in.ndtv.artofliving;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.facebook.Session;
import com.google.analytics.tracking.android.EasyTracker;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import in.ralnedex.artofliving.listeners.IndexListener;
import in.ralnedex.artofliving.listeners.LoadCallback;
import in.ralnedex.artofliving.fragments.CentersFragment;
import in.ralnedex.artofliving.fragments.HomeFragment;
import in.ralnedex.artofliving.fragments.MenuDetailFragment;
import in.ralnedex.artofliving.fragments.SchedulesFragment;
import in.ralnedex.artofliving.fragments.SlidingListFragment;
import in.ralnedex.artofliving.utils.AppState;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends SlidingFragmentActivity implements
		IndexListener {
	ImageView searchCenterButton, searchScheduleButton;
	private SlidingListFragment menuFragment;
	/**
	 * Static so other classes can reach the header without a reference to the activity. It holds
	 * the view found in the most recent onCreate.
	 */
	public static View header;
	View  switchMenuButton;

	Fragment currentFragment;

	@Override
	public void onIndexChanged(int firstVisible) {
		// The check covers calls that arrive before onCreate has created the menu fragment.
		// Otherwise the first visible index goes to the menu, which expands the matching group.
		if (menuFragment != null) {
			menuFragment.expandMenuGroup(firstVisible);
		}
	}

	public void switchContent(Fragment fragment) {
		currentFragment = fragment;
		
		// For the three top-level destinations the whole back stack is cleared first, so Back from
		// them does not walk through earlier screens. For example, with 3 entries the loop queues
		// 3 pops. popBackStack only enqueues the pop, so the pops run before the transaction
		// committed below.
		if((currentFragment instanceof MenuDetailFragment)|| (currentFragment instanceof SchedulesFragment)||(currentFragment instanceof CentersFragment)){
			int backStackCount=getSupportFragmentManager().getBackStackEntryCount();
			Log.e("FRAGMENT",""+backStackCount);
			for(int i=0;i<backStackCount;i++){
				Log.e("FRAGMENT","popup");
				getSupportFragmentManager().popBackStack();
			}
		}
		android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();		
		transaction.setCustomAnimations(R.anim.slide_in, R.anim.nothing, R.anim.slide_out,
				R.anim.nothing);
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		// The replace is still recorded on the back stack, so Back reverses it and shows the
		// fragment that was there before.
		transaction.addToBackStack(null);
		transaction.replace(R.id.content_frame, fragment).commit();
		// Closing the menu after the commit means that choosing an entry in the sliding menu also
		// reveals the new content.
		getSlidingMenu().showContent();
		// At most one tab icon shows as selected. Any fragment other than schedules or centres
		// resets both icons to their normal images.
		if (fragment instanceof SchedulesFragment)
			searchScheduleButton.setImageResource(R.drawable.schedule_selected);
		else
			searchScheduleButton.setImageResource(R.drawable.schedule_menu);

		if (fragment instanceof CentersFragment)
			searchCenterButton.setImageResource(R.drawable.center_selected);
		else
			searchCenterButton.setImageResource(R.drawable.centres_menu);

	}

	/**
	 * The header's menu button opens the sliding menu, or closes it when it is open.
	 */
	public void toggleMenu() {
		getSlidingMenu().toggle();
	}

	public void closeMenu() {
		getSlidingMenu().showContent();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent result) {
		super.onActivityResult(requestCode, resultCode, result);
		if (resultCode == RESULT_OK) {
			// Request 333 carries "returnkey": 111 opens centres and 222 opens schedules. Any
			// other value, including the default -1, leaves the content unchanged.
			if (requestCode == 333){
				int returnKey = result.getIntExtra("returnkey", -1);
				if (returnKey == 111){
					currentFragment = new CentersFragment();
				    this.switchContent(currentFragment);
				}
				else if (returnKey == 222){
				    currentFragment = new SchedulesFragment();
				    this.switchContent(currentFragment); 
				}
			
			}
		}
		// Request 1001 is the billing purchase flow. A successful result sets AppState.currentPlan
		// and, if the visible fragment implements LoadCallback, calls onLoadStarted on it. A JSON
		// parse failure is printed and the plan is left unchanged.
		if (requestCode == 1001) {

			if (resultCode == RESULT_OK) {
				String purchaseData = result.getStringExtra("INAPP_PURCHASE_DATA");
				try {
					JSONObject jo = new JSONObject(purchaseData);
					String sku = jo.getString("productId");
					sku = AppState.firstSubscriptionSku;
					Log.e("IN_APP", "" + sku);
					if (sku == null) {
						return;
					}
					if (sku.equals(AppState.firstSubscriptionSku)) {
						AppState.currentPlan = AppState.planOne;
						if(currentFragment instanceof LoadCallback){
							((LoadCallback)currentFragment).onLoadStarted();
						}
					} else if (sku.equals(AppState.secondSubscriptionSku)) {
						AppState.currentPlan = AppState.planTwo;
						if(currentFragment instanceof LoadCallback){
							((LoadCallback)currentFragment).onLoadStarted();
						}

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}

		// Every result, whatever its request code, is also passed to an active Facebook session so
		// the session can complete any pending request.
		if (Session.getActiveSession() != null) {
			Session.getActiveSession().onActivityResult(this, requestCode,
					resultCode, result);
			Log.e("FB", "session updated ::main");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		com.b.a.b_2.a(this, "YOUR_API_KEY");
		setContentView(R.layout.content_frame);
		// After recreation, the fragment saved under "mContent" is reused. If none is found,
		// HomeFragment becomes the starting screen.
		if (savedInstanceState != null)
			currentFragment = getSupportFragmentManager().getFragment(savedInstanceState, "mContent");
		if (currentFragment == null)
			currentFragment = new HomeFragment();

		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, currentFragment).commit();
		// set the Behind View
		setBehindContentView(R.layout.menu_frame);

		// Kept in a field so onIndexChanged can forward list positions to the menu.
		menuFragment = new SlidingListFragment();

		getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, menuFragment).commit();

		// customize the SlidingMenu
		SlidingMenu sm = getSlidingMenu();
		sm.setShadowWidthRes(R.dimen.shadow_width);
		sm.setShadowDrawable(R.drawable.shadow);
		sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		// A fade degree of 0.35 partly dims the menu while it slides. TOUCHMODE_MARGIN lets the
		// menu be dragged open only from the screen edge, not from anywhere on the content.
		sm.setFadeDegree(0.35f);
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		// switchContent and onKeyDown set these buttons' icons without null checks, so they must
		// be found here before either runs.
		header = this.findViewById(R.id.header);
		switchMenuButton=this.findViewById(R.id.switch_menu);
		searchCenterButton=(ImageView) this.findViewById(R.id.search_center);
		searchScheduleButton=(ImageView) this.findViewById(R.id.search_schedule);
		switchMenuButton.setOnClickListener(new MainActivityClickListener(this));
		searchScheduleButton.setOnClickListener(new SchedulesTabListener(this));
		searchCenterButton.setOnClickListener(new CentersTabListener(this));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key, Back included, resets both tab icons before the default handling, because the
		// key may leave a tab screen.
		searchScheduleButton.setImageResource(R.drawable.schedule_menu);
		searchCenterButton.setImageResource(R.drawable.centres_menu);

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		super.onStart();
		/* start Analytics tracking */
		EasyTracker.getInstance(this).activityStart(this);
		/* End Analytics tracking */
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Paired with activityStart in onStart so analytics records when the screen is visible.
		EasyTracker.getInstance(this).activityStop(this);
	}

}
