/*
 * Shows a twitter4j list of Status objects as rows with the tweet text, the author's name and
 * profile image, retweet and favourite counts, and an elapsed-time label. getView formats each
 * tweet's creation date as a string, and formatTimeAgo parses it back with the same pattern and
 * compares it with the current clock. Row views are cached in a TwitterViewHolder stored as the
 * view tag.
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

import in.ndtv.artofliving.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import twitter4j.ResponseList;
import twitter4j.Status;

public class TwitterAdapter extends BaseAdapter
  {
    Activity activity;
    ResponseList<Status> tweets;

    ArrayList<String> ids = new ArrayList<String> ();
    LayoutInflater inflater;
    AQuery imageLoader;

    public TwitterAdapter (Activity activity, ResponseList<Status> tweets)
      {
        this.activity = activity;
        this.tweets = tweets;
        inflater = (LayoutInflater) activity
                .getSystemService (Activity.LAYOUT_INFLATER_SERVICE);
        this.imageLoader = new AQuery (activity);
      }

    /**
     * Formats a timestamp as the largest elapsed unit, e.g. "3 hours ago".
     */
    public static String formatTimeAgo (String timeStamp)
      {
        // A null or unparsable timestamp leaves this empty, so the result is " ago" with a leading
        // space.
        String timeAgo = "";

        // Month and day names are parsed in English, and the zone is a numeric offset, as getView
        // writes them.
        SimpleDateFormat sdf = new SimpleDateFormat (
                "EEE MMM dd HH:mm:ss Z yyyy", Locale.US);
        if (timeStamp != null)
          {
            try
              {
                Date myDate = sdf.parse (timeStamp);
                // Milliseconds elapsed; a future timestamp gives a negative value, every unit
                // below is then 0 or less, and the label is " ago".
                long diff = (new Date ().getTime ()) - myDate.getTime ();
                // Every unit except days is taken modulo the next larger unit, and only the
                // largest nonzero unit is reported: 26 h 5 min gives "1 day ago", and 90 minutes
                // gives "1 hour ago".
                long diffSec = diff / 1000 % 60;
                long diffMin = diff / (60 * 1000) % 60;
                long diffHours = diff / (60 * 60 * 1000) % 24;
                long diffDays = diff / (24 * 60 * 60 * 1000);
                // The singular word is used only when the count is exactly 1.
                if (diffDays > 0)
                  timeAgo = diffDays + (diffDays > 1 ? " days" : " day");
                else if (diffHours > 0)
                  timeAgo = diffHours + (diffHours > 1 ? " hours" : " hour");
                else if (diffMin > 0)
                  timeAgo = diffMin + (diffMin > 1 ? " minutes" : " minute");
                else if (diffSec > 0)
                  timeAgo = diffSec + (diffSec > 1 ? " seconds" : " second");
                else
                  timeAgo = "";
                return timeAgo + " ago";
              }
            catch (ParseException e)
              {
                // After a parse failure the trace is printed and control falls through to the
                // empty label.
                e.printStackTrace ();
              }
          }
        return timeAgo + " ago";
      }

    @Override
    public int getCount ()
      {
        return tweets.size ();
      }

    @Override
    public Object getItem (int index)
      {
        return tweets.get (index);
      }

    @Override
    public long getItemId (int index)
      {
        return index;
      }

    @Override
    public View getView (final int position, View convertView, ViewGroup parent)
      {
        Status currentTweet = (Status) getItem (position);
        View v = convertView;
        if (v == null)
          {
            v = inflater.inflate (R.layout.twitter_adapter, null);
            TwitterViewHolder holder = new TwitterViewHolder (this);
            holder.titleView = (TextView) v.findViewById (R.id.fb_title);
            holder.timeView = (TextView) v.findViewById (R.id.fb_time);
            holder.replyIcon = (ImageView) v.findViewById (R.id.twitter_reply);
            holder.retweetCount = (TextView) v.findViewById (R.id.twitter_retweet_count);
            holder.favoriteCount = (TextView) v.findViewById (R.id.twitter_fav_count);
            holder.followIcon = (ImageView) v.findViewById (R.id.twitter_follow);
            holder.fromView = (TextView) v.findViewById (R.id.fb_from);
            holder.imageView = (ImageView) v.findViewById (R.id.fb_image);
            v.setTag (holder);
          }
        TwitterViewHolder holder = (TwitterViewHolder) v.getTag ();
        holder.titleView.setText (currentTweet.getText ());
        AQuery load = imageLoader.id (holder.imageView);
        // The profile image is requested on every bind, replacing whatever image the recycled row
        // last showed.
        load.image (currentTweet.getUser ().getProfileImageURL ());
        // formatTimeAgo reparses this string with the same pattern.
        holder.timeView.setText (formatTimeAgo (new SimpleDateFormat ("EEE MMM dd HH:mm:ss Z yyyy",
                Locale.US).format (currentTweet.getCreatedAt ())));
        holder.fromView.setText (currentTweet.getUser ().getName ());
        holder.retweetCount.setText ("  " + currentTweet.getRetweetCount ());
        holder.favoriteCount.setText ("  " + currentTweet.getFavoriteCount ());
        return v;
      }

  }
