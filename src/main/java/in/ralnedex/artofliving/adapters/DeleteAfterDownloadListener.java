/*
 * Delete button handler that DownloadTask sets after a download. It removes the file named from
 * the task's video name and URL.
 */
package in.ralnedex.artofliving.adapters;

import android.view.View;

class DeleteAfterDownloadListener implements View.OnClickListener {
	final DownloadTask task;

	DeleteAfterDownloadListener(final DownloadTask dt) {
		task = dt;
	}

	@Override
	public void onClick(View v) {
		task.adapter.deleteDownloadedFile(task.video.getName(),task.video.getPhone());
	}

}
