/*
 * Steps the audio selection back one track and starts playing it. At the first track a click does
 * nothing.
 */
package in.ralnedex.artofliving.fragments;

import android.view.View;

class AudioPreviousClickListener implements View.OnClickListener{
    final AudioListFragment fragment;
    
    AudioPreviousClickListener(AudioListFragment fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {

        // Index 0 stops the move, e.g. selectedIndex 3 becomes 2, but 0 stays 0. Going back never
        // checks the subscription.
        if(fragment.selectedIndex - 1 >= 0){

            fragment.selectedIndex--;
            fragment.audioList.setSelection(fragment.selectedIndex);
            fragment.audioList.setSelected(true);
            fragment.audioAdapter.setSelectedPosition(fragment.selectedIndex);
            fragment.audioAdapter.notifyDataSetChanged();
            fragment.audioList.requestFocus();
            // The index is passed by value, so later clicks that change selectedIndex do not
            // affect this task.
            new SelectTrackTask(fragment,fragment.selectedIndex).execute();
        }
    }
}
