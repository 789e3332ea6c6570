package in.ralnedex.artofliving.adapters;

import android.os.AsyncTask;
import android.view.View;

import in.ralnedex.artofliving.model.Contact;

/**
 * Runs downloadFile off the UI thread, then switches the row's holder from download to play and
 * delete.
 */
class DownloadTask extends AsyncTask<Void, Integer, Void> {
	Contact video;
	VideoViewHolder holder;
	final VideoAdapter adapter;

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
		adapter.downloadFile(video.getName(), video.getPhone());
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
		holder.playLayout.setVisibility(View.VISIBLE);
		holder.downloadLayout.setVisibility(View.GONE);
		// These listeners read the task's Contact, whose URL PlayAfterDownloadListener replaces
		// with the local path.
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
		holder.progressBar.setProgress(values[0]);
	}
}
