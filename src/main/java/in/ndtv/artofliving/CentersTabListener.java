/*
 * Tab click handler that builds a new CentersFragment on every click, stores it as the activity's
 * current fragment, then asks the activity to show it.
 */
package in.ndtv.artofliving;

import android.view.View;

import in.ralnedex.artofliving.fragments.CentersFragment;

class CentersTabListener implements View.OnClickListener {
	final MainActivity mainActivity;

    CentersTabListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.currentFragment = new CentersFragment();
        mainActivity.switchContent(mainActivity.currentFragment);
    }
}
