/*
 * Started by PurchaseOrDownloadListener with a row's progress bar and action button. Once the file
 * is written it installs OpenPlaylistListener on that button. The failed flag is set on the
 * background thread and read in onPostExecute to choose the button state.
 */
package in.ralnedex.artofliving.adapters;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import in.ralnedex.artofliving.model.Contact;

/**
 * Downloads the video's URL into AudioAdapter's file on a background thread, reporting
 * percentage progress. Afterwards the button becomes an add-to-playlist action, or after a failure
 * shows the download again.
 */
class PlaylistDownloadTask extends AsyncTask<Void, Integer, Void> {
	Contact video;
	ProgressBar progressBar;
	final AudioAdapter adapter;
	Button button;
	boolean failed;
	PlaylistDownloadTask(final AudioAdapter adapt,Contact vid, ProgressBar progressBar, Button button) {
		adapter = adapt;
		video = vid;
		this.progressBar = progressBar;
		this.button = button;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return downloadPlaylistVideo(params);
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected Void downloadPlaylistVideo(Void... params) {
		try {
		    // The video's phone field is used as the download URL.
		    URL url = new URL(video.getPhone());
		    HttpURLConnection c = (HttpURLConnection) url.openConnection();
		    c.setRequestMethod("GET");
		    c.setDoOutput(false);
		    c.connect();
		    // The reported length is the divisor for the percentage computed in the loop.
		    int totalLength = c.getContentLength();
		    
		    // The target file comes from AudioAdapter's getFile, keyed by the video name alone.
		    FileOutputStream outputstream = new FileOutputStream(adapter.getFile(video.getName()));
		    InputStream inputstream = c.getInputStream();

		    byte[] buffer = new byte[1024];
		    int bytesRead = 0; 
		    int totalRead = 0;

		    // read returns -1 at end of stream. The loop also stops on a zero-byte read.
		    while ((bytesRead = inputstream.read(buffer)) > 0) {
		    	totalRead+= bytesRead;
		        outputstream.write(buffer, 0, bytesRead);
		        // The long literal keeps totalRead * 100 from overflowing int. For 512 of 2048
		        // bytes this gives 51200 / 2048 = 25.
		        publishProgress((int) (totalRead * 100L / totalLength));
		    }

		    outputstream.close();
		    inputstream.close();
		    c.disconnect();
		    
		} catch (IOException e) {
		    e.printStackTrace();
		    failed = true;
		    // The partial file is deleted so it is not mistaken for a finished download.
		    adapter.getFile(video.getName()).delete();
		}
		
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		onPlaylistDownloadFinished(result);
	}

	@SuppressWarnings("rawtypes")
	protected void onPlaylistDownloadFinished(Void result) {
		super.onPostExecute(result);
		progressBar.setVisibility(View.GONE);
		if (failed) {
			// The button goes back to its download label, so the user can retry.
			button.setText("Download");
			Toast.makeText(adapter.activity, "Network Not Available", Toast.LENGTH_SHORT).show();
			return;
		}
		button.setText("ADD TO PLAYLIST");
		// From here the same button adds the video to the playlist instead of downloading.
		button.setOnClickListener(new OpenPlaylistListener(this));
	}

	@Override
	protected void onPreExecute() {
		progressBar.setVisibility(View.VISIBLE);
		button.setText("DOWNLOADING");
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		onPlaylistProgress(values);
	}

	@SuppressWarnings("rawtypes")
	protected void onPlaylistProgress(Integer... values) {
		super.onProgressUpdate(values);
		// values[0] is the percentage computed in the read loop.
		progressBar.setProgress(values[0]);
	}

}
