package in.ralnedex.artofliving.fragments;

import android.content.Intent;
import android.view.View;

import in.ralnedex.artofliving.utils.AppState;
import in.ndtv.artofliving.PurchaseActivity;

/**
 * Moves forward one track, or opens the purchase screen when the next track is locked.
 */
class AudioNextClickListener implements View.OnClickListener{
    final AudioListFragment fragment;
    
    AudioNextClickListener(AudioListFragment fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        // On the last track the click does nothing.
        if(fragment.selectedIndex + 1 < fragment.searchResults.size()){

            // Only the first tracks are free until the app is purchased
            if(fragment.selectedIndex + 1 <= 1 || AppState.subscriptionStatus!=0){

                // When subscriptionStatus is 0, only indexes 0 and 1 can be reached; moving from 1 to
                // 2 opens the purchase screen.
                fragment.selectedIndex++;
                fragment.audioList.setSelection(fragment.selectedIndex);
                fragment.audioList.setSelected(true);
                fragment.audioAdapter.setSelectedPosition(fragment.selectedIndex);
                fragment.audioAdapter.notifyDataSetChanged();
                fragment.audioList.requestFocus();
                // The index is incremented first, so the task captures and plays the new track.
                new SelectTrackTask(fragment,fragment.selectedIndex).execute();
            }else{ 
                
                Intent intent = new Intent(fragment.activity,PurchaseActivity.class);
                fragment.activity.startActivity(intent);
            }
        }
    }
}
