/*
 * Shows the sub-items of one menu group, a Group passed in the arguments under "menu_item". The
 * screen has a background image picked by the group's name and a list filled through
 * SubMenuAdapter. Item clicks go to a MenuItemClickListener built with this fragment, which can
 * call addFragment to swap the host's main content. The list is shortened to part of the screen
 * height when it is long. For the group whose id is "Sadhana", a dialog that cannot be cancelled
 * opens each time the view is built.
 */
package in.ralnedex.artofliving.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.analytics.tracking.android.EasyTracker;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import in.ralnedex.artofliving.adapters.SubMenuAdapter;
import in.ralnedex.artofliving.model.Group;
import in.ralnedex.artofliving.model.Section;
import in.ndtv.artofliving.MainActivity;
import in.ndtv.artofliving.R;

import java.util.ArrayList;

public class MenuDetailFragment extends Fragment {
	ArrayList<Section> subMenus;
	SubMenuAdapter subMenuAdapter;
	Activity activity;
	String selectedTitle;
	private int screenHeight;
	ListView subMenuList;
	ImageView submenuImage;
	protected Fragment contentFragment;
	EasyTracker tracker;
	Group menuItem;

	public MenuDetailFragment() {
		// Because the instance is retained across configuration changes, onAttach runs again with
		// the new activity and replaces the activity field, while the other fields stay.
		setRetainInstance(true);
	}

	@Override
	public void onAttach(Activity activity) {
		this.activity = activity;
		super.onAttach(activity);
		// The tracker needs a context, and a context exists only once the fragment is attached, so
		// it is built here and not in the constructor.
		tracker = EasyTracker.getInstance(this.activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The fragment must be created with arguments that hold a serialized Group under
		// "menu_item"; the list always shows that group's getItems().
		menuItem = (Group) getArguments().getSerializable("menu_item");
		subMenus = menuItem.getItems();

		View view = inflater.inflate(R.layout.fragment_menu_detail, null);
		submenuImage = (ImageView) view.findViewById(R.id.submenu_image);
		submenuImage.setImageResource(getBackgroundResource(menuItem.getName()));
		subMenuList = (ListView) view.findViewById(R.id.sub_menu);
		subMenuAdapter = new SubMenuAdapter(activity, subMenus);
		subMenuList.setAdapter(subMenuAdapter);
		// selectedTitle and the Sadhana check below use the group's id, while the background image
		// is chosen by the group's name.
		selectedTitle = menuItem.getId();

		subMenuList.setOnItemClickListener(new MenuItemClickListener(this));

		DisplayMetrics displaymetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay()
				.getMetrics(displaymetrics);
		screenHeight = displaymetrics.heightPixels;
		try {
			// Long sub menus are limited to two fifths of the screen, aligned to the bottom
			if (subMenuAdapter.getCount() > 5) {
				// Multiplying before the integer division keeps precision: with heightPixels 1920
				// and six items, the list is 3840/5 = 768 pixels tall. With five or fewer items,
				// the height from the layout file stays.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, (2 * screenHeight / 5));
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				subMenuList.setLayoutParams(params);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The check runs in onCreateView, so the dialog opens again whenever this view is
		// recreated for the same group.
		if (menuItem.getId().equals("Sadhana")) {
			showSadhanaDialog();
		}
		return view;
	}

	/**
	 * Maps exact, case-sensitive group names to drawables. "Watch", "Listen" and any name not
	 * listed all get R.drawable.dummy, and name must not be null. Every branch assigns resId, so
	 * the first value is always replaced.
	 */
	private int getBackgroundResource(String name) {
		int resId = R.drawable.sri_sri_connect_bg;
		if (name.equals("Connect")) {
			resId = R.drawable.sri_sri_connect_bg;
		} else if (name.equals("Sadhana")) {
			resId = R.drawable.sri_sri_sadhana_bg;
		} else if (name.equals("Knowledge")) {
			resId = R.drawable.sri_sri_teachings_bg;
		} else if (name.equals("Yoga")) {
			resId = R.drawable.sri_sri_yoga_bg;
		}

		else if (name.equals("Meditation")) {
			resId = R.drawable.sri_sri_meditation_bg;
		} else if (name.equals("Ayurveda")) {
			resId = R.drawable.sri_sri_ayurveda_bg;
		} else if (name.equals("Watch")) {
			resId = R.drawable.dummy;
		} else if (name.equals("Listen")) {
			resId = R.drawable.dummy;
		} else if (name.equals("Sudarshan Kriya")) {
			resId = R.drawable.sri_sri_sudarshan_bg;
		} else if (name.equals("Programmes")) {
			resId = R.drawable.sri_sri_programme_bg;
		} else if (name.equals("About")) {
			resId = R.drawable.sri_sri_aboutus_bg;
		} else if (name.equals("Connect")) {
			resId = R.drawable.sri_sri_connect_bg;
		}
		else{
			resId = R.drawable.dummy;
		}
		return resId;
	}

	/**
	 * setCancelable(false) means back presses and outside taps leave the dialog open. Only the OK
	 * button's DialogDismissListener closes it. Its text comes from R.string.sadhana.
	 */
	private void showSadhanaDialog() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				activity);

		// set title
		alertDialogBuilder.setTitle("SADHANA");

		// set dialog message
		alertDialogBuilder
				.setMessage(
						activity.getResources().getString(R.string.sadhana))
				.setCancelable(false)
				.setPositiveButton("OK", new DialogDismissListener(this));
		AlertDialog alertDialog = alertDialogBuilder.create();
		// show it
		alertDialog.show();
	}

	/**
	 * Hands the fragment to MainActivity.switchContent. It does nothing when the fragment is
	 * detached (activity null) or when the host is not both a SlidingFragmentActivity and a
	 * MainActivity.
	 */
	void addFragment(Fragment fragment) {
		if (activity != null && activity instanceof SlidingFragmentActivity
				&& activity instanceof MainActivity) {
			((MainActivity) activity).switchContent(fragment);
		}
	}

}
