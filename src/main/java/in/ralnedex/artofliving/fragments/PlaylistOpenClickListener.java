/*
 * Opens the playlist screen from the audio list and passes the section as a serializable extra.
 */
package in.ralnedex.artofliving.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import in.ndtv.artofliving.MyPlayListActivity;

class PlaylistOpenClickListener implements View.OnClickListener{
    final AudioListFragment fragment;
    
    PlaylistOpenClickListener(AudioListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        fragment.intent = new Intent(fragment.activity,MyPlayListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("section", fragment.section);
        fragment.intent.putExtras(bundle);
        // Uses the hosting activity and request code 333, so the result is delivered to that
        // activity.
        fragment.activity.startActivityForResult(fragment.intent, 333);
    }
}
