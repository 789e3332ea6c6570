/*
 * Updates the live radio progress display when it runs.
 */
package in.ralnedex.artofliving.fragments;

class LiveRadioPlayerRunnable implements Runnable{
    final LiveRadioFragment fragment;
    
    LiveRadioPlayerRunnable(LiveRadioFragment fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void run() {
        // Exceptions are printed and not thrown, so a failed update does not escape run.
        try {
            fragment.updateProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
