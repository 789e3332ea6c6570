/*
 * Binds a list of Contact records to rows of R.layout.audio_adapter. Each row shows a title, a
 * minutes:seconds duration and, depending on category, either a download/add-to-playlist button or
 * a play badge and add icon. New rows store their child views in an AudioViewHolder kept as the
 * view tag, so getView inflates only when no recycled view is passed in. A "Sadhana" item counts
 * as downloaded when its mp3 exists in the public Music folder, and playlist membership is matched
 * against each Contact's getEmail value.
 */
package in.ralnedex.artofliving.adapters;

import android.app.Activity;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.ralnedex.artofliving.listeners.ContactListener;
import in.ralnedex.artofliving.model.Contact;
import in.ralnedex.artofliving.utils.AppState;
import in.ndtv.artofliving.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class AudioAdapter extends BaseAdapter
  {

    /**
     * The rows shown; getCount, getItem and getView read this list directly, so changes made by
     * its owner appear once the list rebinds.
     */
    ArrayList<Contact> audios;
    Activity activity;
    private LayoutInflater inflater;
    /**
     * Identifiers compared with each Contact's getEmail value; when null, no item counts as being
     * in the playlist.
     */
    ArrayList<String> playlist;
    ContactListener listener;
    /**
     * "Sadhana" selects the download/playlist button layout and any other value selects the play
     * badge and add icon; it must not be null, since getView calls equals on it.
     */
    private String category;
    /**
     * -1 highlights no row, because list positions start at 0.
     */
    private int selectedPosition = -1;

    public AudioAdapter (Activity activity, ArrayList<Contact> audios, ArrayList<String> playlist,
            ContactListener listener, String category)
      {
        this.activity = activity;
        this.audios = audios;
        this.listener = listener;
        this.playlist = playlist;
        this.category = category;
        inflater = (LayoutInflater) activity
                .getSystemService (Activity.LAYOUT_INFLATER_SERVICE);
      }

    // Downloaded audio is stored in the public Music folder as "<title with underscores>_.mp3".
    private boolean isDownloaded (String title)
      {
        // A title such as "Morning Chant" becomes "Morning_Chant_.mp3"; only spaces are replaced,
        // and other characters pass into the file name unchanged.
        String replaced = title.replace (" ", "_");
        replaced += "_";
        String fileName = replaced + ".mp3";
        File musicDir = Environment.getExternalStoragePublicDirectory (Environment.DIRECTORY_MUSIC);
        File rawAudioFile = new File (musicDir, fileName);
        return rawAudioFile.exists ();

      }

    /**
     * Builds the same path as isDownloaded but without checking that the file exists; both must
     * derive the name identically, or a file reported as downloaded would not be the one returned
     * here.
     */
    File getFile (String title)
      {
        String replaced = title.replace (" ", "_");
        replaced += "_";
        File musicDir = Environment.getExternalStoragePublicDirectory (Environment.DIRECTORY_MUSIC);
        return new File (musicDir, replaced + ".mp3");
      }

    /**
     * Sets the selected position of the audio.
     */
    public void setSelectedPosition (int position)
      {
        // The list is not refreshed here, so the new highlight appears only when the rows are next
        // bound.
        this.selectedPosition = position;
      }

    @Override
    public int getCount ()
      {
        return audios.size ();
      }

    @Override
    public Object getItem (int index)
      {
        return audios.get (index);
      }

    @Override
    public long getItemId (int index)
      {
        // The id is simply the position, so ids change when items move.
        return index;
      }

    @Override
    public View getView (final int position, View convertView, ViewGroup parent)
      {
        Contact currentAudio = audios.get (position);
        View v = convertView;
        // Views are looked up only once per inflated row; a recycled row reuses the holder already
        // stored in its tag.
        if (v == null)
          {
            v = inflater.inflate (R.layout.audio_adapter, null);
            AudioViewHolder holder = new AudioViewHolder (this);
            holder.subtitleView = (TextView) v.findViewById (R.id.audio_time);
            holder.titleView = (TextView) v.findViewById (R.id.audio_title);
            holder.playIcon = (ImageView) v.findViewById (R.id.audio_free);
            holder.addIcon = (ImageView) v.findViewById (R.id.audio_add);
            holder.background = v.findViewById (R.id.adapter_bg);
            holder.addLayout = v.findViewById (R.id.add_layout);
            holder.actionButton = (Button) v.findViewById (R.id.download);
            holder.progressBar = (ProgressBar) v.findViewById (R.id.progress_download);
            v.setTag (holder);
          }
        AudioViewHolder holder = (AudioViewHolder) v.getTag ();
        // Duration in seconds is shown as minutes and two-digit seconds: "150" is shown as "2:30" and
        // "30" as "0:30". A non-numeric duration throws NumberFormatException.
        int time = (int) Double.parseDouble (currentAudio.getCountry ());
        DecimalFormat twoDec = new DecimalFormat ("00");
        holder.subtitleView.setText (time / 60 + ":" + twoDec.format (time % 60));
        holder.titleView.setText (currentAudio.getName ());

        if (category.equals ("Sadhana"))
          {
            holder.addLayout.setVisibility (View.GONE);
            holder.actionButton.setVisibility (View.VISIBLE);
            // Downloaded items offer the playlist action; other items offer a download.
            if (isDownloaded (currentAudio.getName ()))
              {
                holder.actionButton.setText ("ADD TO PLAYLIST");
                // An item already in the playlist gets a grey, unclickable button.
                if (playlist != null && playlist.contains (currentAudio.getEmail ()))
                  {
                    holder.actionButton.setTextColor (activity.getResources ().getColor (
                            R.color.menu_gray));
                    holder.actionButton.setClickable (false);
                  }
                else
                  {
                    holder.actionButton.setTextColor (activity.getResources ().getColor (
                            R.color.black));
                    // A new listener is attached on each bind, replacing the one left by the row's
                    // previous item.
                    holder.actionButton
                            .setOnClickListener (new AddToPlaylistListener (this, currentAudio,
                                    holder));
                  }
              }
            else
              {
                // A recycled row may still show another item's greyed add-to-playlist button.
                holder.actionButton.setText ("Download");
                holder.actionButton.setTextColor (activity.getResources ().getColor (
                        R.color.black));
                holder.actionButton.setOnClickListener (new PurchaseOrDownloadListener (this,
                      currentAudio, holder));
              }
          }
        else
          {
            // The play badge appears only on positions 0 and 1, and only while subscriptionStatus is
            // zero or below.
            if (AppState.subscriptionStatus > 0)
              holder.playIcon.setVisibility (View.GONE);
            else if (position > 1)
              holder.playIcon.setVisibility (View.GONE);
            else
              holder.playIcon.setVisibility (View.VISIBLE);
            holder.addLayout.setVisibility (View.VISIBLE);
            holder.actionButton.setVisibility (View.GONE);
            // The add icon's listener is replaced on every bind; its image shows "add" when the
            // item is in the playlist and "plus_unselected" otherwise.
            holder.addIcon.setOnClickListener (new AddVideoListener (this, currentAudio, position,
                    holder));
            if ((playlist != null) && (playlist.contains (currentAudio.getEmail ())))
              {
                holder.addIcon.setImageResource (R.drawable.add);
              }
            else
                holder.addIcon.setImageResource (R.drawable.plus_unselected);
          }
        // Both branches set the background, so a recycled row never keeps the highlight from an
        // earlier position.
        if (selectedPosition == position)
          holder.background.setBackgroundResource (R.drawable.selected_background_small);
        else
          holder.background.setBackgroundDrawable (null);
        return v;
      }

  }
