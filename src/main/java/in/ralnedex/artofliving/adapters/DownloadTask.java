/*
 * Background download for one VideoAdapter row. doInBackground calls the adapter's downloadFile
 * and records the outcome in downloaded, deleting any partial file on failure. onPostExecute then
 * reads that flag on the UI thread to choose the row's controls. The buttons it installs keep a
 * reference to this task to reach the video and adapter.
 */
package in.ralnedex.artofliving.adapters;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import in.ralnedex.artofliving.model.Contact;

/**
 * Runs downloadFile off the UI thread, then switches the row's holder from download to play and
 * delete, or after a failure shows the download again.
 */
class DownloadTask extends AsyncTask<Void, Integer, Void> {
	Contact video;
	VideoViewHolder holder;
	final VideoAdapter adapter;
	/**
	 * Written on the background thread and read in onPostExecute, which AsyncTask runs only after
	 * doInBackground returns.
	 */
	boolean downloaded;

	DownloadTask(final VideoAdapter adapt,Contact vid, VideoViewHolder holder) {
		adapter = adapt;
		video = vid;
		this.holder = holder;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return downloadVideo(params);
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected Void downloadVideo(Void... params) {
		downloaded = adapter.downloadFile(video.getName(), video.getPhone());
		if (!downloaded)
			adapter.deleteDownloadedFile(video.getName(), video.getPhone());
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		onDownloadFinished(result);
	}

	@SuppressWarnings("rawtypes")
	protected void onDownloadFinished(Void result) {
		super.onPostExecute(result);
		holder.progressBar.setVisibility(View.GONE);
		if (!downloaded) {
			// On failure the row keeps its download layout, and the button label goes back so the
			// user can retry.
			holder.downloadButton.setText("Download");
			Toast.makeText(adapter.activity, "Network Not Available", Toast.LENGTH_SHORT).show();
			return;
		}
		// On success the play and delete buttons are bound to this task, so they act on the same
		// video.
		holder.playLayout.setVisibility(View.VISIBLE);
		holder.downloadLayout.setVisibility(View.GONE);
		holder.playButton.setOnClickListener(new PlayAfterDownloadListener(this));
		holder.deleteButton.setOnClickListener(new DeleteAfterDownloadListener(this));
		
	}

	@Override
	protected void onPreExecute() {
		holder.progressBar.setVisibility(View.VISIBLE);
		holder.downloadButton.setText("DOWNLOADING");
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		onDownloadProgress(values);
	}

	@SuppressWarnings("rawtypes")
	protected void onDownloadProgress(Integer... values) {
		super.onProgressUpdate(values);
		// values[0] is taken as the percentage to show.
		holder.progressBar.setProgress(values[0]);
	}
}
