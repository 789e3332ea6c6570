package in.ralnedex.artofliving.adapters;

import android.view.View;

import in.ralnedex.artofliving.model.Contact;
import in.ralnedex.artofliving.utils.AppState;
import in.ndtv.artofliving.R;

class AddToPlaylistListener implements View.OnClickListener {
	private final Contact video;
	private final AudioViewHolder holder;
	final AudioAdapter adapter;

	AddToPlaylistListener(final AudioAdapter adapt, final Contact vid,
			final AudioViewHolder holder) {
		adapter = adapt;
		video = vid;
		this.holder = holder;

	}

	@Override
	public void onClick(View v) {
		// A null playlist turns off the duplicate check. After an add, the id joins the playlist ids
		// (so a redrawn row stays greyed) and the button is greyed and made unclickable, so the
		// same row cannot add twice.
		if (adapter.playlist == null
				|| !adapter.playlist.contains(video.getEmail())) {
			AppState.playlistCount += 1;
			adapter.listener.onContactSaved(video);
			if (adapter.playlist != null)
				adapter.playlist.add(video.getEmail());
			holder.actionButton.setTextColor(adapter.activity.getResources()
					.getColor(R.color.menu_gray));
			holder.actionButton.setClickable(false);
		}

	}
}
