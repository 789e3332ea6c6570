/*
 * Logs the response of an unlike request under the FACEBOOK tag; it does not change the adapter or
 * likedPostIds.
 */
package in.ralnedex.artofliving.adapters;

import android.util.Log;

import com.facebook.Request;
import com.facebook.Response;

class UnlikeCallback implements Request.Callback {
    final FacebookAdapter adapter;

    UnlikeCallback(FacebookAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCompleted(Response response) {
        Log.i("FACEBOOK", response.toString());
    }
}
