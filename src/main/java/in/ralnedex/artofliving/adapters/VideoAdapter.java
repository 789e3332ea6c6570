/*
 * Feeds a list with a heading row followed by one row per Contact, and manages local copies of
 * each video in the public Music directory. fileExists, deleteDownloadedFile and getDownloadFile
 * all build the file name the same way: the title with spaces turned into underscores, an
 * underscore, then the URL's extension from its last dot. getView binds rows, and for titles
 * containing SADHANA it picks play/delete or download controls by whether that file exists. The
 * listeners and DownloadTask call back into downloadFile, getDownloadFile and
 * deleteDownloadedFile.
 */
package in.ralnedex.artofliving.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.androidquery.AQuery;

import in.ralnedex.artofliving.model.Contact;
import in.ralnedex.artofliving.utils.AppState;
import in.ndtv.artofliving.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class VideoAdapter extends BaseAdapter {
	

	
	private String logTag = "VIDEO_DOWNLOAD";
	Activity activity;
	ArrayList<Contact> videos;
	LayoutInflater inflater;
	private AQuery imageLoader;
	private String title;
	private int screenWidth;
	private int headingColor;
	private Bitmap placeholderImage;
	/**
	 * Read timeout of 5 seconds and connect timeout of 30 seconds, both set on the URLConnection
	 * in downloadFile.
	 */
	private final int readTimeoutMs = 5000;
	private final int connectTimeoutMs = 30000;

	public VideoAdapter(Activity activity, ArrayList<Contact> videos, String title) {
		this.activity = activity;
		this.videos = videos;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new AQuery(activity);

		this.title = title;
		DisplayMetrics displaymetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		// Half this width is the target thumbnail size passed to AQuery.
		screenWidth = displaymetrics.widthPixels;
		headingColor = activity.getResources().getColor(R.color.story_heading);
		// Decoded once here and shared by every row as the thumbnail placeholder.
		placeholderImage = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.default_img);
	}

	private boolean fileExists(String title, String url) {
		boolean exists = true;
		String temp = title.replace(" ", "_");
		temp += "_";
		// Example: title Morning Chant with a URL ending /a.mp3 gives Morning_Chant_.mp3. A URL
		// with no dot makes lastIndexOf return -1, and substring then throws, uncaught here.
		temp += url.substring( url.lastIndexOf('.'));
		File file;
		file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),temp);
		
		if(!file.exists())
			exists = false;
		return exists;
	}

	protected void deleteDownloadedFile(String title, String url){
		try{
			String temp = title.replace(" ", "_");
			temp += "_";
			File file;
			// Same name rule as fileExists. Exceptions, such as one from a dotless URL, are caught
			// and printed. A false result from delete is not checked.
			file = new File( Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),(temp + url.substring( url.lastIndexOf('.'))));
			file.delete();
		}catch(Exception e){
			e.printStackTrace();
		}
	
	}
	/**
	 * Blocking network and file I/O, called from DownloadTask's background thread, so keep it off
	 * the UI thread. Failures are logged and reported to the caller by returning false.
	 */
	public boolean downloadFile(String title, String url) {
		File file;
		InputStream is;
		try {
			// The name comes from the same rule fileExists uses, so a finished download is found
			// by the next getView.
			file = getDownloadFile(title, url);
			URL downloadUrl = new URL(url);
			long startTime = System.currentTimeMillis();
			Log.i(logTag, "image download beginning: " + url);
			URLConnection ucon = downloadUrl.openConnection();

			ucon.setReadTimeout(readTimeoutMs);
			ucon.setConnectTimeout(connectTimeoutMs);
			is = ucon.getInputStream();
			// The buffered stream and the copy buffer are both 5 * 1024 bytes.
			BufferedInputStream bis = new BufferedInputStream(is, 5 * 1024);

			// Read bytes into the buffer until there is nothing left
			FileOutputStream fos = new FileOutputStream(file);
			int byteRead = -1;
			byte[] buffer = new byte[5 * 1024];
			// read returns -1 only at end of stream, so every chunk, of any size, is written.
			while ((byteRead = bis.read(buffer)) != -1) {
				fos.write(buffer, 0, byteRead);
			}

			fos.flush();
			fos.close();
			bis.close();

			// Elapsed time is cut to whole seconds by integer division, so 2999 ms logs 0 sec and
			// 3000 ms logs 3 sec.
			Log.i(logTag,
					"download completed in "
							+ ((System.currentTimeMillis() - startTime) / 1000)
							+ " sec");
			return true;

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {

			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached after any of the caught exceptions. DownloadTask then deletes the partial file.
		return false;

	}

	File getDownloadFile(String title, String url) {
		File file = null;
		try {
			String temp = title.replace(" ", "_");
			temp += "_";
		
			// Unlike fileExists, a dotless URL here is caught, and null is returned.
			file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),temp + url.substring( url.lastIndexOf('.')));
		
		} catch ( Exception e) {
			e.printStackTrace();
		}
		return file;

	}

	public int getCount() {
		// One extra row for the heading at position 0. Data rows are offset by one in getView,
		// which reads videos.get(position - 1).
		return videos.size()+1;
	}

	public Object getItem(int position) {
		return videos.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// Position 0 always gets a new TextView heading, and convertView is not reused for it.
		if (position == 0) {
			vi = new TextView(activity);
			((TextView) vi).setText(title);
			((TextView) vi).setTextColor(headingColor);
			((TextView) vi).setTextSize(16);
		} else {
			final Contact video = videos.get(position - 1); 
			// A recycled heading TextView has no holder tag, so it is replaced by a freshly
			// inflated row.
			if (vi == null || vi instanceof TextView) {
				vi = inflater.inflate(R.layout.video_adapter, null);
				final VideoViewHolder holder = new VideoViewHolder(this);
				holder.thumbImage = ((ImageView) vi
						.findViewById(R.id.story_thumb_image));
				holder.playIcon = ((ImageView) vi
						.findViewById(R.id.play_image));
				holder.titleView = ((TextView) vi
						.findViewById(R.id.story_title));
				holder.timeView = ((TextView) vi.findViewById(R.id.story_time));
				holder.descView = ((TextView) vi.findViewById(R.id.story_desc));
				holder.freeIcon = ((ImageView) vi
						.findViewById(R.id.story_free));
				holder.downloadLayout = vi.findViewById(R.id.download_layout);
				holder.playLayout = vi.findViewById(R.id.play_layout);
				holder.downloadButton = (Button) vi.findViewById(R.id.download);
				holder.playButton = (Button) vi.findViewById(R.id.play_button);
				holder.deleteButton = (Button) vi.findViewById(R.id.delete);
				holder.progressBar = (ProgressBar) vi.findViewById(R.id.progress_download);
				vi.setTag(holder);
			}
			Log.e("HOLDER",video.getName());
			VideoViewHolder holder = (VideoViewHolder) vi.getTag();
			holder.titleView.setText(video.getName());
			holder.descView.setVisibility(View.GONE);
			holder.playIcon.setVisibility(View.VISIBLE);
			// AQuery loads the getZip image with memory and file caching on, targeting half the
			// screen width and showing the placeholder bitmap until it arrives.
			imageLoader.id(holder.thumbImage).image(video.getZip(), true,
					true, screenWidth / 2, 0, placeholderImage, 0,
					Float.MAX_VALUE);
			// The getCountry value is parsed and divided by 1000 for display, so 125000 shows as
			// 125.0. A non-numeric value makes parseDouble throw.
			holder.timeView.setText(String.valueOf(Double.parseDouble(video
					.getCountry()) / 1000));
			// Only SADHANA lists get download or play controls. Other lists hide both layouts and
			// show the free icon instead.
			if(title.contains("SADHANA")) {
				holder.freeIcon.setVisibility(View.GONE);
			
				// Both branches set the listeners again on each bind, because a recycled holder
				// may still carry listeners for another video.
				if(fileExists(video.getName(), video.getPhone())){
					holder.playLayout.setVisibility(View.VISIBLE);
					holder.downloadButton.setVisibility(View.GONE);
					holder.playButton.setOnClickListener(new PlayClickListener(this, video));
					holder.deleteButton.setOnClickListener(new DeleteClickListener(this, video));
				}
				else{
					holder.playLayout.setVisibility(View.GONE);
					holder.downloadLayout.setVisibility(View.VISIBLE);
					holder.downloadButton.setText("Download");
					holder.downloadButton.setVisibility(View.VISIBLE);
					// Hides a progress bar that a recycled row may have left showing.
					holder.progressBar.setVisibility(View.GONE);
					holder.downloadButton.setOnClickListener(new DownloadClickListener(this, video, holder));
				}
			}
			else{
				holder.downloadLayout.setVisibility(View.GONE);
				holder.playLayout.setVisibility(View.GONE);
				
				// Without a subscription, positions 1 and 2 (the first two videos) show the free
				// icon and later rows hide it. With any other status, the next check hides it for
				// every row.
				if(position>2 && AppState.subscriptionStatus==0){
					holder.freeIcon.setVisibility(View.GONE);
				}
				else{
					holder.freeIcon.setVisibility(View.VISIBLE);
				}
				if(AppState.subscriptionStatus!=0)
					holder.freeIcon.setVisibility(View.GONE);
			}
		}
		return vi;
	}
}
