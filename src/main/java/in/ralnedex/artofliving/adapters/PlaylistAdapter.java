/*
 * Binds a list of Contact tracks to playlist rows showing duration and name, with one highlighted
 * row and optional minus buttons. The setters for selectedPosition and editMode only store the
 * value, so the owner must also call notifyDataSetChanged for rows to be bound again. A minus
 * click goes through RemoveTrackClickListener to the ContactListener passed to the constructor.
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

import in.ralnedex.artofliving.model.Contact;
import in.ralnedex.artofliving.listeners.ContactListener;
import in.ndtv.artofliving.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PlaylistAdapter extends BaseAdapter {
    ArrayList<Contact> tracks;
    Activity activity;
    ContactListener listener;
    /**
     * -1 matches no position, so no row is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = -1;
    /**
     * While true the rows show their minus buttons.
     */
    private boolean editMode;

    private LayoutInflater inflater;

    public PlaylistAdapter(Activity activity, ArrayList<Contact> tracks, ContactListener listener) {
        this.activity = activity;
        this.tracks = tracks;
        this.listener = listener;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Stores the index of the row to highlight; getView compares it with each position while
     * binding.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    /**
     * Shows or hides the rows' minus buttons when the list is drawn again.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public int getCount() {
        return tracks.size();
    }

    @Override
    public Object getItem(int position) {
        return tracks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Contact track = tracks.get(position);

        // Only new rows are inflated and searched with findViewById; recycled rows reuse the
        // PlaylistViewHolder in their tag.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.my_playlist_adapter, null);
            PlaylistViewHolder viewHolder = new PlaylistViewHolder(this);

            viewHolder.timeView = (TextView) convertView
                    .findViewById(R.id.audio_time);
            viewHolder.titleView = (TextView) convertView
                    .findViewById(R.id.audio_title);
            viewHolder.minusButton = (ImageView) convertView
                    .findViewById(R.id.audio_minus);
            viewHolder.background = convertView.findViewById(R.id.adapter_bg);

            convertView.setTag(viewHolder);
        }

        PlaylistViewHolder holder = (PlaylistViewHolder) convertView.getTag();

        // getCountry must hold seconds as a numeric string, or parseDouble throws. For example,
        // 150 is shown as "2:30" and 30 as "0:30".
        int seconds = (int) Double.parseDouble(track.getCountry());
        DecimalFormat format = new DecimalFormat("00");

        // Minutes are not capped at 60, so 3725 seconds shows as "62:05"; the "00" format pads the
        // seconds to two digits.
        holder.timeView.setText(seconds / 60 + ":" + format.format(seconds % 60));
        holder.titleView.setText(track.getName());
        holder.minusButton.setTag("minus");
        // A fresh listener per bind ties the button to this row's current track, not to a track
        // the recycled view showed before.
        holder.minusButton
                .setOnClickListener(new RemoveTrackClickListener(this, track));
        // Set on every bind, recycled rows included.
        holder.minusButton.setVisibility(editMode ? View.VISIBLE : View.GONE);

        // The highlight is cleared on other rows because a recycled view may still carry it from
        // an earlier position.
        if (selectedPosition == position) {
            holder.background
                    .setBackgroundResource(R.drawable.selected_background_small);
        } else {
            holder.background.setBackgroundDrawable(null);
        }

        return convertView;
    }

}
