/*
 * Volley error callback for the config XML request; it only logs, and nothing here resumes startup
 * when the config fails to load.
 */
package in.ndtv.artofliving;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SplashErrorListener implements Response.ErrorListener{
	final SplashScreen activity;
	SplashErrorListener(SplashScreen splash_screen){
		activity = splash_screen;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		Log.e("PUNCH", "no network " + error);
	}
}
