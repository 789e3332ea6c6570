/*
 * Renders strings of the form "title:::thumbnailUrl" as search-style rows, with mediaType choosing
 * which parts of the row are visible. "recipe", "story" and "video" rows load the thumbnail
 * through AQuery. Video rows also show a play image, and recipe rows show a free badge on the
 * first two rows while subscriptionStatus is 0. "audio" rows hide the whole image area, and every
 * type shows the text before the first ":::" as the title. For any other mediaType only the title
 * is set, so a recycled row keeps the visibility its previous binding left.
 */
package in.ralnedex.artofliving.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;

import in.ralnedex.artofliving.utils.AppState;
import in.ndtv.artofliving.R;

import java.util.ArrayList;

public class MediaListAdapter extends BaseAdapter
  {
    private LayoutInflater inflater;
    AQuery imageLoader;
    private ArrayList<String> items;
    /**
     * Must not be null, because getView compares it with equals.
     */
    private String mediaType;

    public MediaListAdapter (Activity activity, ArrayList<String> list, String mediaType)
      {
        this.items = list;
        this.mediaType = mediaType;
        imageLoader = new AQuery(activity);
        inflater = (LayoutInflater) activity
                .getSystemService (Activity.LAYOUT_INFLATER_SERVICE);
      }

    @Override
    public int getCount ()
      {
        return items.size ();
      }

    @Override
    public Object getItem (int position)
      {
        return items.get (position);
      }

    @Override
    public long getItemId (int position)
      {
        return position;
      }

    @Override
    public View getView (final int position, View convertView, ViewGroup parent)
      {
        View v = convertView;
        // Items have the form "title:::thumbnailUrl"; the thumbnail part is optional.
        String currentMedia = (String) getItem (position);
        // Assigned separately in each image-showing branch from the second ":::" segment.
        String thumbnail;
        if (v == null)
          {
            v = inflater.inflate (R.layout.adapter_search, null);
            MediaViewHolder holder = new MediaViewHolder (this);
            holder.thumbnailView = (ImageView) v.findViewById (R.id.search_image);
            holder.playImage = (ImageView) v.findViewById (R.id.play_image);
            holder.titleView = (TextView) v.findViewById (R.id.search_title);
            holder.imageLayout = v.findViewById (R.id.img_layout);
            holder.freeView = v.findViewById (R.id.free);
            v.setTag (holder);
          }
        MediaViewHolder holder = (MediaViewHolder) v.getTag ();

        if (mediaType.equals ("recipe"))
          {
            // The free badge marks only the first two recipes, and only while subscriptionStatus is 0.
            if (position < 2 && AppState.subscriptionStatus == 0)
              holder.freeView.setVisibility (View.VISIBLE);
            else
              holder.freeView.setVisibility (View.GONE);
            holder.imageLayout.setVisibility (View.VISIBLE);
            holder.thumbnailView.setVisibility (View.VISIBLE);
            holder.playImage.setVisibility (View.GONE);

            // "Dal:::thumb.jpg" yields thumbnail "thumb.jpg". "Dal" yields null, and then no image
            // load is started for this row and its image is cleared.
            if (currentMedia.split (":::").length > 1)
              thumbnail = currentMedia.split (":::")[1];
            else
              thumbnail = null;
            // Clearing matters on a recycled row, which would otherwise keep showing the previous
            // item's thumbnail.
            if (thumbnail != null)
              imageLoader.id (holder.thumbnailView).image (thumbnail, false, true);
            else
              imageLoader.id (holder.thumbnailView).clear ();
          }
        else if (mediaType.equals ("story"))
          {
            holder.imageLayout.setVisibility (View.VISIBLE);
            holder.thumbnailView.setVisibility (View.VISIBLE);
            holder.playImage.setVisibility (View.GONE);
            holder.freeView.setVisibility (View.GONE);
            // Only the second segment is used: "Talk:::a.png:::b" yields "a.png".
            if (currentMedia.split (":::").length > 1)
              thumbnail = currentMedia.split (":::")[1];
            else
              thumbnail = null;
            if (thumbnail != null)
              imageLoader.id (holder.thumbnailView).image (thumbnail, false, true);
            else
              imageLoader.id (holder.thumbnailView).clear ();
          }
        else if (mediaType.equals ("video"))
          {
            holder.imageLayout.setVisibility (View.VISIBLE);
            holder.thumbnailView.setVisibility (View.VISIBLE);
            // Video rows add the play overlay to the thumbnail.
            holder.playImage.setVisibility (View.VISIBLE);
            holder.freeView.setVisibility (View.GONE);
            if (currentMedia.split (":::").length > 1)
              thumbnail = currentMedia.split (":::")[1];
            else
              thumbnail = null;
            if (thumbnail != null)
              imageLoader.id (holder.thumbnailView).image (thumbnail, false, true);
            else
              imageLoader.id (holder.thumbnailView).clear ();
          }
        else if (mediaType.equals ("audio"))
          {
            // Audio rows hide every image view, leaving only the title.
            holder.imageLayout.setVisibility (View.GONE);
            holder.thumbnailView.setVisibility (View.GONE);
            holder.playImage.setVisibility (View.GONE);
            holder.freeView.setVisibility (View.GONE);
          }
        // The first segment is the title: "Dal:::thumb.jpg" shows "Dal", and a string with no
        // ":::" is shown whole.
        holder.titleView.setText (currentMedia.split (":::")[0]);
        return v;
      }
  }
