/*
 * Play button handler for a VideoAdapter row whose file was already on disk. It sends the video to
 * the detail screen.
 */
package in.ralnedex.artofliving.adapters;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import in.ralnedex.artofliving.model.Contact;
import in.ndtv.artofliving.VideoDetailActivity;

class PlayClickListener implements View.OnClickListener {
	private final Contact video;
	final VideoAdapter adapter;

	PlayClickListener(final VideoAdapter adapt, final Contact vid) {
		adapter = adapt;
		video = vid;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(adapter.activity, VideoDetailActivity.class);
		Bundle b = new Bundle();
		String path = adapter.getDownloadFile(video.getName(), video.getPhone()).getPath();
		// This changes the same Contact held in the adapter's list. The path keeps the URL's
		// extension after its last dot, so file-name lookups built from it still match.
		video.setPhone(path);
		b.putSerializable("video",video);
		i.putExtras(b);
		adapter.activity.startActivity(i);
	}
}
