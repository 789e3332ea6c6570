/*
 * Volley success callback that parses the video list and keeps only the first video on
 * RecipeListVideoFragment. It loads that video's image and title, swaps the progress view for the
 * content and makes the image open the detail screen.
 */
package in.ralnedex.artofliving.fragments;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;

import org.json.JSONObject;

import in.ralnedex.artofliving.parser.VideoListParser;

class RecipeVideoResponseListener implements Response.Listener<JSONObject> {
    final RecipeListVideoFragment fragment;

    RecipeVideoResponseListener(RecipeListVideoFragment fragment) {
        this.fragment = fragment;
    }

    public void onResponse(JSONObject response) {
        Log.e("RESPONSE_DEVICE", "" + response);
        // Only element 0 is used, so an empty parse result makes get(0) throw.
        this.fragment.video = new VideoListParser().parseVideos(
                response).get(0);
        this.fragment.imageLoader.id(this.fragment.searchImage).image(
                this.fragment.video.getZip());
        this.fragment.titleView.setText(this.fragment.video.getName());
        this.fragment.imageLayout.setVisibility(View.VISIBLE);
        this.fragment.titleView.setVisibility(View.VISIBLE);
        this.fragment.progressView.setVisibility(View.GONE);

        // The click listener is attached after video is set, because OpenVideoDetailListener reads
        // it through this listener at click time.
        this.fragment.searchImage.setOnClickListener(new OpenVideoDetailListener(this));
    }
}
