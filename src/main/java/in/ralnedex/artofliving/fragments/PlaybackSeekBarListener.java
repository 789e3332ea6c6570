/*
 * Seek bar listener that moves the shared player to the position the user drags to; progress
 * changed by code is ignored.
 */
package in.ralnedex.artofliving.fragments;

import android.widget.SeekBar;

import in.ndtv.artofliving.MainApplication;

class PlaybackSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final MyPlayListFragment fragment;

    PlaybackSeekBarListener(MyPlayListFragment fragment) {
        this.fragment = fragment;
    }

    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // Progress goes straight to seekTo, so the bar's scale is milliseconds; for example,
        // progress 30000 seeks to 0:30. The fromUser check keeps progress set by code from
        // re-seeking the player.
        if ((fromUser) && (MainApplication.mediaPlayer != null)) {
            MainApplication.mediaPlayer.seekTo(progress);
            seekBar.setProgress(progress);
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
