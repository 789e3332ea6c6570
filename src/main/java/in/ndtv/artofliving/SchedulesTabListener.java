/*
 * Tab click handler that builds a new SchedulesFragment on every click, stores it as the
 * activity's current fragment, then asks the activity to show it.
 */
package in.ndtv.artofliving;

import android.view.View;

import in.ralnedex.artofliving.fragments.SchedulesFragment;

class SchedulesTabListener implements View.OnClickListener {
	final MainActivity mainActivity;

    SchedulesTabListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.currentFragment = new SchedulesFragment();
        mainActivity.switchContent(mainActivity.currentFragment);
    }
}
