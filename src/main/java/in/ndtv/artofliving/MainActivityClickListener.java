/*
 * Click listener that toggles the main screen's menu, whatever view it is attached to.
 */
package in.ndtv.artofliving;

import android.view.View;

class MainActivityClickListener implements View.OnClickListener {
	final MainActivity activity;
	
	MainActivityClickListener(MainActivity main_activity) {
		activity = main_activity;
	}
	
	@Override
	public void onClick(final View view) {
		activity.toggleMenu();
	}
}
