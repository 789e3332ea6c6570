/*
 * Plays one video whose URL is the phone field of a Contact passed as the video extra. onCreate
 * finds the views and starts playback; the progress view shows while buffering and hides on pause,
 * on the back key or on a setup exception. Landscape hides the header and back button and
 * stretches the video to fill the screen, and portrait brings the bars back. Prepared, error and
 * completion events go to separate listener classes that are given this activity.
 */
package in.ndtv.artofliving;

import android.app.Activity;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.google.analytics.tracking.android.EasyTracker;

import in.ralnedex.artofliving.model.Contact;

public class VideoDetailActivity extends Activity {
	private String videoUrl;
	private RelativeLayout.LayoutParams fullscreenLayoutParams;
	VideoView videoView;
	VideoMediaController mediaController;
	private View progressView, backButton;
	View headerView;

	/**
	 * Must run after videoView and progressView are found; the media controller is built for this
	 * activity and attached before start.
	 */
	protected void startPlayback() {
		try 
		{
			showProgress("Buffering...", "");
			videoView.setVideoURI(Uri.parse(videoUrl));
			Log.e("APP_VIDEO",videoUrl);
			mediaController = new VideoMediaController(this, this);
			mediaController.setMediaPlayer(videoView);
			videoView.setMediaController(mediaController);
			videoView.requestFocus();
			videoView.start();
			videoView.setOnPreparedListener(new VideoPreparedListener(this));
			videoView.setOnErrorListener(new VideoErrorListener(this));
			videoView.setOnCompletionListener(new VideoCompletionListener(this));

		} catch (Exception ex) {
			// Any exception during setup hides the buffering indicator and is only logged.
			hideProgress();
			Log.e("APP_VIDEO","error in loading acme video player"+ex);
		}
	}
	
	
	 /**
	  * Makes the progress view visible; hideProgress reverses it.
	  */
	 public void showProgress(String title, String message) {
		 progressView.setVisibility(View.VISIBLE);
	    }

	    public void hideProgress() {
	    	progressView.setVisibility(View.GONE);
	    }

	
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Landscape swaps the window from forced non-fullscreen to fullscreen and gives the video
		// MATCH_PARENT in both directions, centred. Portrait swaps the flags back and shows the
		// bars, and leaves the video's layout params as they are.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			headerView.setVisibility(View.GONE);
			backButton.setVisibility(View.GONE);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			fullscreenLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			fullscreenLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			videoView.setLayoutParams(fullscreenLayoutParams);
			} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			headerView.setVisibility(View.VISIBLE);
			backButton.setVisibility(View.VISIBLE);
		}
		// The platform calls this only when the manifest declares orientation handling in
		// configChanges; otherwise the activity is recreated.
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_detail);
		// Clears fullscreen so that the header shows at start.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Bundle bundle = getIntent().getExtras();
		Contact contact = (Contact) bundle.getSerializable("video");
		videoView = (VideoView) findViewById(R.id.video);
		backButton = findViewById(R.id.back_menu);
		headerView = findViewById(R.id.header);
		progressView= findViewById(R.id.progress);
		// Without a video extra nothing plays, but the back button is still wired.
		if (contact != null) {
			videoUrl = contact.getPhone();
			startPlayback();
		}
		backButton.setOnClickListener(new VideoBackClickListener(this));
		headerView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance(this)
				.activityStart(this);
	}

	@Override
	protected void onDestroy() {
		System.gc();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back hides the progress view and finishes the activity here, and the default key
		// handling is not called.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			System.gc();
			hideProgress();
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Hiding on pause keeps the indicator from lingering when the screen returns.
		hideProgress();
	}

	@Override
	protected void onStop() {

		super.onStop();
		EasyTracker.getInstance(this).activityStop(
				this);
	}
}
