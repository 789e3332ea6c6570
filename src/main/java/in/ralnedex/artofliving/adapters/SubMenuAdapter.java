/*
 * Lists Section items as rows of upper-cased titles in the menu_gray colour. Each row has an
 * optional icon chosen from its subtitle and a highlight when it is the selected position.
 * setSelectedPosition stores the new position and calls notifyDataSetChanged, so the highlight
 * moves at once. Child views are looked up on every getView call rather than cached in a holder.
 */
package in.ralnedex.artofliving.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import in.ralnedex.artofliving.model.Section;
import in.ndtv.artofliving.R;

import java.util.ArrayList;

public class SubMenuAdapter extends BaseAdapter
  {

    ArrayList<Section> sections;
    Activity activity;
    private LayoutInflater inflater;
    /**
     * -1 highlights no row.
     */
    int selectedPosition = -1;
    /**
     * Resolved once in the constructor and applied to every row.
     */
    int textColor;

    public SubMenuAdapter (Activity activity, ArrayList<Section> sections)
      {
        this.activity = activity;
        this.sections = sections;
        inflater = (LayoutInflater) activity
                .getSystemService (Activity.LAYOUT_INFLATER_SERVICE);
        textColor = activity.getResources ().getColor (R.color.menu_gray);
      }

    /**
     * Case-sensitive subtitle-to-icon mapping; -1 means the row shows no icon.
     */
    private int getIconResource (String subtitle)
      {
        if (subtitle.equals ("schedule"))
          return R.drawable.schedule_menu;
        else if (subtitle.equals ("centers"))
          return R.drawable.centres_menu;
        else if (subtitle.equals ("facebook"))
          return R.drawable.fb_menu;
        else if (subtitle.equals ("twitter"))
          return R.drawable.twitter_menu;
        else if (subtitle.equals ("question"))
          return R.drawable.question_menu;
        else if (subtitle.equals ("botheration"))
          return R.drawable.bother_menu;
        return -1;
      }

    /**
     * Sets the position of selected item.
     */
    public void setSelectedPosition (int position)
      {
        this.selectedPosition = position;
        // The refresh rebinds all rows, so the old row loses its highlight and the new one gains
        // it.
        notifyDataSetChanged ();
      }

    @Override
    public int getCount ()
      {
        return sections.size ();
      }

    @Override
    public Object getItem (int index)
      {
        return sections.get (index);
      }

    @Override
    public long getItemId (int index)
      {
        return index;
      }

    @Override
    public View getView (final int position, View convertView, ViewGroup parent)
      {
        Section currentSection = (Section) getItem (position);
        View v = convertView;
        if (v == null)
          {
            v = inflater.inflate (R.layout.submenu_adapter, null);
          }
        TextView submenuText = (TextView) v.findViewById (R.id.submenu_text);
        View bg = v.findViewById (R.id.bg);
        ImageView iconView = (ImageView) v.findViewById (R.id.submenu_image);
        // A title such as "Schedule" is shown as "SCHEDULE".
        submenuText.setText (currentSection.getTitle ().toUpperCase ());
        submenuText.setTextColor (textColor);
        int iconResource = getIconResource (currentSection.getSubtitle ());
        if (iconResource != -1)
          {
            iconView.setVisibility (View.VISIBLE);
            iconView.setImageResource (iconResource);
          }
        else
          iconView.setVisibility (View.GONE);
        // Both branches set the background, so recycled rows do not carry over a highlight.
        if (selectedPosition == position)
          bg.setBackgroundResource (R.drawable.selected_background_small);
        else
          bg.setBackgroundResource (android.R.color.transparent);
        return v;
      }

  }
