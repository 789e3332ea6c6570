/*
 * Parses the video list JSON and shows it in the grid with a new adapter.
 */
package in.ralnedex.artofliving.fragments;

import android.util.Log;
import android.view.View;

import in.ralnedex.artofliving.adapters.VideoAdapter;
import in.ralnedex.artofliving.parser.VideoListParser;

import org.json.JSONObject;

class VideoListResponseListener implements com.android.volley.Response.Listener<JSONObject>{
    final VideoListFragment fragment;

    VideoListResponseListener(VideoListFragment fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void onResponse(JSONObject response) {
        Log.e("RESPONSE_DEVICE", ""+response);
        // Replaces any earlier video list.
        fragment.videos = new VideoListParser().parseVideos(response);
        // The header text is title and section title joined by a hyphen and upper-cased, e.g.
        // "Talks" and "Wisdom" gives "TALKS-WISDOM".
        fragment.adapter = new VideoAdapter(fragment.activity,fragment.videos,(fragment.title+"-"+fragment.section.getTitle()).toUpperCase());
        fragment.gridView.setAdapter(fragment.adapter);
        fragment.progressView.setVisibility(View.GONE);
    }
}
