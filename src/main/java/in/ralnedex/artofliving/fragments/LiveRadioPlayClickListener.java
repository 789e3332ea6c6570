/*
 * Toggles live radio playback through the shared media player.
 */
package in.ralnedex.artofliving.fragments;

import android.view.View;

import in.ndtv.artofliving.MainApplication;

class LiveRadioPlayClickListener implements View.OnClickListener{
    final LiveRadioFragment fragment;
    
    LiveRadioPlayClickListener(LiveRadioFragment fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        if(MainApplication.mediaPlayer!=null){
                        
            if(MainApplication.mediaPlayer.isPlaying()){
                
                // The position is saved before pausing so that a later click can restart from it.
                fragment.selectedPosition = MainApplication.mediaPlayer.getCurrentPosition();
                fragment.pausePlayer();
            } else{
                // A player that exists but is paused restarts from the saved position.
                new PlaybackStartTask(fragment,fragment.selectedPosition).execute();
            }
        } else{
            
            // With no player yet, the section's description is used as the stream to open.
            new StreamPlayTask(fragment,fragment.section.getDescription()).execute();
        }
    }
}
