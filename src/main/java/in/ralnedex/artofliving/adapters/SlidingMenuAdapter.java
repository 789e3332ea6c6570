/*
 * Feeds an expandable menu in which each Group is a header row and its Section items are child
 * rows. Group rows show the group id in upper case, except "Quotes", which gets a fixed label.
 * They also show a free icon for selected groups other than "Courses" and "About", and a highlight
 * for the group passed to setSelectedGroup. Child rows show the section title and an icon chosen
 * from the section's subtitle, with no icon for unrecognised subtitles. Recycled views are reused,
 * but their child views are looked up again on each call.
 */
package in.ralnedex.artofliving.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import in.ralnedex.artofliving.model.Group;
import in.ralnedex.artofliving.model.Section;
import in.ndtv.artofliving.R;

import java.util.List;

public class SlidingMenuAdapter extends BaseExpandableListAdapter
  {

    List<Group> groups;
    Activity activity;
    /**
     * -1 highlights no group.
     */
    private int selectedGroup = -1;

    private LayoutInflater inflater;

    public SlidingMenuAdapter (Activity activity, List<Group> list)
      {
        this.activity = activity;
        this.groups = list;
        inflater = (LayoutInflater) activity
                .getSystemService (Activity.LAYOUT_INFLATER_SERVICE);
      }

    /**
     * Case-sensitive mapping from a fixed set of subtitles to menu icons; anything else, including
     * "Schedule", gives -1, which callers read as "hide the icon". The subtitle must be non-null.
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
     * Sets the selected group of the sliding menu.
     */
    public void setSelectedGroup (int group)
      {
        // The list is not refreshed here, so the highlight moves only when group rows are next
        // bound.
        this.selectedGroup = group;
      }

    @Override
    public Object getChild (int groupPosition, int childPosition)
      {
        // This would fail for a group with null items, but getChildrenCount reports 0 for such
        // groups, so no child is requested.
        return groups.get (groupPosition).getItems ().get (childPosition);
      }

    @Override
    public long getChildId (int groupPosition, int childPosition)
      {
        return childPosition;
      }

    @Override
    public View getChildView (int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent)
      {
        Section currentSection = (Section) getChild (groupPosition, childPosition);
        View v = convertView;
        if (v == null)
          {
            v = inflater.inflate (R.layout.sliding_submenu_adapter, null);
          }
        // There is no holder here, so findViewById runs on every bind.
        TextView submenuText = (TextView) v.findViewById (R.id.submenu_text);
        ImageView iconView = (ImageView) v.findViewById (R.id.submenu_image);

        submenuText.setText (currentSection.getTitle ());

        int iconResource = getIconResource (currentSection.getSubtitle ());
        // Visibility is set in both branches, so a recycled row that had an icon loses it when the
        // new section has none.
        if (iconResource != -1)
          {
            iconView.setVisibility (View.VISIBLE);
            iconView.setImageResource (iconResource);
          }
        else
          iconView.setVisibility (View.GONE);
        // Here the tag holds the title TextView itself rather than a holder object.
        v.setTag (submenuText);
        return v;
      }

    @Override
    public int getChildrenCount (int groupPosition)
      {
        // A group whose item list is null counts as having zero children.
        return groups.get (groupPosition).getItems () != null ? groups.get (groupPosition)
                .getItems ().size () : 0;
      }

    @Override
    public Object getGroup (int groupPosition)
      {
        return groups.get (groupPosition);
      }

    @Override
    public int getGroupCount ()
      {
        return groups.size ();
      }

    @Override
    public long getGroupId (int groupPosition)
      {
        return groupPosition;
      }

    @Override
    public View getGroupView (int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent)
      {
        Group currentGroup = (Group) getGroup (groupPosition);
        View v = convertView;
        if (v == null)
          {
            v = inflater.inflate (R.layout.sliding_menu_adapter, null);
          }
        TextView tv = (TextView) v.findViewById (R.id.menu_text);
        ImageView iv = (ImageView) v.findViewById (R.id.free);
        View bg = v.findViewById (R.id.bg);
        // "Courses" and "About" never show the free icon; other groups show it only while
        // isSelected returns true.
        if (currentGroup.getId ().equals ("Courses")
                || currentGroup.getId ().equals ("About"))
          iv.setVisibility (View.GONE);
        else if (currentGroup.isSelected ())
          iv.setVisibility (View.VISIBLE);
        else
          iv.setVisibility (View.GONE);
        // "Quotes" is shown under a fixed label, and any other id is upper-cased, so "videos"
        // becomes "VIDEOS".
        if (currentGroup.getId ().equals ("Quotes"))
          tv.setText ("ART OF LIVING");
        else
          tv.setText (currentGroup.getId ().toUpperCase ());
        // Both branches set the background, so a recycled header never keeps another group's
        // highlight.
        if (groupPosition == selectedGroup)
          bg.setBackgroundResource (R.drawable.selected_background_small);
        else
          bg.setBackgroundColor (activity.getResources ().getColor (android.R.color.transparent));
        return v;
      }

    @Override
    public boolean hasStableIds ()
      {
        // Ids are positions, so they are not stable across changes to the list.
        return false;
      }

    @Override
    public boolean isChildSelectable (int groupPosition, int childPosition)
      {
        return true;
      }

  }
