/*
 * Play button handler that DownloadTask sets. It opens the video detail screen with the task's
 * video.
 */
package in.ralnedex.artofliving.adapters;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import in.ndtv.artofliving.VideoDetailActivity;

class PlayAfterDownloadListener implements View.OnClickListener {
	
	final DownloadTask task;

	PlayAfterDownloadListener(final  DownloadTask dt) {
		task = dt;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(task.adapter.activity, VideoDetailActivity.class);
		Bundle b = new Bundle();
		String path = task.adapter.getDownloadFile(task.video.getName(), task.video.getPhone()).getPath();
		// The video's phone field, used until now as the download URL, is overwritten with the
		// local file path, so the detail screen gets the downloaded file.
		task.video.setPhone(path);
		b.putSerializable("video",task.video);
		i.putExtras(b);
		task.adapter.activity.startActivity(i);
	}
}
