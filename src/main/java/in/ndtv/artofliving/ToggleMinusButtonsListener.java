/*
 * Flips each on-screen row's minus control between visible and gone.
 */
package in.ndtv.artofliving;

import android.view.View;

class ToggleMinusButtonsListener implements View.OnClickListener {
	final MyPlayListActivity playListActivity;
	
	ToggleMinusButtonsListener(MyPlayListActivity playListActivity) {
		this.playListActivity = playListActivity;
	}
	
    @Override
    public void onClick(View v) {
    	// getChildCount counts only the rows now on screen. Rows that scroll in later keep
    	// whatever visibility the adapter gives them.
    	int totalChild = playListActivity.audioList.getChildCount();
    	View child;
    	
    	for (int i = 0; i < totalChild; i++) {
    		child = playListActivity.audioList.getChildAt(i);
    		View minusView = child.findViewById(R.id.audio_minus);
    		minusView.setVisibility((minusView.getVisibility() == View.VISIBLE)
    				? View.GONE : View.VISIBLE);
    	}
    }
}
