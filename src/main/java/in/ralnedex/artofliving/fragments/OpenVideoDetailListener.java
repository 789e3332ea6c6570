/*
 * Opens the video detail screen when a view is tapped. It passes along the video held by the
 * fragment that it reaches through the given response listener.
 */
package in.ralnedex.artofliving.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import in.ndtv.artofliving.VideoDetailActivity;

class OpenVideoDetailListener implements View.OnClickListener {
    final RecipeVideoResponseListener listener;

    OpenVideoDetailListener(RecipeVideoResponseListener listener) {
        this.listener = listener;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.listener.fragment.getActivity(),
                VideoDetailActivity.class);
        Bundle bundle = new Bundle();
        // The video travels as a Serializable extra under the key "video". The detail activity has
        // to read it back under that same key.
        bundle.putSerializable("video", listener.fragment.video);
        intent.putExtras(bundle);
        listener.fragment.getActivity().startActivity(intent);
    }
}
