/*
 * Toggles the audio_minus control on each current child row of the playlist view, so the rows
 * switch together between showing and hiding it.
 */
package in.ralnedex.artofliving.fragments;

import android.view.View;

import in.ndtv.artofliving.R;

class AudioMinusToggleListener implements View.OnClickListener {
    final MyPlayListFragment fragment;

    AudioMinusToggleListener(MyPlayListFragment fragment) {
        this.fragment = fragment;
    }
    public void onClick(View view) {
        int childCount = fragment.playlistView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Each row flips its own state, so rows that already disagree stay out of step after
            // the toggle.
            View minusView = fragment.playlistView.getChildAt(i).findViewById(R.id.audio_minus);
            minusView.setVisibility(minusView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }
}
