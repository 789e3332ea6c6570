package in.ralnedex.artofliving.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import in.ralnedex.artofliving.staggeredGridView.OnItemClickListener;
import in.ralnedex.artofliving.staggeredGridView.StaggeredGridView;
import in.ralnedex.artofliving.utils.AppState;
import in.ndtv.artofliving.PurchaseActivity;
import in.ndtv.artofliving.VideoDetailActivity;

/**
 * Opens a video's detail screen, or the purchase screen when that video is locked.
 */
class VideoItemClickListener implements OnItemClickListener{
    final VideoListFragment fragment;
    VideoItemClickListener(VideoListFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(StaggeredGridView parent, View view, int position, long id) {
        // Position 0 does nothing, and neither does any item in the "Sadhana" section.
        // fragment.title must not be null.
        if(position!=0 && !fragment.title.equals("Sadhana")){
            
            // Only the first items are free until the app is purchased
            if(AppState.subscriptionStatus!=0 || position<=2){
            
                // When subscriptionStatus is 0, positions 1 and 2 open; position 3 and later go to
                // purchase.
                Intent intent = new Intent(fragment.activity,VideoDetailActivity.class);
                Bundle bundle = new Bundle();
                // Row 0 is the heading, so grid position n shows fragment.videos[n-1]; each element
                // must be Serializable.
                bundle.putSerializable("video", fragment.videos.get(position - 1));
                intent.putExtras(bundle);
                fragment.activity.startActivity(intent);
            } else
            {
                Intent intent = new Intent(fragment.activity,PurchaseActivity.class);
                fragment.activity.startActivity(intent);  
            }
        }
    }
}
