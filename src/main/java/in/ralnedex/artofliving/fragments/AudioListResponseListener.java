/*
 * Parses a successful audio list JSON response and builds the list from it.
 */
package in.ralnedex.artofliving.fragments;

import android.util.Log;

import in.ralnedex.artofliving.parser.VideoListParser;

import org.json.JSONObject;

class AudioListResponseListener implements com.android.volley.Response.Listener<JSONObject>{
    final AudioListFragment fragment;    
    
    AudioListResponseListener(AudioListFragment fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void onResponse(JSONObject response) {
        Log.e("RESPONSE_DEVICE", "" + response);
        
        // Replaces any earlier searchResults, then builds the adapter from the new list.
        fragment.searchResults = new VideoListParser().parseVideos(response);
        fragment.setupAdapter();
    }
}
