/*
 * Seeks the shared media player when the user drags the audio seek bar.
 */
package in.ralnedex.artofliving.fragments;

import android.widget.SeekBar;

import in.ndtv.artofliving.MainApplication;

class PlaybackSeekListener implements SeekBar.OnSeekBarChangeListener{
    final AudioListFragment fragment;

    PlaybackSeekListener(AudioListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
        
        try {
            
            // Changes made in code are ignored, as is any change while no player exists.
            if(fromUser && MainApplication.mediaPlayer!=null){
                
                // The bar's progress goes straight to seekTo, which takes milliseconds, so the
                // bar's max must be in the same unit. Exceptions from the player are printed.
                MainApplication.mediaPlayer.seekTo(progress);
                seekBar.setProgress(progress);
            } 
        } catch (Exception e) {
            e.printStackTrace();
        } 
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        
    }
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
