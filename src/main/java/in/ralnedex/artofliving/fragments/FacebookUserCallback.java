/*
 * Stores the Facebook user id once the profile request completes. It reaches the fragment through
 * the session callback that created it.
 */
package in.ralnedex.artofliving.fragments;

import android.util.Log;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;

import in.ralnedex.artofliving.utils.UserUtils;

class FacebookUserCallback implements Request.GraphUserCallback{
    final FacebookSessionCallback sessionCallback;
    
    FacebookUserCallback(FacebookSessionCallback sessionCallback){
        this.sessionCallback = sessionCallback;
    }

    @Override
    public void onCompleted(GraphUser user, Response response) {
        // A null user or response skips saving, so no id is stored for a failed profile request.
        if (user != null && response != null) {
            Log.i(sessionCallback.fragment.tag, "User ID "+ user.getId());
            UserUtils.saveUserId(sessionCallback.fragment.activity, user.getId());
        }
    }
}
