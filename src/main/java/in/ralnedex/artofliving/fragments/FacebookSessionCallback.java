/*
 * Reacts to Facebook session changes. Once a session is open, it stores the access token, requests
 * the user's profile and fetches the page feed.
 */
package in.ralnedex.artofliving.fragments;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;

class FacebookSessionCallback implements Session.StatusCallback{
    final FacebookConnectFragment fragment;
    
    FacebookSessionCallback(FacebookConnectFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void call(Session session, SessionState state, Exception exception) {

        // States other than open do nothing, and the exception argument is ignored. Each call
        // while the session is open starts both requests again.
        if(session.isOpened()){

            fragment.accessToken = session.getAccessToken();

            Request.newMeRequest(session, new FacebookUserCallback(this)).executeAsync();
            // The feed fetch starts at the same time as the profile request and does not wait for
            // it.
            fragment.fetchStories("/SriSriRaviShankar/feed");
        }
    }
}
