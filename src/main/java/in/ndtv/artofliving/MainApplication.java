/*
 * Sets up process-wide state once, when the app starts. It initialises the shared Volley queue,
 * loads three fonts from assets into static fields for reuse, and sets AQuery's network and
 * bitmap-cache limits. The static mediaPlayer and nowPlayingTitle let separate activities share
 * one audio player.
 */
package in.ndtv.artofliving;

import android.app.Application;
import android.graphics.Typeface;
import android.media.MediaPlayer;

import in.ralnedex.network.volley.QueueHolder;

public class MainApplication extends Application {
	
	public static Typeface tahomaTypeface;
	public static Typeface banglaTypeface;
	
	public static Typeface robotoTypeface;
	public static MediaPlayer mediaPlayer = null;
	public static String nowPlayingTitle = "";
	
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Runs first so the queue exists before any activity calls QueueHolder.getQueue.
		initSdk();
		
		robotoTypeface = Typeface.createFromAsset(getAssets(), "fonts/roboto_regular.ttf");
		tahomaTypeface = Typeface.createFromAsset(getAssets(), "fonts/tahoma.ttf");
		banglaTypeface = Typeface.createFromAsset(getAssets(), "fonts/shonar_bangla.ttf");
		
		// Allows at most 8 concurrent AQuery network requests. The next three calls cap the bitmap
		// memory caches: 20 icons, 40 images, and a pixel limit of 585000.
		com.androidquery.callback.AjaxCallback.setNetworkLimit(8);
		com.androidquery.callback.BitmapAjaxCallback.setIconCacheLimit(20);
		com.androidquery.callback.BitmapAjaxCallback.setCacheLimit(40);
		com.androidquery.callback.BitmapAjaxCallback.setPixelLimit(585000);
	}

	@Override
	public void onLowMemory() {
		
	}
	
	private void initSdk(){
		QueueHolder.initQueue(this);
		
	}
}
