/*
 * Delete button handler for a VideoAdapter row whose file already existed when drawn. It asks the
 * adapter to remove the file derived from the video's name and URL.
 */
package in.ralnedex.artofliving.adapters;

import android.view.View;

import in.ralnedex.artofliving.model.Contact;

class DeleteClickListener implements View.OnClickListener {
	private final Contact video;	final VideoAdapter adapter;

	DeleteClickListener(final VideoAdapter adapt, final Contact vid) {
		adapter = adapt;
		video = vid;
	}

	@Override
	public void onClick(View v) {
		adapter.deleteDownloadedFile(video.getName(),video.getPhone());
	}
}
