/*
 * Binds a list of PostalAddress events to schedule rows showing a place line, a date range and an
 * event label, reusing row views through ScheduleViewHolder.
 */
package in.ralnedex.artofliving.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.ralnedex.artofliving.model.PostalAddress;
import in.ndtv.artofliving.R;

import java.util.List;

public class ScheduleAdapter extends BaseAdapter {
    List<PostalAddress> events;
    Activity activity;

    private LayoutInflater inflater;

    public ScheduleAdapter(Activity activity, List<PostalAddress> events) {
        this.activity = activity;
        this.events = events;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return events.size();
    }

    @Override
    public Object getItem(int position) {
        return events.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PostalAddress item = (PostalAddress) getItem(position);

        // Child views are looked up only when a row is inflated; recycled rows reuse the holder in
        // their tag.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.schedule_adapter, null);
            ScheduleViewHolder viewHolder = new ScheduleViewHolder(this);

            viewHolder.dateView = (TextView) convertView
                    .findViewById(R.id.schedule_date);
            viewHolder.cityView = (TextView) convertView
                    .findViewById(R.id.schedule_city);
            viewHolder.eventView = (TextView) convertView
                    .findViewById(R.id.schedule_event);

            convertView.setTag(viewHolder);
        }

        ScheduleViewHolder holder = (ScheduleViewHolder) convertView
                .getTag();

        holder.cityView.setText(item.getZip() + ", " + item.getState());
        // Characters at indexes 5 through 15 of getCity and getStreet form the two ends of the
        // range. Each string needs at least 16 characters or subSequence throws
        // StringIndexOutOfBoundsException; for a 20-character value the first 5 and last 4
        // characters are dropped.
        holder.dateView.setText(item.getCity().subSequence(5, 16) + " - "
                + item.getStreet().subSequence(5, 16));
        holder.eventView.setText(item.getLabel());

        return convertView;
    }

}
