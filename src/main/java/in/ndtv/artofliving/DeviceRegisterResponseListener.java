/*
 * Volley success callback for the device registration request; it logs the returned JSON and
 * changes no splash screen state.
 */
package in.ndtv.artofliving;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

class DeviceRegisterResponseListener implements Response.Listener<JSONObject>{
	final SplashScreen activity;
	DeviceRegisterResponseListener(SplashScreen splash_screen){
		activity = splash_screen;
	}
	@Override
	public void onResponse(JSONObject jsonObject) {
		Log.e("RESPONSE_DEVICE", jsonObject +"");
	}
	
}
