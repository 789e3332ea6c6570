package in.ralnedex.artofliving.adapters;

import android.view.View;

import in.ralnedex.artofliving.utils.AppState;
import in.ndtv.artofliving.R;

class OpenPlaylistListener implements View.OnClickListener {
	final PlaylistDownloadTask task;

	OpenPlaylistListener(final PlaylistDownloadTask dt) {
		task = dt;

	}

	@Override
	public void onClick(View v) {
		// Same rule as AddToPlaylistListener: skipped when the playlist ids already hold the video,
		// and the button is disabled after one add.
		if (task.adapter.playlist == null
				|| !task.adapter.playlist.contains(task.video.getEmail())) {
			AppState.playlistCount += 1;
			task.adapter.listener.onContactSaved(task.video);
			if (task.adapter.playlist != null)
				task.adapter.playlist.add(task.video.getEmail());
			task.button.setTextColor(task.adapter.activity.getResources()
					.getColor(R.color.menu_gray));
			task.button.setClickable(false);
		}
	}
}
