/*
 * Binds a list of Program posts to feed rows, showing text, an image, an age such as "3 hours
 * ago", like and comment counts, and a Like or Unlike button. The constructor fills likedPostIds
 * from each post's items whose title matches the current user ID. getView reads that list to
 * choose which label and listener a row's like button gets. The like tasks call addLike or
 * removeLike in the background, then update likedPostIds and call notifyDataSetChanged so rows are
 * bound again.
 */
package in.ralnedex.artofliving.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;

import in.ralnedex.artofliving.model.NoticeInfo;
import in.ralnedex.artofliving.model.Program;
import in.ralnedex.artofliving.customviews.ExpandableTextView;
import in.ralnedex.artofliving.utils.UserUtils;
import in.ndtv.artofliving.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public class FacebookAdapter extends BaseAdapter {
    Activity activity;
    ArrayList<Program> posts;
    LayoutInflater inflater;
    AQuery imageLoader;

    /**
     * Titles of posts the current user has liked; filled in the constructor, then changed by
     * LikeTask and UnlikeTask after their requests.
     */
    ArrayList<String> likedPostIds = new ArrayList<String>();

    public FacebookAdapter(Activity activity, ArrayList<Program> posts) {
        this.activity = activity;
        this.posts = posts;
        // A post counts as liked when any entry in its items has a title equal to the user ID;
        // posts whose item list is null are skipped.
        for (Program post : posts) {
            List<NoticeInfo> liked = post.getItems();
            if (liked != null) {
                for (NoticeInfo like : liked) {
                    if (like.getTitle().equals(UserUtils.getUserId(activity)))
                        likedPostIds.add(post.getTitle());
                }
            }
        }
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new AQuery(activity);
    }

    /**
     * Parses a timestamp with a numeric zone offset such as +0530 and returns the largest whole
     * unit elapsed plus " ago". For a difference of 90,061,000 ms, days is 1, so the result is "1
     * day ago" and the leftover hour, minute and second are ignored.
     */
    public static String formatTimeAgo(String time) {
        String ret = "";

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ssZ");

        // A null time, an unparsable one, a difference under one second, or a time in the future
        // all yield just " ago".
        if (time != null) {
            try {
                Date then = simpleDateFormat.parse(time);
                long now = new Date().getTime();

                long diffInMillis = now - then.getTime();

                // Each unit is the remainder within the next larger unit, so only days is
                // unbounded; the branches below pick the first nonzero unit from largest to
                // smallest.
                long seconds = diffInMillis / 1000 % 60;
                long minutes = diffInMillis / (1000 * 60) % 60;
                long hours = diffInMillis / (1000 * 60 * 60) % 24;
                long days = diffInMillis / (1000 * 60 * 60 * 24);

                if (days > 0) {
                    ret += days + (days > 1 ? " days" : " day");
                } else if (hours > 0) {
                    ret += hours + (hours > 1 ? " hours" : " hour");
                } else if (minutes > 0) {
                    ret += minutes + (minutes > 1 ? " minutes" : " minute");
                } else if (seconds > 0) {
                    ret += seconds + (seconds > 1 ? " seconds" : " second");
                } else {
                    ret += "";
                }

                return ret + " ago";

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return ret + " ago";
    }

    /**
     * The one permission LikeTask and its permission callback check for before a like can be
     * posted.
     */
    static final List<String> publishPermissions = Arrays
            .asList("publish_actions");

    /**
     * Returns true when every string in required is also in granted. An empty required gives true.
     */
    final boolean containsAll(Collection<String> required, Collection<String> granted) {
        for (String s : required) {
            if (!granted.contains(s))
                return false;
        }
        return true;
    }

    /**
     * Posts a like to the graph path postId/likes with the active session. executeBatchAndWait
     * blocks until the request finishes, so its callers here are LikeTask's background step and
     * PermissionSessionCallback, not getView.
     */
    final void addLike(String postId) {

        Request likeRequest = new Request(Session.getActiveSession(), postId
                + "/likes", null, HttpMethod.POST, new LikeCallback(this));

        Request.executeBatchAndWait(likeRequest);
    }

    /**
     * Same as addLike but sends DELETE to postId/likes; UnlikeTask calls it from doInBackground
     * because the call blocks.
     */
    final void removeLike(String postId) {

        Request unlikeRequest = new Request(Session.getActiveSession(), postId
                + "/likes", null, HttpMethod.DELETE, new UnlikeCallback(this));

        Request.executeBatchAndWait(unlikeRequest);

    }

    @Override
    public int getCount() {
        return posts.size();
    }

    @Override
    public Object getItem(int position) {
        return posts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so an ID follows the row position rather than the post.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Program item = (Program) getItem(position);

        // Only a new row is inflated and searched with findViewById; a recycled row reuses the
        // FacebookViewHolder stored in its tag.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.facebook_adapter, null);
            FacebookViewHolder viewHolder = new FacebookViewHolder(this);

            viewHolder.titleView = (ExpandableTextView) convertView
                    .findViewById(R.id.fb_title);
            viewHolder.timeView = (TextView) convertView
                    .findViewById(R.id.fb_time);
            viewHolder.expandView = (ImageView) convertView
                    .findViewById(R.id.fb_expand);
            viewHolder.likeView = (TextView) convertView
                    .findViewById(R.id.fb_like);
            viewHolder.commentView = (TextView) convertView
                    .findViewById(R.id.fb_comment);
            viewHolder.likeCountView = (TextView) convertView
                    .findViewById(R.id.fb_like_count);
            viewHolder.commentCountView = (TextView) convertView
                    .findViewById(R.id.fb_comment_count);
            viewHolder.fromView = (TextView) convertView
                    .findViewById(R.id.fb_from);
            viewHolder.imageView = (ImageView) convertView
                    .findViewById(R.id.fb_image);

            convertView.setTag(viewHolder);
        }

        FacebookViewHolder holder = (FacebookViewHolder) convertView
                .getTag();

        holder.titleView.setText(item.getLocation());
        // Listeners are created on every bind because a recycled row may now show a different
        // post.
        holder.expandView.setOnClickListener(new FacebookExpandListener(
                this, holder));

        imageLoader.id(holder.imageView).image(item.getPhotoUrl());

        // getAddress is passed to formatTimeAgo, so it must match that pattern to show more than "
        // ago".
        holder.timeView.setText(formatTimeAgo(item.getAddress()));

        holder.fromView.setText(item.getSubtitle());
        // getPage is shown as the like count and getTotal as the comment count.
        holder.likeCountView.setText("  " + item.getPage());
        holder.commentCountView.setText("  " + item.getTotal());

        // if already liked, unlike option.
        if (likedPostIds.contains(item.getTitle())) {
            // The match uses the post title, the same key addLike and removeLike receive as the
            // post ID.
            holder.likeView.setText("Unlike");
            holder.likeView
                    .setOnClickListener(new UnlikeClickListener(this, item));
        } else {
            holder.likeView.setText("Like");
            holder.likeView
                    .setOnClickListener(new LikeClickListener(this, item));
        }
        holder.commentView.setOnClickListener(new EmptyClickListener(this));

        return convertView;
    }

}
