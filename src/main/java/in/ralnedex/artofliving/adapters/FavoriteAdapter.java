/*
 * Shows Article items as rows of R.layout.story_adapter, each with a title, a thumbnail loaded
 * through AQuery and a free badge. Badge visibility depends on the position,
 * AppState.subscriptionStatus and the hideFreeBadge flag. The constructor reads the screen width
 * and decodes the placeholder bitmap once, and every getView call reuses both. Row child views are
 * cached in a FavoriteViewHolder stored as the view tag.
 */
package in.ralnedex.artofliving.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;

import in.ralnedex.artofliving.model.Article;
import in.ralnedex.artofliving.utils.AppState;
import in.ndtv.artofliving.R;

import java.util.ArrayList;

public class FavoriteAdapter extends BaseAdapter
  {

    Activity activity;
    LayoutInflater inflater;
    ArrayList<Article> stories;
    private AQuery imageLoader;
    private int screenWidth;
    private Bitmap defaultImage;
    /**
     * When true, the free badge is hidden on every row whatever the position or subscription
     * status.
     */
    private boolean hideFreeBadge = false;

    public FavoriteAdapter (Activity activity, ArrayList<Article> stories, 
            boolean hideFreeBadge)
      {

        this.activity = activity;
        this.stories = stories;
        this.hideFreeBadge = hideFreeBadge;
        inflater = (LayoutInflater) activity.getSystemService (Activity.LAYOUT_INFLATER_SERVICE);
        this.imageLoader = new AQuery(activity);
        // Decoded once and shared by every row as the preset bitmap for thumbnail loads.
        defaultImage = BitmapFactory.decodeResource (activity.getResources (), R.drawable.default_img);
        DisplayMetrics metrics = new DisplayMetrics ();
        activity.getWindowManager ().getDefaultDisplay ().getMetrics (metrics);
        // Half of this width is the target width for thumbnail loads: a 1080 px wide screen asks
        // for 540 px images.
        screenWidth = metrics.widthPixels;
      }

    @Override
    public int getCount ()
      {
        return stories.size ();
      }

    @Override
    public Object getItem (int position)
      {
        return stories.get (position);
      }

    @Override
    public long getItemId (int position)
      {
        return position;
      }

    @Override
    public View getView (int position, View convertView, ViewGroup parent)
      {
        Article currentStory = stories.get (position);
        View v = convertView;
        if (v == null)
          {
            v = inflater.inflate (R.layout.story_adapter, null);
            FavoriteViewHolder holder = new FavoriteViewHolder (this);
            holder.thumbnailImage = (ImageView) v.findViewById (R.id.story_thumb_image);
            holder.titleView = (TextView) v.findViewById (R.id.story_title);
            holder.freeIcon = (ImageView) v.findViewById (R.id.story_free);
            v.setTag (holder);
          }
        FavoriteViewHolder holder = (FavoriteViewHolder) v.getTag ();
        // The Article's author value is what appears as the row title.
        holder.titleView.setText (currentStory.getAuthor ());
        AQuery load = imageLoader.id (holder.thumbnailImage);
        // Loads getDate as the image URL, with the memory cache off, the file cache on and half
        // the screen width as the target; default_img and defaultImage cover failure and loading.
        load.image (currentStory.getDate (), false, true, (screenWidth / 2),
                R.drawable.default_img, defaultImage, 0, Float.MAX_VALUE);
        
        // && binds before ||, so this reads (position >= 2 && subscriptionStatus == 0) ||
        // hideFreeBadge.
        if(position >= 2 && AppState.subscriptionStatus == 0 || hideFreeBadge)
          holder.freeIcon.setVisibility (View.GONE);
        else
          holder.freeIcon.setVisibility (View.VISIBLE);
        // Together with the check above, the badge shows only at positions 0 and 1, with
        // subscriptionStatus 0 and hideFreeBadge false.
        if(AppState.subscriptionStatus != 0)
          holder.freeIcon.setVisibility (View.GONE);

        return v;
      }

  }
