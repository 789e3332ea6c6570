/*
 * Opens the playlist screen for the live radio section.
 */
package in.ralnedex.artofliving.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import in.ndtv.artofliving.MyPlayListActivity;

class LiveRadioPlaylistClickListener implements View.OnClickListener{
    final LiveRadioFragment fragment;
    
    LiveRadioPlaylistClickListener(LiveRadioFragment fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        fragment.intent = new Intent(fragment.activity,MyPlayListActivity.class);
        
        Bundle bundle = new Bundle();
        bundle.putSerializable("section", fragment.section);
        fragment.intent.putExtras(bundle);
        // The section is passed as a serializable extra. Request code 333 is also used by the
        // audio list's playlist button, and the result goes to the hosting activity.
        fragment.activity.startActivityForResult(fragment.intent, 333);
    }
}
