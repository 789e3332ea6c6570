/*
 * Timer task that keeps the home quotes scrolling.
 */
package in.ralnedex.artofliving.fragments;

import java.util.TimerTask;

class QuotesAutoScrollTask extends TimerTask {
    final HomeFragment fragment;
    QuotesAutoScrollTask(HomeFragment fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void run() {
        try {
            // run is called on the timer's thread, so the page change is posted to the fragment's
            // handler to run on that handler's thread.
            fragment.handler.post(new AutoScrollRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
