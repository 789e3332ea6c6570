/*
 * Holds the date, city and event text views of one ScheduleAdapter row.
 */
package in.ralnedex.artofliving.adapters;

import android.widget.TextView;

class ScheduleViewHolder
  {
    final ScheduleAdapter adapter;
    TextView dateView;
    TextView cityView;
    TextView eventView;

    ScheduleViewHolder (ScheduleAdapter adapter)
      {
        this.adapter = adapter;
      }
  }
